/*
 * Wraps a question activity and a true-or-false answer as a no-argument function, so a click
 * handler can pass the answer to selectBooleanAnswer when invoked.
 */
package app.testquestion

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class BooleanAnswerLambda(
    private val activity: TestQuestionActivity,
    private val flag: Boolean,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Every kind passes flag to selectBooleanAnswer unchanged, so kind never changes the
        // outcome.
        when (kind) {
            0 -> activity.selectBooleanAnswer(flag)
            1 -> activity.selectBooleanAnswer(flag)
            else -> activity.selectBooleanAnswer(flag)
        }
    }
}
