/*
 * Adds pull-to-refresh to the MVVM activity: after the content view is set, it observes
 * refreshState, and the load-more activity stacks its own observer on top.
 */
package com.selberen.library_base.mvvm.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.observer.NetworkObservableHelper
import app.observer.RefreshActivityObserver
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import handler.ObserverAdapter

/** BaseMvvmActivity with a pull-to-refresh list: the subclass sets refreshLayout and mAdapter. */
abstract class BaseRefreshMvvmActivity<out VM : BaseRefreshViewModel<out NetworkObservableHelper>, DB : ViewDataBinding> :
    BaseMvvmActivity<VM, DB>() {
    /**
     * Both start null and nothing here sets them. loadMore and showRefreshEmpty do nothing until
     * overridden.
     */
    var refreshLayout: SmartRefreshLayout? = null
    var mAdapter: RecyclerView.Adapter<*>? = null

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        // VM's bound on BaseRefreshViewModel makes the cast hold.
        super.onContentViewSet(savedInstanceState)
        (viewModel as BaseRefreshViewModel<*>).refreshState.observe(this, ObserverAdapter(RefreshActivityObserver(this, 1), 9))
    }

    /** 子类：加载更多 */
    open fun loadMore() {}

    /** 子类：刷新中的空页面 */
    open fun showRefreshEmpty() {}
}
