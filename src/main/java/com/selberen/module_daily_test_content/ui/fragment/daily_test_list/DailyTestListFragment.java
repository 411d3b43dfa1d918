/*
 * Shows the daily test list through its view model. initView observes the view model's
 * dailyTestList LiveData through an ObserverAdapter wrapping DailyTestListLoadAction, and initData
 * asks the view model to load. Tapping a row opens the tip activity through ARouter, passing the
 * tapped entry's fields. Coordinator events from the default EventBus scroll the RecyclerView to
 * the top; the subscription starts in onViewReady and ends in onDestroy.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list;

import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selberen.library_base.mvvm.base.BaseMvvmFragment;
import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBinding;
import com.selberen.module_daily_test_content.ui.adapter.DailyTestListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import handler.ObserverAdapter;
import kotlin.jvm.functions.Function1;

import dailytestlist.DailyTestListLoadAction;

import com.alibaba.android.arouter.launcher.ARouter;

import coordinator.CoordinatorCollapseEvent;
import coordinator.CoordinatorScrollToTopEvent;

@Route(path = "/dtb/DailyTestListFragment")
@StabilityInferred(parameters = 0)
public final class DailyTestListFragment extends BaseMvvmFragment<DailyTestListViewModel, DtcFragDailyTestListBinding> implements OnItemClickListener {
    public static final int $stable = 0;
    public DailyTestListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.dtc_frag_daily_test_list;
    }

    @Override
    public void onViewReady(Bundle bundle) {
        EventBus.getDefault().register(this);
    }

    /**
     * Collapse events are received and ignored.
     */
    @Subscribe
    public final void onCoordinatorCollapse(CoordinatorCollapseEvent collapseEvent) {
    }

    @Subscribe
    public final void onCoordinatorScrollToTop(CoordinatorScrollToTopEvent scrollToTopEvent) {
        // Scrolls back to the first row and re-enables nested scrolling if it was turned off, so
        // the list again hands scrolls to its parent.
        getDatabinding().recyclerView.scrollToPosition(0);
        if (!getDatabinding().recyclerView.isNestedScrollingEnabled()) {
            getDatabinding().recyclerView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewReady, so EventBus keeps no reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Position i indexes the view model's list, so that list must match the rows the adapter
        // shows. A null list fails at list.get(i).
        List list = (List) ((DailyTestListViewModel) getViewModel()).getDailyTestList().getValue();
        DailyTestBean.DataBean dataBean = (DailyTestBean.DataBean) list.get(i);
        // The extras carry the title, version, the seen count as an int under test_count, and the
        // image URL; the keys must match the ones the target reads.
        Postcard postcard = ARouter.getInstance().build("/tqa/DailyTestTipActivity");
        postcard.withString("title", dataBean.getTitle());
        postcard.withString("version", dataBean.getVersion());
        postcard.withInt("test_count", dataBean.getHaveSeen());
        postcard.withString("image", dataBean.getImg());
        postcard.navigation();
    }

    /**
     * The fragment is the lifecycle owner, so LiveData stops delivering updates to this observer
     * once the fragment is destroyed.
     */
    @Override
    public void initView() {
        ((DailyTestListViewModel) getViewModel()).getDailyTestList().observe(this, new ObserverAdapter((Function1) new DailyTestListLoadAction(this), 16));
    }

    /**
     * Starts the load. The result reaches the screen through the observer set up in initView.
     */
    @Override
    public void initData() {
        ((DailyTestListViewModel) getViewModel()).loadDailyTestList();
    }
}
