package app.testquestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ComposableIndexLambda(
    val activity: TestQuestionActivity,
    val index: Int,
    val changed: Int,
    val mode: Int
) : (Composer, Int) -> Unit {
    
    override operator fun invoke(composer: Composer, force: Int): Unit {
        // The mode field is not read here. Only index and changed reach QuestionItem.
        activity.QuestionItem(index, composer, updateChangedFlags(changed or 0x1))
    }
}
