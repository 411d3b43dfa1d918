/*
 * Handles a KS reward-video load. The first ad of a non-empty result is cached in
 * AdCache.ksRewardAd. If that ad is enabled, it gets a KsRewardVideoListener over the same
 * KsRewardVideoHolder and is shown on activity. A load error retries through retryKs with the
 * holder's density, type, index, flags, Disposable holder and tracker, so every stage works on the
 * holder's state.
 */
package ad

import ad.AdLoader.Companion.retryKs
import android.app.Activity
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd

class KsRewardVideoLoadListener(
    val activity: Activity,
    val callback: KsRewardVideoHolder,
) : KsLoadManager.RewardVideoAdListener {

    override fun onRewardVideoAdLoad(list: MutableList<KsRewardVideoAd?>?) {
        // A null or empty list does nothing here: no cache write and no retry.
        if (list != null && list.size > 0) {
            val ad = list[0]
            // The first ad is cached in AdCache even when it is null or disabled. It is shown only
            // when isAdEnable is true.
            AdCache.ksRewardAd = ad
            if (ad != null && ad.isAdEnable) {
                AdCache.ksRewardAd!!.setRewardAdInteractionListener(
                    KsRewardVideoListener(callback),
                )
                AdCache.ksRewardAd!!.showRewardVideoAd(activity, null)
            }
        }
    }

    override fun onRewardVideoResult(list: MutableList<KsRewardVideoAd>?) {}

    override fun onError(code: Int, msg: String) {
        // Load errors are retried through retryKs using the state held by callback.
        retryKs(
            callback.density, callback.adType, callback.adIndex, code,
            callback.activity, callback.advert, callback.callback, msg,
            callback.loadedFlag, callback.clickFlag, callback.adHolder, callback.renderFlag,
            callback.shownFlag, callback.stateTracker,
        )
    }
}
