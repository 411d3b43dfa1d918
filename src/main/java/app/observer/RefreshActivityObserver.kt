/*
 * Handles observed values for a refreshable activity, where kind 0 receives a nullable list and
 * any other kind receives a RefreshState. A non-empty list calls the activity's loadMore. A
 * RefreshState closes the refresh layout's header with a success or failure result. REFRESHING
 * instead shows the refresh empty view, and only success redraws the whole adapter.
 */
package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshMvvmActivity
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel

class RefreshActivityObserver(
    private val activity: BaseRefreshMvvmActivity<*, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // A value that is not a MutableList throws ClassCastException, and a null or empty
            // list does nothing.
            val list = value as MutableList<*>?
            if (list != null && list.size > 0) {
                activity.loadMore()
            }
        } else {
            when (value as RefreshState?) {
                RefreshState.REFRESHING -> activity.showRefreshEmpty()
                RefreshState.REFRESH_SUCCESS -> {
                    // finishRefresh gets true only for REFRESH_SUCCESS. REFRESH_NO_DATA and every
                    // failure pass false.
                    activity.refreshLayout?.finishRefresh(true)
                    activity.mAdapter?.notifyDataSetChanged()
                }
                // REFRESH_ERROR expects refreshError to be set, because !! throws before
                // finishRefresh runs.
                RefreshState.REFRESH_ERROR -> {
                    (activity.viewModel as BaseRefreshViewModel<*>).refreshError!!
                    activity.refreshLayout?.finishRefresh(false)
                }
                RefreshState.REFRESH_NO_NETWORK -> activity.refreshLayout?.finishRefresh(false)
                RefreshState.REFRESH_TIMEOUT -> activity.refreshLayout?.finishRefresh(false)
                RefreshState.REFRESH_NO_DATA -> activity.refreshLayout?.finishRefresh(false)
                RefreshState.REFRESH_CONNECT_ERROR -> activity.refreshLayout?.finishRefresh(false)
                else -> {}
            }
        }
    }
}
