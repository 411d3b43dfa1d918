package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshMvvmActivity
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel

/**
 * kind 0 receives the item list. Any other kind receives RefreshState values.
 */
class RefreshActivityObserver(
    private val activity: BaseRefreshMvvmActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            val list = value as MutableList<*>?
            if (list != null && list.size > 0) {
                activity.loadMore()
            }
        } else {
            when (value as RefreshState?) {
                RefreshState.E_REFRESH -> activity.showRefreshEmpty()
                RefreshState.REFRESH_SUCCESS -> {
                    // e gets true only for REFRESH_SUCCESS. REFRESH_EMPTY and every failure pass
                    // false.
                    activity.refreshLayout?.e(true)
                    // A refresh can replace the whole list, so every item is rebound, not a range.
                    activity.mAdapter?.notifyDataSetChanged()
                }
                RefreshState.REFRESH_ERROR -> {
                    (activity.viewModel as BaseRefreshViewModel).refresh_error!!
                    activity.refreshLayout?.e(false)
                }
                RefreshState.REFRESH_NO_NETWORK -> activity.refreshLayout?.e(false)
                RefreshState.REFRESH_TIMEOUT -> activity.refreshLayout?.e(false)
                RefreshState.REFRESH_EMPTY -> activity.refreshLayout?.e(false)
                RefreshState.REFRESH_SERVER_ERROR -> activity.refreshLayout?.e(false)
                else -> {}
            }
        }
    }
}
