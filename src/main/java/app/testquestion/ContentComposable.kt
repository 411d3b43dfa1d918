package app.testquestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ContentComposable(
    val activity: TestQuestionActivity,
    val title: String,
    val showProgress: Boolean,
    val currentStep: Int,
    val changed: Int,
    val content: Int
) : (Composer, Int) -> Unit {
    
    override operator fun invoke(composer: Composer, force: Int): Unit {
        // Sets bit 0 of the captured changed flags before passing them through updateChangedFlags.
        // The incoming force argument is not read.
        activity.HeaderBar(title, showProgress, currentStep, composer, updateChangedFlags(changed or 0x1), content)
    }
}
