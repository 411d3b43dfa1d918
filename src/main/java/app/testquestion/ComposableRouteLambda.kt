/*
 * Picks which composable section of the test question activity to draw, based on an integer mode
 * fixed at construction. Calling the object draws that section.
 */
package app.testquestion

import androidx.compose.runtime.Composable
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ComposableRouteLambda(
    val activity: TestQuestionActivity,
    val mode: Int
) {

    @Composable
    operator fun invoke() {
        // Several codes share one section: mode 1 draws QuestionPager just as 0 does, and 11 draws
        // ResultDialog like 10. Any value outside 0 to 17, including negatives, falls through to
        // ErrorContent.
        when (mode) {
            0, 1 -> {
                activity.QuestionPager()
            }
            2 -> {
                activity.ScreenContent()
            }
            3 -> {
                activity.QuestionTitle()
            }
            4 -> {
                activity.OptionList()
            }
            5, 6 -> {
                activity.AnswerAnalysis()
            }
            7, 8 -> {
                activity.BottomBar()
            }
            9 -> {
                activity.AnswerCard()
            }
            10, 11, 12 -> {
                activity.ResultDialog()
            }
            13 -> {
                activity.ExchangeDialog()
            }
            14, 15, 16 -> {
                activity.LoadingContent()
            }
            17 -> {
                activity.EmptyContent()
            }
            else -> {
                activity.ErrorContent()
            }
        }
    }
}
