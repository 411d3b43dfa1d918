/*
 * Paints the animated fill of one answer row as a rectangle in a fixed color, growing from the
 * left edge at full row height. The width is the draw area's width times the animation progress.
 * It is drawn only while this row is the animated answer and the animation belongs to the question
 * on screen.
 */
package app.testquestion

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class DrawAnswerBarLambda(
    private val activity: TestQuestionActivity,
    private val index: Int,
    private val currentQuestionIdx: State<Int>,
    private val animQuestionIdx: State<Int>,
    private val animAnswerIdx: State<Int>,
    private val animProgress: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val barWidth = if (animAnswerIdx.value == index && animQuestionIdx.value == currentQuestionIdx.value) {
            scope.size.width * animProgress.value
        } else {
            0f
        }
        // A zero width, from another row or progress 0, skips drawing; e.g. width 300 and progress
        // 0.5 give a 150-wide bar.
        if (barWidth != 0f) {
            scope.drawRect(
                color = Color(0xFFE9E7FF),
                topLeft = Offset.Zero,
                size = Size(
                    barWidth,
                    scope.size.height
                )
            )
        }
    }
}
