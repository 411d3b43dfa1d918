/*
 * Lists mryy entries through its view model. initView observes mryyList through an ObserverAdapter
 * wrapping MryyListLoadAction, and initData asks the view model to load. Tapping a row opens
 * MryyActivity with the entry's dateline. Tapping the praise button asks the view model to praise
 * an unpraised entry, with a PraiseAction built from the entry, this fragment and the position.
 * Coordinator events from the default EventBus scroll the list to the top; the subscription starts
 * in onViewReady and ends in onDestroy.
 */
package com.selberen.module_daily_test_content.ui.fragment.mryy_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selberen.library_base.mvvm.base.BaseMvvmFragment;
import com.selberen.library_business.bean.tools.MryyBean;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBinding;
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity;
import com.selberen.module_daily_test_content.ui.adapter.MryyListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import handler.ObserverAdapter;
import kotlin.jvm.functions.Function1;

import mryy.list.MryyListLoadAction;
import mryy.list.PraiseAction;

import coordinator.CoordinatorCollapseEvent;
import coordinator.CoordinatorScrollToTopEvent;

@Route(path = "/dtb/MryyListFragment")
@StabilityInferred(parameters = 0)
public final class MryyListFragment extends BaseMvvmFragment<MryyListViewModel, DtcFragMryyListBinding> implements OnItemClickListener, OnItemChildClickListener {
    public static final int $stable = 0;
    public MryyListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.dtc_frag_mryy_list;
    }

    @Override
    public void onViewReady(Bundle bundle) {
        EventBus.getDefault().register(this);
    }

    /**
     * Returning true opts this screen into the base fragment's state views.
     */
    @Override
    public boolean usesStateViews() {
        return true;
    }

    @Subscribe
    public final void onCoordinatorCollapse(CoordinatorCollapseEvent collapseEvent) {
        Intrinsics.checkNotNullParameter(collapseEvent, "event");
    }

    @Subscribe
    public final void onCoordinatorScrollToTop(CoordinatorScrollToTopEvent scrollToTopEvent) {
        Intrinsics.checkNotNullParameter(scrollToTopEvent, "event");
        // Returns to the first row and re-enables nested scrolling if it was off.
        getDatabinding().recyclerView.scrollToPosition(0);
        if (!getDatabinding().recyclerView.isNestedScrollingEnabled()) {
            getDatabinding().recyclerView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onViewReady, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the praise button's child clicks are handled; clicks on other child views do
        // nothing.
        if (view.getId() == R.id.iv_pcountbtn) {
            List list = (List) ((MryyListViewModel) getViewModel()).getMryyList().getValue();
            // Throws NullPointerException if no list has been posted yet. An empty list falls
            // through without a request.
            Intrinsics.checkNotNull(list);
            if (!list.isEmpty()) {
                List list2 = (List) ((MryyListViewModel) getViewModel()).getMryyList().getValue();
                Intrinsics.checkNotNull(list2);
                MryyBean.DataBean dataBean = (MryyBean.DataBean) list2.get(i);
                // An entry already marked praised sends no request. Otherwise the view model sends
                // the entry's id and hands the entry, this fragment and position i to
                // PraiseAction.
                if (!dataBean.isPraise()) {
                    ((MryyListViewModel) getViewModel()).praiseMryy(dataBean.getId(), new PraiseAction(dataBean, this, i));
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        List list = (List) ((MryyListViewModel) getViewModel()).getMryyList().getValue();
        Intrinsics.checkNotNull(list);
        // Position i must index the same list the adapter shows. A null list fails at the check
        // above, and an index outside the list throws.
        MryyBean.DataBean dataBean = (MryyBean.DataBean) list.get(i);
        Intent intent = new Intent(requireContext(), MryyActivity.class);
        // MryyActivity receives the entry's dateline under the "date" extra.
        intent.putExtra("date", dataBean.getDateline());
        startActivity(intent);
    }

    /**
     * The fragment is the lifecycle owner, so updates to this observer stop when the fragment is
     * destroyed.
     */
    @Override
    public void initView() {
        ((MryyListViewModel) getViewModel()).getMryyList().observe(this, new ObserverAdapter((Function1) new MryyListLoadAction(this), 17));
    }

    /**
     * Starts the load, and the result arrives through the observer registered in initView.
     */
    @Override
    public void initData() {
        ((MryyListViewModel) getViewModel()).loadMryyList();
    }
}
