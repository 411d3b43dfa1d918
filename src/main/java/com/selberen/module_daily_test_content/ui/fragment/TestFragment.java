/*
 * Shows the numbers 0 to 99 in a vertical RecyclerView and reacts to coordinator events from the
 * default EventBus. onViewReady finds the RecyclerView, builds the list, attaches a
 * TestListAdapter and then registers for events. The scroll-to-top event moves the list back to
 * its first row and turns nested scrolling back on. The collapse event only checks its argument,
 * and onDestroy unregisters.
 */
package com.selberen.module_daily_test_content.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selberen.library_base.base.BaseFragment;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.ui.adapter.TestListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import coordinator.CoordinatorCollapseEvent;
import coordinator.CoordinatorScrollToTopEvent;

@Route(path = "/dtb/TestFragment")
@StabilityInferred(parameters = 0)
public final class TestFragment extends BaseFragment {
    /**
     * Assigned in onViewReady. Until then it is null, and every read below throws through
     * throwUninitializedPropertyAccessException.
     */
    public RecyclerView mRcv;

    @Override
    public int getLayoutResId() {
        return R.layout.dtc_frag_test;
    }

    @Override
    public void onViewReady(Bundle bundle) {
        View view = this.contentView;
        Intrinsics.checkNotNull(view);
        View findViewById = view.findViewById(R.id.rv_rwlist);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mRcv = (RecyclerView) findViewById;
        ArrayList arrayList = new ArrayList();
        // Fills the list with 100 boxed Integers, from 0 through 99.
        for (int i = 0; i < 100; i++) {
            arrayList.add(Integer.valueOf(i));
        }
        RecyclerView recyclerView = this.mRcv;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRcv");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new TestListAdapter(R.layout.dtc_item_testitem, arrayList));
        // Registration comes after mRcv is assigned, so the handlers run with the field already
        // set.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public final void onCoordinatorCollapse(CoordinatorCollapseEvent collapseEvent) {
        Intrinsics.checkNotNullParameter(collapseEvent, "event");
    }

    @Subscribe
    public final void onCoordinatorScrollToTop(CoordinatorScrollToTopEvent scrollToTopEvent) {
        Intrinsics.checkNotNullParameter(scrollToTopEvent, "event");
        RecyclerView recyclerView = this.mRcv;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRcv");
            throw null;
        }
        // Jumps to the first row without animation. Nested scrolling is then re-enabled if it was
        // off, so scrolls again pass to a nested-scrolling parent.
        recyclerView.scrollToPosition(0);
        RecyclerView recyclerView2 = this.mRcv;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRcv");
            throw null;
        } else if (!recyclerView2.isNestedScrollingEnabled()) {
            RecyclerView recyclerView3 = this.mRcv;
            if (recyclerView3 != null) {
                recyclerView3.setNestedScrollingEnabled(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRcv");
                throw null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onViewReady; without it, EventBus keeps a reference to the
        // destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
