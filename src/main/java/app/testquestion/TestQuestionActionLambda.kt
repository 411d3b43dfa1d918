/*
 * Dispatches the question screen's button and dialog actions by actionId. Some actions build
 * dialogs whose callbacks are new instances of this class with other ids. The retest dialog uses
 * 11, which falls to reTest. The reward sheet uses 6 and the confirm dialog uses 7, and both of
 * those open the report.
 */
package app.testquestion

import androidx.compose.ui.graphics.toArgb
import analytics.AnalyticsTracker
import app.dialog.ConfirmDialog
import app.dialog.BottomSheetDialog
import app.dialog.RetestDialog
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel

class TestQuestionActionLambda(
    private val activity: TestQuestionActivity,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        // Ids 0, 3 and 4 all go to the previous question, ids 2 and 5 both close the screen, and
        // any id not listed retests.
        when (actionId) {
            0 -> {
                (activity.viewModel as TestQuestionViewModel).onPreQuestion()
            }
            1 -> {
                RetestDialog(activity, TestQuestionActionLambda(activity, 11)).show()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                (activity.viewModel as TestQuestionViewModel).onPreQuestion()
            }
            4 -> {
                (activity.viewModel as TestQuestionViewModel).onPreQuestion()
            }
            5 -> activity.finish()
            6 -> {
                // The reward-advert click is logged before the report opens.
                AnalyticsTracker.onEvent(activity, "click_daily_test_reward_advert", null)
                activity.showReport()
            }
            7 -> {
                activity.showReport()
            }
            8 -> {
                // A dialog already showing is left alone, so repeated completion calls never stack
                // a second one.
                if (activity.completeDialog == null || !activity.completeDialog!!.isShowing) {
                    // A reward advert takes priority over the confirm dialog. If neither branch
                    // applies, mode is 6 with no advert due, so completeDialog keeps its previous
                    // value. The show call below then reopens that old dialog, or does nothing if
                    // it is null.
                    if (activity.shouldShowRewardAdvert()) {
                        activity.completeDialog = BottomSheetDialog(
                            activity,
                            TestQuestionActionLambda(activity, 6)
                        )
                    } else if ((activity.viewModel as TestQuestionViewModel).mode != 6) {
                        activity.completeDialog = ConfirmDialog(
                            activity,
                            "温馨提示",
                            "亲，您已经答题完毕，快去查看您的专属报告吧！",
                            mBtnConfirmText = activity.getConfirmText(),
                            confirmStartColor = activity.primaryColor.toArgb(),
                            confirmEndColor = activity.secondaryColor.toArgb(),
                            confirmCallback = TestQuestionActionLambda(activity, 7)
                        )
                    }
                    activity.completeDialog?.show()
                }
            }
            9 -> {
                (activity.viewModel as TestQuestionViewModel).isSelectAnswerAnim.value = false
            }
            10 -> {
                // Outside mode 5 this action does nothing.
                if ((activity.viewModel as TestQuestionViewModel).mode == 5) {
                    (activity.viewModel as TestQuestionViewModel).getDailyTestResultByVersion()
                }
            }
            else -> {
                (activity.viewModel as TestQuestionViewModel).reTest()
            }
        }
    }
}
