/*
 * Watches the answer animation's progress and calls onAnswerAnimEnd with the state's current value
 * when progress reaches 1f.
 */
package app.testquestion

import androidx.compose.runtime.State
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class ProgressCompleteLambda(
    private val activity: TestQuestionActivity,
    private val state: State<Int>,
    private val kind: Int
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // The comparison is exact, so a last value just short of 1f never fires.
        if (progress == 1f) {
            activity.onAnswerAnimEnd(state.value)
        }
    }
}
