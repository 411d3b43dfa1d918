/*
 * Closes the daily test tip screen as a no-argument function, so it can be passed wherever a () ->
 * Unit is expected. The mode fixed at construction chooses between starting the test and just
 * finishing.
 */
package dailytest

import android.content.Intent
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipViewModel
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

import analytics.AnalyticsTracker

import event.DailyTestTipEvent

internal class DailyTipCloseAction(
    private val activity: DailyTestTipActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        doAction()
    }

    /**
     * Mode 0 records a DailyTestTipEvent and opens the test's questions before finishing. Other
     * modes only finish.
     */
    private fun doAction() {
        when (mode) {
            0 -> {
                val vm = activity.viewModel as DailyTestTipViewModel
                AnalyticsTracker.track(
                    DailyTestTipEvent(vm.version, vm.testCount, vm.title),
                )
                // The version and title from the view model go to TestQuestionActivity with a mode
                // extra of 5.
                activity.startActivity(
                    Intent(activity, TestQuestionActivity::class.java)
                        .putExtra("mode", 5).putExtra("version", vm.version).putExtra("title", vm.title),
                )
                // Finishing after the start call removes the tip screen, so going back from the
                // questions does not return to it.
                activity.finish()
            }
            else -> activity.finish()
        }
    }
}
