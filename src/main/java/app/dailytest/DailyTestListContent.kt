/*
 * Fills a lazy list with one card per element of a state-held list, so an instance can be passed
 * wherever a `LazyListScope.() -> Unit` content block is expected. Each call reads the state,
 * casts it to a list and emits an indexed item per element that builds its card through the
 * fragment.
 */
package app.dailytest

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildViewModel

class DailyTestListContent(
    private val fragment: DailyTestChildFragment,
    private val itemsState: State<*>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reads the current position; the value itself is not used
        (fragment.viewModel as DailyTestChildViewModel).position
        // The unchecked cast throws ClassCastException if the state holds anything other than a
        // List.
        val items = itemsState.value as List<*>
        scope.itemsIndexed(items) { _, element ->
            val item = element as DailyTestBean.DataBean
            fragment.card(
                3,
                item.version,
                item.isFree,
                null,
                item.img,
                item.title,
                item.introduce + "\n" + item.introduceInfo
            )
        }
    }
}
