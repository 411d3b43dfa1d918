/*
 * Function object that creates a HeaderBarView for a given Context, with the back action wired to
 * a TestQuestionCallback for the activity.
 */
package app.testquestion

import android.content.Context
import com.selberen.library_common.ui.view.HeaderBarView
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import util.DensityUtils

class HeaderBarFactory(
    val title: String,
    val headerHeight: Int,
    val showLeftIcon: Boolean,
    val activity: TestQuestionActivity
) : (Context) -> HeaderBarView {
    
    override operator fun invoke(context: Context): HeaderBarView {
        // The third argument is always 75dp converted to pixels, while headerHeight is passed
        // through as given.
        val headerBarView = HeaderBarView(context, title, DensityUtils.dp(75), headerHeight, showLeftIcon)
        // Each created view gets its own new callback instance.
        val callback = TestQuestionCallback(activity)
        headerBarView.setOnGoBackListener(callback)
        return headerBarView
    }
}
