/*
 * Shows a loaded list in the fragment. It builds an adapter over a mutable copy of the data,
 * routes item and child clicks to the fragment, and attaches the adapter to the binding's
 * RecyclerView with a linear layout.
 */
package mryy.list

import androidx.recyclerview.widget.LinearLayoutManager
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBinding
import com.selberen.module_daily_test_content.ui.adapter.MryyListAdapter
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment

    class MryyListLoadAction(private val fragment: MryyListFragment) : (List<MryyBean.DataBean>?) -> Unit {
        override fun invoke(result: List<MryyBean.DataBean>?) {
            // A null result throws NullPointerException here.
            val dataBeans = result!!

            // The adapter is stored on the fragment, where PraiseAction later reads it.
            fragment.adapter = MryyListAdapter(R.layout.dtc_item_mryy_list_list, dataBeans.toMutableList()).apply {
                // Only the praise icon reports child clicks; both item and child clicks go to the
                // fragment.
                addChildClickViewIds(R.id.iv_pcountbtn)
                this.setOnItemClickListener(fragment)
                this.setOnItemChildClickListener(fragment)
            }

            // The binding must be a DtcFragMryyListBinding or the cast throws.
            val recyclerView = (fragment.databinding as DtcFragMryyListBinding).recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = fragment.adapter
        }
    }
