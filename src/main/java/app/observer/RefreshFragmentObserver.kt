/*
 * Handles observed values for a refreshable fragment, where kind 0 receives a nullable list and
 * any other kind receives a RefreshState. A non-empty list calls the fragment's loadData. A
 * RefreshState finishes the refresh layout's header as success or failure. REFRESHING instead
 * shows the refresh empty view, and only success redraws the whole adapter.
 */
package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel

class RefreshFragmentObserver(
    private val fragment: BaseRefreshMvvmFragment<*, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // A value that is not a MutableList throws ClassCastException, and a null or empty
            // list does nothing.
            val list = value as MutableList<*>?
            if (list != null && list.size > 0) {
                fragment.loadData()
            }
        } else {
            when (value as RefreshState?) {
                RefreshState.REFRESHING -> fragment.showRefreshEmpty()
                RefreshState.REFRESH_SUCCESS -> {
                    // finishRefresh gets true only for REFRESH_SUCCESS. REFRESH_NO_DATA and every
                    // failure pass false.
                    fragment.refreshLayout?.finishRefresh(true)
                    fragment.mAdapter?.notifyDataSetChanged()
                }
                // REFRESH_ERROR expects refreshError to be set, because !! throws before
                // finishRefresh runs.
                RefreshState.REFRESH_ERROR -> {
                    (fragment.viewModel as BaseRefreshViewModel<*>).refreshError!!
                    fragment.refreshLayout?.finishRefresh(false)
                }
                RefreshState.REFRESH_NO_NETWORK -> fragment.refreshLayout?.finishRefresh(false)
                RefreshState.REFRESH_TIMEOUT -> fragment.refreshLayout?.finishRefresh(false)
                RefreshState.REFRESH_NO_DATA -> fragment.refreshLayout?.finishRefresh(false)
                RefreshState.REFRESH_CONNECT_ERROR -> fragment.refreshLayout?.finishRefresh(false)
                else -> {}
            }
        }
    }
}
