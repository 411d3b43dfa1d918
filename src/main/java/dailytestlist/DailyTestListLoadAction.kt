/*
 * Turns a loaded list of daily tests into the fragment's list screen. invoke builds a fresh
 * adapter, stores it in fragment.adapter and attaches that same instance to the binding's recycler
 * view. Each call replaces the whole adapter rather than updating rows.
 */
package dailytestlist

import androidx.recyclerview.widget.LinearLayoutManager
import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBinding
import com.selberen.module_daily_test_content.ui.adapter.DailyTestListAdapter
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment

/**
 * Applies a loaded list: a new adapter over a copy of it on the fragment's recycler view, row
 * taps going to the fragment.
 */
class DailyTestListLoadAction(private val fragment: DailyTestListFragment) : (List<DailyTestBean.DataBean>?) -> Unit {
    override fun invoke(result: List<DailyTestBean.DataBean>?) {
        // result!! makes a null list throw here. toMutableList gives the adapter its own list, so
        // later changes to the caller's list do not reach the rows.
        fragment.adapter = DailyTestListAdapter(R.layout.dtc_item_daily_test_list, result!!.toMutableList()).apply {
            setOnItemClickListener(fragment)
        }
        // The fragment must hold a DtcFragDailyTestListBinding, or this cast throws.
        val recyclerView = (fragment.databinding as DtcFragDailyTestListBinding).recyclerView
        // A new vertical LinearLayoutManager is set on every load, along with the adapter.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = fragment.adapter
    }
}
