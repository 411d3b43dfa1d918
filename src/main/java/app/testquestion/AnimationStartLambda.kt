/*
 * Calls the activity's selectAnswer for one fixed answer index, using the question index read from
 * state at call time and a progress of 0f.
 */
package app.testquestion

import androidx.compose.runtime.State
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class AnimationStartLambda(
    private val activity: TestQuestionActivity,
    private val index: Int,
    private val questionIndexState: State<Int>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both branches make the same call, so kind does not change what runs.
        when (kind) {
            0 -> {
                activity.selectAnswer(questionIndexState.value, index, 0f)
            }
            else -> {
                activity.selectAnswer(questionIndexState.value, index, 0f)
            }
        }
    }
}
