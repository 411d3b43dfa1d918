/*
 * Binds a title, a progress flag and a step to the activity's HeaderBar, so the header can be
 * invoked later as a composable.
 */
package app.testquestion

import androidx.compose.runtime.Composable
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ContentComposable(
    val activity: TestQuestionActivity,
    val title: String,
    val showProgress: Boolean,
    val currentStep: Int
) {

    @Composable
    operator fun invoke() {
        activity.HeaderBar(title, showProgress, currentStep)
    }
}
