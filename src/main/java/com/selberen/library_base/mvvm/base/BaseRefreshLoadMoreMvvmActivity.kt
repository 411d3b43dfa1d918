/*
 * Adds load-more to the refresh activity: once the content view is set, it observes the view
 * model's loadMoreState with this activity as owner.
 */
package com.selberen.library_base.mvvm.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.observer.LoadMoreActivityObserver
import app.observer.NetworkObservableHelper
import handler.ObserverAdapter

/** BaseRefreshMvvmActivity whose list also loads more at its end. */
abstract class BaseRefreshLoadMoreMvvmActivity<out VM : BaseRefreshLoadMoreViewModel<out NetworkObservableHelper>, DB : ViewDataBinding> :
    BaseRefreshMvvmActivity<VM, DB>() {
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        // Runs after super, so the parent's refreshState observer is registered first. VM's bound
        // makes the cast hold.
        super.onContentViewSet(savedInstanceState)
        (viewModel as BaseRefreshLoadMoreViewModel<*>).loadMoreState.observe(this, ObserverAdapter(LoadMoreActivityObserver(this, 2), 11))
    }
}
