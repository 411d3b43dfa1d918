/*
 * Receives a ByteDance express banner load result and renders its first ad. It wires the
 * interaction and dislike listeners through a fresh handler that shares the same Ref flags and
 * disposable slot. Render, error and dislike events are forwarded to the AdLoader companion
 * routines onCsjClick, retryCsj and onCsjTimeout, while a show sets the shared listener flag and
 * notifies the tracker.
 */
package ad

import ad.AdLoader.Companion.onCsjClick
import ad.AdLoader.Companion.onCsjTimeout
import ad.AdLoader.Companion.retryCsj
import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class BannerExpressAdHandler(
    val density: Float,
    val density2: Float,
    val position: Int,
    val adIndex: Int,
    val activity: Activity,
    val adInfo: AdvertInfoBean,
    val stateTracker: AdEventCallback,
    val listener: Ref.BooleanRef,
    val loadedFlag: Ref.BooleanRef,
    val shownFlag: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val renderFlag: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<Disposable?>,
) : ExpressAdCallback, NativeAdListener {

    override fun onNativeExpressAdLoad(list: MutableList<*>) {
        // An empty result is ignored, since there is no ad to render and list[0] would throw.
        if (list.isEmpty()) return
        val handler = BannerExpressAdHandler(
            density, density2, position, adIndex,
            activity, adInfo, stateTracker, loadedFlag,
            listener, shownFlag, clickFlag, renderFlag, adHolder,
        )
        // Only the first ad is used, and the cast throws ClassCastException if that element is not
        // a TTNativeExpressAd.
        val ad = list[0] as TTNativeExpressAd
        ad.render()
        ad.setSlideIntervalTime(10000)
        ad.setExpressInteractionListener(ExpressAdInteractionListener(handler, activity))
        ad.setDislikeCallback(activity, DislikeCallback(handler))
    }

    override fun onRenderFail(view: View, msg: String, code: Int) {
        retryCsj(
            density2, position, adIndex, code,
            activity, adInfo, stateTracker, msg,
            loadedFlag, shownFlag, listener, clickFlag, renderFlag, adHolder,
        )
    }

    override fun onRendered(view: View) {
        // density is truncated by toInt() before it is passed, so 2.75 becomes 2.
        onCsjClick(
            loadedFlag, shownFlag, clickFlag,
            adHolder, stateTracker, density.toInt(), view,
        )
    }

    override fun onError(code: Int, msg: String) {
        retryCsj(
            density2, position, adIndex, code,
            activity, adInfo, stateTracker, msg,
            listener, shownFlag, loadedFlag, clickFlag, renderFlag, adHolder,
        )
    }

    override fun onDislikeSelected(reason: String) {
        onCsjTimeout(loadedFlag, renderFlag, adHolder, stateTracker)
    }

    override fun onShown(view: View) {
        // The shared listener flag is set before the tracker hears of the show, which it receives
        // with show code 1.
        listener.element = true
        stateTracker.onAdShow(1)
    }

    override fun onClicked(view: View) {}
}
