/*
 * Maps Kuaishou splash interaction events onto the AdFailureHandler's state. A show error is
 * retried through retryKs with its code and message, and a show start marks shownFlag and notifies
 * the callback. Both the end of the show and a skip end in onKsTimeout.
 */
package ad

import ad.AdLoader.Companion.onKsTimeout
import ad.AdLoader.Companion.retryKs
import com.kwad.sdk.api.KsSplashScreenAd

class SplashScreenInteractionListener(
    val callback: AdFailureHandler,
) : KsSplashScreenAd.SplashScreenAdInteractionListener {

    override fun onAdClicked() {}

    override fun onAdShowError(code: Int, msg: String) {
        retryKs(
            callback.density, callback.width, callback.adIndex, code,
            callback.activity, callback.advert, callback.callback, msg,
            callback.loadedFlag, callback.listener, callback.shownFlag,
            callback.clickFlag, callback.renderFlag, callback.adHolder,
        )
    }

    override fun onAdShowStart() {
        // shownFlag is set before the callback hears of the show, which it receives with show code
        // 3.
        callback.shownFlag.element = true
        callback.callback.onAdShow(3)
    }

    /**
     * The end of the show ends the splash like a skip.
     */
    override fun onAdShowEnd() {
        onSkippedAd()
    }

    override fun onSkippedAd() {
        onKsTimeout(callback.loadedFlag, callback.listener, callback.adHolder, callback.callback)
    }

    override fun onDownloadTipsDialogDismiss() {}
    override fun onDownloadTipsDialogCancel() {}
    override fun onDownloadTipsDialogShow() {}
}
