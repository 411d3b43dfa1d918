package dailytest

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout

import com.selberen.library_common.ui.view.HeaderBarView
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity

import util.DensityUtils

internal class DailyTipViewFactory(
    private val activity: DailyTestTipActivity,
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * Mode 0 ignores arg and builds the header bar. Other modes require arg to be a Context.
     */
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            // 75 dp is converted to pixels for the current screen density.
            0 -> return HeaderBarView(
                activity,
                "测试",
                DensityUtils.dpToPx(75),
                0,
                false,
            )
            else -> {
                // Throws if arg is not a Context.
                val container = FrameLayout((arg as Context)).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    setBackgroundColor(Color.WHITE)
                    // Posted, so it runs on the UI thread after this setup, not during it.
                    post(androidx.core.content.res.a(20, activity, this))
                }
                return container
            }
        }
    }
}
