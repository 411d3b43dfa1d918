package app.testquestion

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * The types of target and input depend on kind, and each branch casts them. A mismatched pair
 * throws ClassCastException.
 */
class ContextViewLambda(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val ctx = input as Context
                // Builds a white container that spans the full width and wraps its content height.
                return FrameLayout(ctx).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundColor(Color.WHITE)

                    val activity = target as TestQuestionActivity
                    // post defers this work to a later turn of the UI thread's message queue,
                    // after the view is set up.
                    post(
                        androidx.core.content.res.a(
                            21,
                            activity,
                            this
                        )
                    )
                }
            }
            1 -> {
                // An index outside the list throws IndexOutOfBoundsException.
                val index = input as Int
                val list = target as List<*>
                // The element is only read; the result is always null.
                list[index]
                return null
            }
            2 -> {
                // The identity check prints a collection that contains itself as "(this
                // Collection)" instead of recursing endlessly.
                return if (input === target) "(this Collection)" else input.toString()
            }
            3 -> {
                val entry = input as Map.Entry<*, *>
                return m5.h_2.`_access$toString`(target as m5.h_2, entry)
            }
            5 -> {
                // Prefixes each line with target. For example, target "> " and line "a" give ">
                // a".
                val line = input as String
                return StringBuilder()
                    .append(target as String)
                    .append(line)
                    .toString()
            }
            6 -> {
                val range = input as d6.f_2
                return g6.k_2.n0(target as CharSequence, range)
            }
            7 -> {
                (target as i6.h_2).resumeWith(Unit)
                return Unit
            }
            8 -> {
                val error = input as Throwable
                val copy = target as (Throwable) -> Throwable
                // A copy whose message differs from the original is discarded, as is one that fails to build.
                return try {
                    val result = copy(error)
                    // The copy is also kept when its message equals error.toString(), such as
                    // "java.lang.IllegalStateException: x".
                    if (error.message != result.message && result.message != error.toString()) null else result
                } catch (e: Throwable) {
                    null
                }
            }
            9 -> {
                (target as p6.i_2).b()
                return Unit
            }
            else -> {
                (target as s6.l_2).m = true
                return Unit
            }
        }
    }
}
