/*
 * Paints the animated fill of one answer row from the left edge, in the activity's progressColor
 * read on every draw.
 */
package app.testquestion

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class DrawSelectedBarLambda(
    private val activity: TestQuestionActivity,
    private val index: Int,
    private val currentQuestionIdx: State<Int>,
    private val animQuestionIdx: State<Int>,
    private val animAnswerIdx: State<Int>,
    private val animProgress: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Only the row matching the animated answer index, while the animated question equals the
        // current one, gets width. E.g. progress 0.25 on a 400-wide row gives 100.
        val barWidth = if (animAnswerIdx.value == index && animQuestionIdx.value == currentQuestionIdx.value) {
            scope.size.width * animProgress.value
        } else {
            0f
        }
        if (barWidth != 0f) {
            // Height always spans the full row; a zero width skips this call.
            scope.drawRect(
                color = activity.progressColor,
                topLeft = Offset.Zero,
                size = Size(
                    barWidth,
                    scope.size.height
                )
            )
        }
    }
}
