/*
 * Handles a Kuaishou interstitial load by storing the first ad in the shared holder, attaching an
 * interaction listener and showing it right away. Load errors are passed to the AdListener.
 */
package ad

import android.app.Activity
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig
import kotlin.jvm.internal.Ref

class KsInterstitialLoadListener(
    val adCallback: AdListener,
    val adHolder: Ref.ObjectRef<Any?>,
    val activity: Activity,
) : KsLoadManager.InterstitialAdListener {

    override fun onInterstitialAdLoad(list: MutableList<KsInterstitialAd?>?) {
        // A null or empty result leaves the holder untouched and reports nothing.
        if (list != null && list.size > 0) {
            adHolder.element = list[0]
            (adHolder.element as KsInterstitialAd).setAdInteractionListener(
                InterstitialAdListener(adCallback)
            )
            val playConfig = KsVideoPlayConfig.Builder().build()
            (adHolder.element as KsInterstitialAd).showInterstitialAd(activity, playConfig)
        }
    }

    override fun onError(code: Int, msg: String?) {
        // A null message is replaced, since onError takes a non-null String.
        adCallback.onError(code, msg ?: "")
    }

    override fun onRequestResult(adNumber: Int) {}
}
