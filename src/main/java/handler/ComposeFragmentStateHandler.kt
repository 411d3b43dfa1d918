/*
 * Called with each new load-state value from the fragment's view model. It maps every LoadState
 * constant to one state-view call on the fragment, and a null or unlisted value leaves the views
 * untouched.
 */
package handler

import app.observer.LoadState
import com.selberen.library_base.compose.BaseComposeMvvmFragment

/** Shows the view model's LoadState as the fragment's state views. */
class ComposeFragmentStateHandler(
    private val fragment: BaseComposeMvvmFragment<*>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (value as LoadState?) {
            LoadState.LOADING -> fragment.showLoading()
            LoadState.LOAD_SUCCESS -> fragment.hideStateViews()
            // An error state needs viewModel.error to be set first, since !! throws when it is
            // null.
            LoadState.LOAD_ERROR -> fragment.showLoadError(fragment.viewModel.error!!)
            LoadState.LOAD_NO_NETWORK -> fragment.showNetworkSettingsHint()
            LoadState.LOAD_CONNECT_ERROR -> fragment.showNetworkError()
            LoadState.LOAD_NO_DATA -> fragment.showEmptyState()
            LoadState.LOAD_TIMEOUT -> fragment.showTimeout()
            else -> {}
        }
    }
}
