/*
 * Holds an activity together with the arguments for its ChallengeRecord composable, so that the
 * record screen can be stored and run later as a function object.
 */
package app.testquestion

import androidx.compose.runtime.Composable
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ComposableParamsLambda(
    val activity: TestQuestionActivity,
    val challengeId: Int,
    val recordId: Int,
    val showFirstTime: Int,
    val showTime: Long,
    val trainingShowAd: Long,
    val recordIndex: Int,
    val isChallenge: Int
) {

    @Composable
    operator fun invoke() {
        // Passes all seven captured arguments to ChallengeRecord unchanged and in order.
        activity.ChallengeRecord(challengeId, recordId, showFirstTime, showTime, trainingShowAd, recordIndex, isChallenge)
    }
}
