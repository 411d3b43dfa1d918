/*
 * Handles observed values for a refresh-and-load-more fragment, chosen by kind. Kinds below 2
 * receive a nullable list, and every other kind receives a LoadMoreState. For kind 0, a non-empty
 * list calls loadMoreData, but only while the view model reports no load-more in progress. A
 * LoadMoreState finishes the refresh layout's footer as success, failure or no more data. Success
 * also tells the adapter which range was inserted, taken from the view model's loadMoreStart and
 * loadMoreCount.
 */
package app.observer

import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel

class LoadMoreFragmentObserver(
    private val fragment: BaseRefreshLoadMoreMvvmFragment<*, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Negative kinds land here too, and a LoadMoreState passed to them fails the list cast
        // with ClassCastException.
        if (kind < 2) {
            onList(value as MutableList<*>?)
        } else {
            when (value as LoadMoreState?) {
                LoadMoreState.LOADMORE_SUCCESS -> {
                    // loadMoreStart and loadMoreCount are read from the view model as this state
                    // is delivered, not stored by the observer.
                    val vm = fragment.viewModel as BaseRefreshLoadMoreViewModel
                    val start = vm.loadMoreStart
                    val count = vm.loadMoreCount
                    // finishLoadMore gets true only on success. Every failure state passes false,
                    // and LOADMORE_NO_DATA finishes with no more data instead.
                    fragment.refreshLayout?.finishLoadMore(true)
                    // Only the appended range is reported, as inserted. For example, start 0 and
                    // count 15 insert items 0 to 14.
                    fragment.mAdapter?.notifyItemRangeInserted(start, count)
                }
                // LOADMORE_ERROR expects loadMoreError to be set, because !! throws before
                // finishLoadMore runs.
                LoadMoreState.LOADMORE_ERROR -> {
                    (fragment.viewModel as BaseRefreshLoadMoreViewModel<*>).loadMoreError!!
                    fragment.refreshLayout?.finishLoadMore(false)
                }
                LoadMoreState.LOADMORE_NO_NETWORK -> fragment.refreshLayout?.finishLoadMore(false)
                LoadMoreState.LOADMORE_TIMEOUT -> fragment.refreshLayout?.finishLoadMore(false)
                LoadMoreState.LOADMORE_NO_DATA -> fragment.refreshLayout?.finishLoadMoreWithNoMoreData()
                LoadMoreState.LOADMORE_CONNECT_ERROR -> fragment.refreshLayout?.finishLoadMore(false)
                else -> {}
            }
        }
    }

    private fun onList(value: List<*>?) {
        if (kind == 0) {
            if (value != null) {
                // While isLoadingMore is true no second loadMoreData starts, and a null or empty
                // list starts nothing.
                if (!(fragment.viewModel as BaseRefreshLoadMoreViewModel<*>).isLoadingMore &&
                    value.size > 0
                ) {
                    fragment.loadMoreData()
                }
            }
        } else {
            // Only reads the list size
            if (value != null) {
                if (!(fragment.viewModel as BaseRefreshLoadMoreViewModel<*>).isLoadingMore) {
                    value.size > 0
                }
            }
        }
    }
}
