/*
 * A no-argument callback that starts an ad load through AdLoader.loadAdByPlatform when run. It
 * shares the caller's load flags, timeout flag and error disposable holder, so the results land in
 * the caller's state. The platform name comes from the second element of args.
 */
package ad

import android.app.Activity
import android.widget.FrameLayout
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdRetryAction(
    private val args: List<Any?>,
    private val advert: AdvertInfoBean,
    private val callback: AdEventCallback,
    private val splashLoaded: Ref.BooleanRef,
    private val nativeLoaded: Ref.BooleanRef,
    private val errorRef: Ref.ObjectRef<Disposable?>,
    private val adIndex: Int,
    private val activity: Activity,
    private val rewardLoaded: Ref.BooleanRef,
    private val interstitialLoaded: Ref.BooleanRef,
    private val timedOut: Ref.BooleanRef,
    private val container: FrameLayout?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Every kind loads the platform the same way
        when (kind) {
            0 -> loadPlatform()
            else -> loadPlatform()
        }
    }

    private fun loadPlatform() {
        // With fewer than two args nothing is loaded, and args[1] must be a String or the cast
        // throws.
        if (args.size >= 2) {
            AdLoader.loadAdByPlatform(advert, callback, splashLoaded, nativeLoaded, errorRef, adIndex, activity, 0f, rewardLoaded, interstitialLoaded, timedOut, container, args[1] as String)
        }
    }
}
