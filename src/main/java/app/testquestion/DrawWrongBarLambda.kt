/*
 * Paints the animated fill of one answer row in a fixed color, from the left edge and at full row
 * height.
 */
package app.testquestion

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class DrawWrongBarLambda(
    private val activity: TestQuestionActivity,
    private val index: Int,
    private val currentQuestionIdx: State<Int>,
    private val animQuestionIdx: State<Int>,
    private val animAnswerIdx: State<Int>,
    private val animProgress: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Width is nonzero only for the animated answer on the question still shown. If the
        // current question changes, the indices stop matching and the bar disappears. E.g. width
        // 200 with progress 1 gives the full 200.
        val barWidth = if (animAnswerIdx.value == index && animQuestionIdx.value == currentQuestionIdx.value) {
            scope.size.width * animProgress.value
        } else {
            0f
        }
        if (barWidth != 0f) {
            scope.drawRect(
                color = Color(0xFFC5FAF4),
                topLeft = Offset.Zero,
                size = Size(
                    barWidth,
                    scope.size.height
                )
            )
        }
    }
}
