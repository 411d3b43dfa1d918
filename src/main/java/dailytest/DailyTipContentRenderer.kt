package dailytest

import androidx.compose.runtime.Composable

import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment

/**
 * The content of the tip screen (mode 0) or of a daily-test tab (any other mode).
 */
internal class DailyTipContentRenderer(
    private val owner: Any,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                (owner as DailyTestTipActivity).TipContent()
            }
            else -> {
                (owner as DailyTestChildFragment).ChildContent()
            }
        }
    }
}
