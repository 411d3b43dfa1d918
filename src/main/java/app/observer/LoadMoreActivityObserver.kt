/*
 * Handles observed values for a refresh-and-load-more activity, chosen by kind. Kinds below 2
 * receive a nullable list, and every other kind receives a LoadMoreState. For kind 0, a non-empty
 * list calls the activity's loadMore, but only while the view model is not already loading more. A
 * LoadMoreState closes the refresh layout's load-more footer with a success, failure or
 * no-more-data result. On success it also reports the appended range to the adapter, using
 * loadMoreStart and loadMoreCount from the view model.
 */
package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmActivity
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel

class LoadMoreActivityObserver(
    private val activity: BaseRefreshLoadMoreMvvmActivity<*, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Negative kinds also take this branch, and the cast throws ClassCastException if a
        // LoadMoreState arrives here.
        if (kind < 2) {
            onList(value as MutableList<*>?)
        } else {
            when (value as LoadMoreState?) {
                LoadMoreState.LOADINGMORE -> activity.javaClass
                LoadMoreState.LOADMORE_SUCCESS -> {
                    // The range is read from the view model at the moment this state is delivered,
                    // so it reflects whatever values loadMoreStart and loadMoreCount hold then.
                    val vm = activity.viewModel as BaseRefreshLoadMoreViewModel
                    val start = vm.loadMoreStart
                    val count = vm.loadMoreCount
                    // finishLoadMore gets true only on success. Every failure state passes false,
                    // and LOADMORE_NO_DATA finishes with no more data instead.
                    activity.refreshLayout?.finishLoadMore(true)
                    // Only the appended range is reported, as inserted. For example, start 20 and
                    // count 10 insert items 20 to 29.
                    activity.mAdapter?.notifyItemRangeInserted(start, count)
                }
                // LOADMORE_ERROR expects loadMoreError to be set, because !! throws before the
                // footer is finished.
                LoadMoreState.LOADMORE_ERROR -> {
                    (activity.viewModel as BaseRefreshLoadMoreViewModel<*>).loadMoreError!!
                    activity.refreshLayout?.finishLoadMore(false)
                }
                LoadMoreState.LOADMORE_NO_NETWORK -> activity.refreshLayout?.finishLoadMore(false)
                LoadMoreState.LOADMORE_TIMEOUT -> activity.refreshLayout?.finishLoadMore(false)
                LoadMoreState.LOADMORE_NO_DATA -> activity.refreshLayout?.finishLoadMoreWithNoMoreData()
                LoadMoreState.LOADMORE_CONNECT_ERROR -> activity.refreshLayout?.finishLoadMore(false)
                else -> {}
            }
        }
    }

    private fun onList(value: List<*>?) {
        if (kind == 0) {
            if (value != null) {
                // While isLoadingMore is true no second loadMore starts, and a null or empty list
                // starts nothing.
                if (!(activity.viewModel as BaseRefreshLoadMoreViewModel<*>).isLoadingMore &&
                    value.size > 0
                ) {
                    activity.loadMore()
                }
            }
        } else {
            // Only reads the list size
            if (value != null) {
                if (!(activity.viewModel as BaseRefreshLoadMoreViewModel<*>).isLoadingMore) {
                    value.size > 0
                }
            }
        }
    }
}
