package app.testquestion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ComposableParamsLambda(
    val activity: TestQuestionActivity,
    val challengeId: Int,
    val recordId: Int,
    val showFirstTime: Int,
    val showTime: Long,
    val trainingShowAd: Long,
    val recordIndex: Int,
    val isChallenge: Int,
    val changed: Int
) : (Composer, Int) -> Unit {
    
    override operator fun invoke(composer: Composer, force: Int): Unit {
        // Passes all seven captured arguments to ChallengeRecord unchanged and in order, setting
        // bit 0 of changed.
        activity.ChallengeRecord(challengeId, recordId, showFirstTime, showTime, trainingShowAd, recordIndex, isChallenge, composer, updateChangedFlags(changed or 0x1))
    }
}
