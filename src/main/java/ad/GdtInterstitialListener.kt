/*
 * Bridges GDT unified interstitial callbacks to an AdListener. Once the ad has rendered, it is
 * shown from the shared holder, and no-ad, render failure and close events are reported back. All
 * other callbacks do nothing.
 */
package ad

import android.app.Activity
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class GdtInterstitialListener(
    adCallback: AdEventHandler,
    val fullScreen: Boolean,
    val adHolder: Ref.ObjectRef<Any?>,
    val activity: Activity,
) : UnifiedInterstitialADListener {

    val adCallback: AdListener = adCallback

    override fun onADReceive() {}

    override fun onADExposure() {}

    override fun onADClicked() {}

    override fun onADLeftApplication() {}

    override fun onADOpened() {}

    override fun onADClosed() {
        adCallback.onAdClose()
    }

    override fun onVideoCached() {}

    override fun onNoAD(error: AdError?) {
        adCallback.onError(-1, "no ad")
    }

    override fun onRenderSuccess() {
        // adHolder.element must already hold the UnifiedInterstitialAD when rendering succeeds, or
        // the cast fails. fullScreen chooses between showFullScreenAD and show, and success is
        // reported only after showing.
        if (fullScreen) {
            (adHolder.element as UnifiedInterstitialAD).showFullScreenAD(activity)
        } else {
            (adHolder.element as UnifiedInterstitialAD).show()
        }
        adCallback.onSuccess()
    }

    override fun onRenderFail() {
        adCallback.onError(-1, "render fail")
    }
}
