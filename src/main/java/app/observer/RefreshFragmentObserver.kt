package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshViewModel

/**
 * kind 0 receives the item list. Any other kind receives RefreshState values.
 */
class RefreshFragmentObserver(
    private val fragment: BaseRefreshMvvmFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            val list = value as MutableList<*>?
            if (list != null && list.size > 0) {
                fragment.loadData()
            }
        } else {
            when (value as RefreshState?) {
                RefreshState.E_REFRESH -> fragment.showRefreshEmpty()
                RefreshState.REFRESH_SUCCESS -> {
                    // e gets true only for REFRESH_SUCCESS. REFRESH_EMPTY and every failure pass
                    // false.
                    fragment.refreshLayout?.e(true)
                    // A refresh can replace the whole list, so every item is rebound, not a range.
                    fragment.mAdapter?.notifyDataSetChanged()
                }
                RefreshState.REFRESH_ERROR -> {
                    (fragment.viewModel as BaseRefreshViewModel).refresh_error!!
                    fragment.refreshLayout?.e(false)
                }
                RefreshState.REFRESH_NO_NETWORK -> fragment.refreshLayout?.e(false)
                RefreshState.REFRESH_TIMEOUT -> fragment.refreshLayout?.e(false)
                RefreshState.REFRESH_EMPTY -> fragment.refreshLayout?.e(false)
                RefreshState.REFRESH_SERVER_ERROR -> fragment.refreshLayout?.e(false)
                else -> {}
            }
        }
    }
}
