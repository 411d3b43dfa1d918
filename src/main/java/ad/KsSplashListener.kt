/*
 * Receives Ks splash load results on behalf of an AdFailureHandler that holds the shared state.
 * Errors go to retryKs with the handler's fields, and the handler's width fills the second slot. A
 * loaded ad's view is built with a SplashScreenInteractionListener around the handler and then
 * passed to onKsClick. A null ad is ignored.
 */
package ad

import android.app.Activity
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashListener(private val handler: AdFailureHandler, private val activity: Activity) :
    KsLoadManager.SplashScreenAdListener {
    override fun onError(code: Int, message: String) {
        with(handler) {
            AdLoader.retryKs(
                density,
                width,
                adIndex,
                code,
                this.activity,
                advert,
                callback,
                message,
                loadedFlag,
                listener,
                shownFlag,
                clickFlag,
                renderFlag,
                adHolder
            )
        }
    }

    override fun onRequestResult(code: Int) {
    }

    override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
        // A null ad returns before onKsClick, so no shared flag changes.
        if (ad == null) return
        with(handler) {
            // the listener's own activity, not the handler's
            val view = ad.getView(this@KsSplashListener.activity, SplashScreenInteractionListener(this))
            // number is the splash height in pixels.
            AdLoader.onKsClick(
                loadedFlag, listener, clickFlag, adHolder, callback, number.toInt(), view
            )
        }
    }
}
