package dailytest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment

internal class DailyTipContentRenderer(
    private val owner: Any,
    private val changedFlags: Int,
    private val mode: Int,
) : (Any?, Any?) -> Any {
    /**
     * Matches the (Composer, Int) content lambda shape. The Int is not used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * Bit 1 is set in changedFlags so the content runs again instead of being skipped.
     */
    private operator fun invoke(composer: Composer, p2: Int) {
        when (mode) {
            0 -> {
                (owner as DailyTestTipActivity).TipContent(
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
            else -> {
                (owner as DailyTestChildFragment).ChildContent(
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}
