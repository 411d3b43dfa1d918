/*
 * Marks one list item as praised and raises its stored count by one, then sets the visible row's
 * views directly without notifying the adapter.
 */
package mryy.list

import android.widget.ImageView
import android.widget.TextView
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.module_daily_test_content.R
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment

    class PraiseAction(
        private val bean: MryyBean.DataBean,
        private val fragment: MryyListFragment,
        private val position: Int
    ) : () -> Unit {
        override fun invoke() {
            bean.isPraise = true
            bean.praiseNum = bean.praiseNum + 1

            // Update the praise count and icon of the item in place
            val adapter = fragment.adapter!!
            val praiseNum = bean.praiseNum
            // Both views must be found at position, because a null result makes the cast throw.
            val tvPraiseNum = adapter.getViewByPosition(position, R.id.tv_pcount) as TextView
            val ivPraise = adapter.getViewByPosition(position, R.id.iv_pcountbtn) as ImageView
            tvPraiseNum.text = praiseNum.toString()
            ivPraise.setImageResource(R.mipmap.aliwx_fb_praised_icon)
        }
    }
