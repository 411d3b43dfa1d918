package app.observer

import com.selberen.library_base.mvvm.base.BaseMvvmFragment

/**
 * kind 0 maps ViewState values to state views. Any other kind takes a non-null Boolean and acts
 * only on true.
 */
class FragmentStateObserver(
    private val fragment: BaseMvvmFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            when (value as ViewState?) {
                ViewState.E_LOADING -> fragment.showLoading()
                ViewState.E_CONTENT -> fragment.hideStateViews()
                // E_ERROR expects viewModel.error to be set, because !! throws on null.
                ViewState.E_ERROR -> fragment.showLoadError(fragment.viewModel.error!!)
                ViewState.E_NO_NETWORK -> fragment.showNetworkSettingsHint()
                ViewState.E_CONNECT_ERROR -> fragment.showNetworkError()
                ViewState.E_EMPTY -> fragment.showEmptyState()
                ViewState.E_TIMEOUT -> fragment.showTimeout()
                else -> {}
            }
        } else {
            if (value as Boolean) {
                fragment.onVisibilityChanged(true)
            } else {
                fragment.javaClass
            }
        }
    }
}
