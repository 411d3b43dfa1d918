/*
 * Drives one CSJ reward-video request from load to show. The handler passed in carries the
 * request's shared flags, Disposable and retry arguments. A cached ad is kept in
 * AdCache.csjRewardAd and shown unless the request is already settled. Its interaction listener,
 * built from this loader, sends later events back through the same handler.
 */
package ad

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** The load listener of a CSJ reward video: shows it once cached; a load error retries through AdLoader.retryCsj. */
class CsjRewardVideoLoadListener(val handler: NativeExpressAdHandler) : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String) {
        handler.run {
            // The load error's code and message are passed straight into the retry path.
            AdLoader.retryCsj(density, position, adIndex, code, activity, adInfo, stateTracker, message, listener, loadedFlag, shownFlag, clickFlag, renderFlag, adHolder)
        }
    }

    /**
     * Loading alone shows nothing; the show waits for the cached callback that carries the ad.
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
    }

    override fun onRewardVideoCached() {
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        // Shows the ad only while none of the listener, loaded or click flags is set.
        AdCache.csjRewardAd = ad
        handler.run {
            if (!listener.element && !loadedFlag.element && !clickFlag.element) {
                AdCache.csjRewardAd?.showRewardVideoAd(activity)
            }
        }
        // The listener is attached after the show request; a null ad throws here.
        AdCache.csjRewardAd!!.setRewardAdInteractionListener(CsjRewardInteractionListener(this@CsjRewardVideoLoadListener))
    }
}
