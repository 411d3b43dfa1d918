/*
 * Connects a pull-to-refresh gesture to the screen's view model. onRefresh casts target to an
 * activity or a fragment according to kind, reads its view model and calls onRefreshing on it.
 */
package listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selberen.library_base.mvvm.base.BaseRefreshMvvmActivity;
import com.selberen.library_base.mvvm.base.BaseRefreshMvvmFragment;
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel;

/**
 * Pull-to-refresh listener of a refresh screen: kind 6 is a BaseRefreshMvvmActivity, any other kind a
 * BaseRefreshMvvmFragment; refreshing tells the screen's view model.
 */
public final class ViewModelRefreshListener implements OnRefreshListener {
    public final int kind;
    public final Object target;

    public ViewModelRefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // target must match its kind, and its view model must be a BaseRefreshViewModel, or a cast
        // throws.
        if (this.kind == 6) {
            ((BaseRefreshViewModel) ((BaseRefreshMvvmActivity) this.target).getViewModel()).onRefreshing();
        } else {
            ((BaseRefreshViewModel) ((BaseRefreshMvvmFragment) this.target).getViewModel()).onRefreshing();
        }
    }
}
