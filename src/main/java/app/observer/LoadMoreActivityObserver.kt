package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmActivity
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel

/**
 * kind 0 and 1 receive item lists. kind 2 and above receive LoadMoreState values.
 */
class LoadMoreActivityObserver(
    private val activity: BaseRefreshLoadMoreMvvmActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind < 2) {
            onList(value as MutableList<*>?)
        } else {
            when (value as LoadMoreState?) {
                LoadMoreState.E_LOAD_MORE -> activity.javaClass
                LoadMoreState.LOAD_MORE_SUCCESS -> {
                    val vm = activity.viewModel as BaseRefreshLoadMoreViewModel
                    val start = vm.loadMoreStart
                    val count = vm.loadMoreCount
                    // b gets true only on success. Every failure state passes false, and
                    // LOAD_MORE_EMPTY calls c instead.
                    activity.refreshLayout?.b(true)
                    // Only the appended range is rebound. For example, start 20 and count 10
                    // update items 20 to 29.
                    activity.mAdapter?.notifyItemRangeChanged(start, count)
                }
                LoadMoreState.LOAD_MORE_ERROR -> {
                    (activity.viewModel as BaseRefreshLoadMoreViewModel).loadMore_error!!
                    activity.refreshLayout?.b(false)
                }
                LoadMoreState.LOAD_MORE_NO_NETWORK -> activity.refreshLayout?.b(false)
                LoadMoreState.LOAD_MORE_TIMEOUT -> activity.refreshLayout?.b(false)
                LoadMoreState.LOAD_MORE_EMPTY -> activity.refreshLayout?.c()
                LoadMoreState.LOAD_MORE_SERVER_ERROR -> activity.refreshLayout?.b(false)
                else -> {}
            }
        }
    }

    private fun onList(value: List<*>?) {
        if (kind == 0) {
            if (value != null) {
                // Nothing starts while a load-more is running or when the list is empty. A null
                // list is ignored as well.
                if (!(activity.viewModel as BaseRefreshLoadMoreViewModel).isLoadingMore &&
                    value.size > 0
                ) {
                    activity.loadMore()
                }
            }
        } else {
            // Only reads the list size
            if (value != null) {
                if (!(activity.viewModel as BaseRefreshLoadMoreViewModel).isLoadingMore) {
                    value.size > 0
                }
            }
        }
    }
}
