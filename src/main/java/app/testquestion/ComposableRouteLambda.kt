package app.testquestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ComposableRouteLambda(
    val activity: TestQuestionActivity,
    val changed: Int,
    val mode: Int
) : (Composer, Int) -> Unit {
    
    /**
     * The force argument is not read. Every branch sets bit 0 of changed before calling
     * updateChangedFlags.
     */
    override operator fun invoke(composer: Composer, force: Int): Unit {
        // Mode selects which activity composable to re-invoke, and several modes share a target.
        // For example, 10, 11 and 12 all go to ResultDialog. Any mode outside 0 to 17, including
        // negative values, falls through to ErrorContent.
        when (mode) {
            0, 1 -> {
                activity.QuestionPager(composer, updateChangedFlags(changed or 0x1))
            }
            2 -> {
                activity.ScreenContent(composer, updateChangedFlags(changed or 0x1))
            }
            3 -> {
                activity.QuestionTitle(composer, updateChangedFlags(changed or 0x1))
            }
            4 -> {
                activity.OptionList(composer, updateChangedFlags(changed or 0x1))
            }
            5, 6 -> {
                activity.AnswerAnalysis(composer, updateChangedFlags(changed or 0x1))
            }
            7, 8 -> {
                activity.BottomBar(composer, updateChangedFlags(changed or 0x1))
            }
            9 -> {
                activity.AnswerCard(composer, updateChangedFlags(changed or 0x1))
            }
            10, 11, 12 -> {
                activity.ResultDialog(composer, updateChangedFlags(changed or 0x1))
            }
            13 -> {
                activity.ExchangeDialog(composer, updateChangedFlags(changed or 0x1))
            }
            14, 15, 16 -> {
                activity.LoadingContent(composer, updateChangedFlags(changed or 0x1))
            }
            17 -> {
                activity.EmptyContent(composer, updateChangedFlags(changed or 0x1))
            }
            else -> {
                activity.ErrorContent(composer, updateChangedFlags(changed or 0x1))
            }
        }
    }
}
