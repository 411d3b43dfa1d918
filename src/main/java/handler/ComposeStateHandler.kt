/*
 * Used as a callback for two different streams of values, told apart by kind. A LoadState stream
 * drives the activity's state pages, and a Boolean stream drives the loading dialog.
 */
package handler

import app.observer.LoadState
import com.selberen.library_base.compose.BaseComposeMvvmActivity

/**
 * kind 0 shows the view model's LoadState as the activity's state pages; kind 1 shows or hides
 * the Loading dialog for dialogState.
 */
class ComposeStateHandler(
    private val activity: BaseComposeMvvmActivity<*>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // A null state, or any constant not listed, changes nothing.
            when (value as LoadState?) {
                LoadState.LOADING -> activity.showContentState()
                LoadState.LOAD_SUCCESS -> activity.hideAllStates()
                LoadState.LOAD_ERROR -> activity.showErrorState(activity.viewModel.error)
                LoadState.LOAD_NO_NETWORK -> activity.showNoNetworkState()
                LoadState.LOAD_CONNECT_ERROR -> activity.showConnectErrorState()
                LoadState.LOAD_NO_DATA -> activity.showEmptyState()
                LoadState.LOAD_TIMEOUT -> activity.showTimeoutState()
                else -> {}
            }
        } else if (value as Boolean) {
            activity.showLoading(true)
        } else {
            activity.loadingDialog?.dismiss()
        }
    }
}
