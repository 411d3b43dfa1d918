package app.observer

import com.selberen.library_base.mvvm.base.BaseMvvmFragment

/**
 * kind 0 maps LoadState values to state views. Any other kind takes a non-null Boolean and acts
 * only on true.
 */
class FragmentStateObserver(
    private val fragment: BaseMvvmFragment<*, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            when (value as LoadState?) {
                LoadState.LOADING -> fragment.showLoading()
                LoadState.LOAD_SUCCESS -> fragment.hideStateViews()
                // LOAD_ERROR expects viewModel.error to be set, because !! throws on null.
                LoadState.LOAD_ERROR -> fragment.showLoadError(fragment.viewModel.error!!)
                LoadState.LOAD_NO_NETWORK -> fragment.showNetworkSettingsHint()
                LoadState.LOAD_CONNECT_ERROR -> fragment.showNetworkError()
                LoadState.LOAD_NO_DATA -> fragment.showEmptyState()
                LoadState.LOAD_TIMEOUT -> fragment.showTimeout()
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
