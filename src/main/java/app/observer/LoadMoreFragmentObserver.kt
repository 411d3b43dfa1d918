package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel

/**
 * kind 0 and 1 receive item lists. kind 2 and above receive LoadMoreState values.
 */
class LoadMoreFragmentObserver(
    private val fragment: BaseRefreshLoadMoreMvvmFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind < 2) {
            onList(value as MutableList<*>?)
        } else {
            when (value as LoadMoreState?) {
                LoadMoreState.LOAD_MORE_SUCCESS -> {
                    val vm = fragment.viewModel as BaseRefreshLoadMoreViewModel
                    val start = vm.loadMoreStart
                    val count = vm.loadMoreCount
                    // b gets true only on success. Every failure state passes false, and
                    // LOAD_MORE_EMPTY calls c instead.
                    fragment.refreshLayout?.b(true)
                    // Only the appended range is rebound. For example, start 0 and count 15 update
                    // items 0 to 14.
                    fragment.mAdapter?.notifyItemRangeChanged(start, count)
                }
                LoadMoreState.LOAD_MORE_ERROR -> {
                    (fragment.viewModel as BaseRefreshLoadMoreViewModel).loadMore_error!!
                    fragment.refreshLayout?.b(false)
                }
                LoadMoreState.LOAD_MORE_NO_NETWORK -> fragment.refreshLayout?.b(false)
                LoadMoreState.LOAD_MORE_TIMEOUT -> fragment.refreshLayout?.b(false)
                LoadMoreState.LOAD_MORE_EMPTY -> fragment.refreshLayout?.c()
                LoadMoreState.LOAD_MORE_SERVER_ERROR -> fragment.refreshLayout?.b(false)
                else -> {}
            }
        }
    }

    private fun onList(value: List<*>?) {
        if (kind == 0) {
            if (value != null) {
                // Nothing starts while a load-more is running or when the list is empty. A null
                // list is ignored as well.
                if (!(fragment.viewModel as BaseRefreshLoadMoreViewModel).isLoadingMore &&
                    value.size > 0
                ) {
                    fragment.loadMoreData()
                }
            }
        } else {
            // Only reads the list size
            if (value != null) {
                if (!(fragment.viewModel as BaseRefreshLoadMoreViewModel).isLoadingMore) {
                    value.size > 0
                }
            }
        }
    }
}
