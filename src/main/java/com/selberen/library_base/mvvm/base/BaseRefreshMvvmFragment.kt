/*
 * Fragment form of the refresh base. refreshState is observed with viewLifecycleOwner from
 * onViewCreated, so each new view gets one observer that ends with that view.
 */
package com.selberen.library_base.mvvm.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.observer.NetworkObservableHelper
import app.observer.RefreshFragmentObserver
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import handler.ObserverAdapter

/** BaseMvvmFragment with a pull-to-refresh list: the subclass sets refreshLayout and mAdapter. */
abstract class BaseRefreshMvvmFragment<out VM : BaseRefreshViewModel<out NetworkObservableHelper>, DB : ViewDataBinding> :
    BaseMvvmFragment<VM, DB>() {
    /**
     * Both start null until the subclass sets them.
     */
    var refreshLayout: SmartRefreshLayout? = null
    var mAdapter: RecyclerView.Adapter<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel as BaseRefreshViewModel<*>).refreshState.observe(viewLifecycleOwner, ObserverAdapter(RefreshFragmentObserver(this, 1), 10))
        // The observer goes on before super.onViewCreated. The load-more fragment adds its own
        // observer before calling this method.
        super.onViewCreated(view, savedInstanceState)
    }

    /** 子类：加载数据 */
    open fun loadData() {}

    /** 子类：刷新中的空页面 */
    open fun showRefreshEmpty() {}
}
