/*
 * For a given Context, builds a white FrameLayout that fills the parent's width and wraps its
 * content in height. It then posts a UiThreadTask with code 21 that gets the activity and this
 * container.
 */
package app.testquestion

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

import task.UiThreadTask

/**
 * The factory of the question screen's ad container; only kind 0 is used.
 */
class ContextViewLambda(
    private val target: Any,
    private val kind: Int
) : (Context) -> FrameLayout {
    override fun invoke(input: Context): FrameLayout {
        val ctx = input
        return FrameLayout(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundColor(Color.WHITE)

            // target must be a TestQuestionActivity, or this cast throws ClassCastException when
            // the view is created.
            val activity = target as TestQuestionActivity
            // post defers the task to the view's main-thread queue, so it runs after this
            // container has been returned to its caller.
            post(
                UiThreadTask(
                    21,
                    activity,
                    this
                )
            )
        }
    }
}
