package app.observer

import android.view.View
import com.selberen.library_base.mvvm.base.BaseMvvmActivity

/**
 * kind 0 reads dialogState Booleans. Any other kind reads LoadState values.
 */
class ActivityStateObserver(
    private val activity: BaseMvvmActivity<*, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // dialogState observer
            if (value as Boolean) {
                activity.showLoading(true)
            } else {
                activity.loadingDialog?.apply {
                    dismiss()
                    // The progress label is reset only after progress was used, so the next dialog
                    // starts at zero with the label hidden.
                    if (status != 0) {
                        status = 0
                        messageView.apply {
                            visibility = View.GONE
                            text = ""
                        }
                    }
                }
            }
        } else {
            // viewState observer: the "content" stub is the page shown while loading, and loaded
            // content shows once every state page is hidden.
            when (value as LoadState?) {
                LoadState.LOADING -> activity.showContentState()
                LoadState.LOAD_SUCCESS -> activity.hideAllStates()
                // LOAD_ERROR expects viewModel.error to be set, because !! throws on null.
                LoadState.LOAD_ERROR -> activity.showErrorState(activity.viewModel.error!!)
                LoadState.LOAD_NO_NETWORK -> activity.showNoNetworkState()
                LoadState.LOAD_CONNECT_ERROR -> activity.showConnectErrorState()
                LoadState.LOAD_NO_DATA -> activity.showEmptyState()
                LoadState.LOAD_TIMEOUT -> activity.showTimeoutState()
                else -> {}
            }
        }
    }
}
