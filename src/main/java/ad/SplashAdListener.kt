/*
 * Ends the flow when a ByteDance splash ad closes by passing the failure handler's flags, holder
 * and callback to onCsjTimeout. Show and click events are ignored.
 */
package ad

import ad.AdLoader.Companion.onCsjTimeout
import com.bytedance.sdk.openadsdk.CSJSplashAd

class SplashAdListener(
    val callback: AdFailureHandler,
) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdClose(ad: CSJSplashAd, type: Int) {
        onCsjTimeout(callback.loadedFlag, callback.listener, callback.adHolder, callback.callback)
    }

    override fun onSplashAdShow(ad: CSJSplashAd) {}
    override fun onSplashAdClick(ad: CSJSplashAd) {}
}
