/*
 * Fragment form of load-more. It observes loadMoreState with viewLifecycleOwner, so the observer
 * ends with the view and a rebuilt view does not collect a second one.
 */
package com.selberen.library_base.mvvm.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.observer.LoadMoreFragmentObserver
import app.observer.NetworkObservableHelper
import handler.ObserverAdapter

/** BaseRefreshMvvmFragment whose list also loads more at its end. */
abstract class BaseRefreshLoadMoreMvvmFragment<out VM : BaseRefreshLoadMoreViewModel<out NetworkObservableHelper>, DB : ViewDataBinding> :
    BaseRefreshMvvmFragment<VM, DB>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel as BaseRefreshLoadMoreViewModel<*>).loadMoreState.observe(viewLifecycleOwner, ObserverAdapter(LoadMoreFragmentObserver(this, 2), 12))
        // The observer is registered before super.onViewCreated. loadMoreData does nothing until a
        // subclass overrides it.
        super.onViewCreated(view, savedInstanceState)
    }

    /** 子类：加载更多 */
    open fun loadMoreData() {}
}
