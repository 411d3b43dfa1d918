package ad

import com.kwad.sdk.api.KsSplashScreenAd

class SplashScreenInteractionListener(
    val callback: AdFailureHandler,
) : KsSplashScreenAd.SplashScreenAdInteractionListener {

    override fun onAdClicked() {}

    /**
     * Show errors are routed to retryKs together with this splash's shared state.
     */
    override fun onAdShowError(code: Int, msg: String) {
        retryKs(
            callback.density, callback.position, callback.adIndex, code,
            callback.activity, callback.advert, callback.callback, msg,
            callback.loadedFlag, callback.clickFlag, callback.shownFlag,
            callback.renderFlag, callback.listener, callback.adHolder,
        )
    }

    /**
     * shownFlag is set before show type 3 is reported.
     */
    override fun onAdShowStart() {
        callback.shownFlag.element = true
        callback.callback.onAdShow(3)
    }

    override fun onAdShowEnd() {}

    /**
     * Skipping the splash ends it through onKsTimeout.
     */
    override fun onSkippedAd() {
        onKsTimeout(callback.loadedFlag, callback.listener, callback.adHolder, callback.callback)
    }

    override fun onDownloadTipsDialogDismiss() {}
    override fun onDownloadTipsDialogCancel() {}
    override fun onDownloadTipsDialogShow() {}
}
