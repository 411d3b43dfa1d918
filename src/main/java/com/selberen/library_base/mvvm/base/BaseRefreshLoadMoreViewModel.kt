/*
 * Extends the refresh view model with load-more state. loadMoreState is what the load-more
 * activity and fragment observe; the plain fields carry the range, busy flag and last error
 * between calls.
 */
package com.selberen.library_base.mvvm.base

import android.app.Application
import app.observer.LoadMoreState
import app.observer.NetworkObservableHelper
import androidx.lifecycle.MutableLiveData

/** A refreshable list that also loads more at its end; loadMoreStart/loadMoreCount name the added range. */
abstract class BaseRefreshLoadMoreViewModel<RP : NetworkObservableHelper>(application: Application) :
    BaseRefreshViewModel<RP>(application) {
    val loadMoreState = MutableLiveData<LoadMoreState>()
    var loadMoreStart = 0
    var loadMoreCount = 0
    var isLoadingMore = false

    // The error of the last failed load-more
    var loadMoreError: Throwable? = null
}
