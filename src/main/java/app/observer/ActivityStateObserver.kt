package app.observer

import android.view.View
import androidx.lifecycle.Observer
import com.selberen.library_base.mvvm.base.BaseMvvmActivity

/**
 * kind 0 reads dialogState Booleans. Any other kind reads ViewState values and also registers a
 * dialogState observer.
 */
class ActivityStateObserver(
    private val activity: BaseMvvmActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // dialogState observer
            if (value as Boolean) {
                activity.showLoadingDialog(true)
            } else {
                activity.loadingDialog?.apply {
                    dismiss()
                    // The progress label is reset only after progress was used, so the next dialog
                    // starts at zero with the label hidden.
                    if (progress != 0) {
                        progress = 0
                        mTvProgress.apply {
                            visibility = View.GONE
                            text = ""
                        }
                    }
                }
            }
        } else {
            // viewState observer
            when (value as ViewState?) {
                ViewState.E_LOADING -> activity.showLoading()
                ViewState.E_CONTENT -> activity.showContentState()
                // E_ERROR expects viewModel.error to be set, because !! throws on null.
                ViewState.E_ERROR -> activity.showErrorState(activity.viewModel.error!!)
                ViewState.E_NO_NETWORK -> activity.showNoNetworkState()
                ViewState.E_CONNECT_ERROR -> activity.showConnectErrorState()
                ViewState.E_EMPTY -> activity.showEmptyState()
                ViewState.E_TIMEOUT -> activity.showTimeoutState()
                else -> {}
            }
            // Also set up dialogState observer in same lambda
            val dialogObserver = ActivityStateObserver(activity, 0)
            // The activity is the lifecycle owner, so this observer stops when the activity is
            // destroyed.
            activity.viewModel.dialogState.observe(
                activity,
                Observer { dialogObserver(it) }
            )
        }
    }
}
