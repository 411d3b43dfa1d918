/*
 * Builds a view for the daily test tip screen as a Context-to-View function, the shape a
 * view-hosting factory expects. The mode fixed at construction decides whether a header bar or an
 * ad container is made.
 */
package dailytest

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.selberen.library_common.ui.view.HeaderBarView
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity

import util.DensityUtils

import task.UiThreadTask

internal class DailyTipViewFactory(
    private val activity: DailyTestTipActivity,
    private val mode: Int,
) : (Context) -> View {
    /**
     * Mode 0 ignores arg and builds the header bar. Other modes build the ad container in arg.
     */
    override fun invoke(arg: Context): View {
        when (mode) {
            // The fixed title and 75 dp, converted to pixels for the current density, are passed
            // to HeaderBarView.
            0 -> return HeaderBarView(
                activity,
                "测试",
                DensityUtils.dpToPx(75),
                0,
                false,
            )
            else -> {
                val container = FrameLayout((arg as Context)).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    setBackgroundColor(Color.WHITE)
                    // post queues the UiThreadTask on this view's message queue, so it runs later
                    // on the main thread rather than during construction, and it receives the
                    // container itself.
                    post(UiThreadTask(20, activity, this))
                }
                return container
            }
        }
    }
}
