/*
 * One click handler class serves two screens, and kind picks which. Kind 0 treats its arguments as
 * the question activity and two states. It forwards the current question index, this answer index
 * and the current float value to selectAnswer. Any other kind treats them as the daily-test
 * fragment and two strings and routes the click by index.
 */
package app.testquestion

import android.content.Intent
import androidx.compose.runtime.State
import analytics.AnalyticsTracker
import app.event.DailyTestEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment

class DailyTestNavigationLambda(
    private val fragment: Any,
    private val index: Int,
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The casts fix the argument types for each kind; a mismatch throws
                // ClassCastException on click, not at construction.
                val activity = fragment as TestQuestionActivity
                val state = first as State<Int>
                val floatState = second as State<Float>
                // Both states are read at click time, so the call sees their current values, not
                // the values at construction.
                activity.selectAnswer(state.value, index, floatState.value)
            }
            else -> {
                val frag = fragment as DailyTestChildFragment
                val text = first as String
                val extra = second as String
                // Index 1 and 2 open fixed routes. Every other index logs the click, posts a
                // DailyTestEvent carrying text and extra and opens that test's tip screen.
                when (index) {
                    1 -> {
                        ARouter.getInstance()
                            .build("/tqa/MbtiTestSelectActivity")
                            .navigation()
                    }
                    2 -> {
                        ARouter.getInstance()
                            .build("/tqa/ZytzTestTipActivity")
                            .navigation()
                    }
                    else -> {
                        // requireContext throws if the fragment is no longer attached when the
                        // click arrives.
                        AnalyticsTracker.onEvent(
                            frag.requireContext(),
                            "click_daily_test",
                            null
                        )
                        AnalyticsTracker.postEvent(
                            DailyTestEvent(
                                text,
                                0,
                                extra
                            )
                        )
                        // The tip screen receives text as "title" and extra as "version", the same
                        // pair carried by the posted event.
                        frag.startActivity(
                            Intent(frag.requireContext(), DailyTestTipActivity::class.java)
                                .putExtra("title", text).putExtra("version", extra)
                        )
                    }
                }
            }
        }
    }
}
