/*
 * Holds the pull-to-refresh state that the refresh activity and fragment observe. refreshState
 * feeds the UI, refreshError keeps the last failure, and onRefreshing is a hook that does nothing
 * until overridden.
 */
package com.selberen.library_base.mvvm.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.observer.NetworkObservableHelper
import app.observer.RefreshState

/** A view model whose list is refreshed by pulling down. */
abstract class BaseRefreshViewModel<RP : NetworkObservableHelper>(application: Application) :
    BaseViewModel<RP>(application) {
    val refreshState = MutableLiveData<RefreshState>()

    // The error of the last failed refresh
    var refreshError: Throwable? = null

    /** Pulled down: reload the list. */
    open fun onRefreshing() {}
}
