/*
 * Receives a ByteDance native express load result and, unless the request is already settled,
 * renders the first ad. Its interaction and dislike listeners are bound to a fresh handler that
 * shares the same Ref flags and disposable slot. Render failures and errors go to retryCsj, a
 * rendered view goes to onCsjClick, and a dislike goes to onCsjTimeout. A show marks the shared
 * listener flag.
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

class NativeExpressAdHandler(
    val density: Float,
    val position: Int,
    val adIndex: Int,
    val activity: Activity,
    val adInfo: AdvertInfoBean,
    val stateTracker: AdEventCallback,
    val listener: Ref.BooleanRef,
    val shownFlag: Ref.BooleanRef,
    val loadedFlag: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val renderFlag: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<Disposable?>,
) : ExpressAdCallback, NativeAdListener {

    override fun onNativeExpressAdLoad(list: MutableList<*>) {
        // These checks run before anything else, so a set listener, shownFlag or loadedFlag stops
        // the load before list[0] is read. An empty list is dropped for the same reason.
        if (listener.element || shownFlag.element) return
        if (loadedFlag.element || list.isEmpty()) return
        val handler = NativeExpressAdHandler(
            density, position, adIndex,
            activity, adInfo, stateTracker, clickFlag,
            listener, shownFlag, loadedFlag, renderFlag, adHolder,
        )
        // Only the first ad is used, and the cast throws ClassCastException if that element is not
        // a TTNativeExpressAd.
        val ad = list[0] as TTNativeExpressAd
        ad.render()
        ad.setExpressInteractionListener(TtExpressInteractionListener(handler))
        ad.setDislikeCallback(activity, TtDislikeCallback(handler))
    }

    override fun onRenderFail(view: View, msg: String, code: Int) {
        retryCsj(
            density, position, adIndex, code,
            activity, adInfo, stateTracker, msg,
            shownFlag, loadedFlag, listener, clickFlag, renderFlag, adHolder,
        )
    }

    override fun onRendered(view: View) {
        // Passes 0 where the banner handler passes its truncated density.
        onCsjClick(
            shownFlag, loadedFlag, clickFlag,
            adHolder, stateTracker, 0, view,
        )
    }

    override fun onError(code: Int, msg: String) {
        retryCsj(
            density, position, adIndex, code,
            activity, adInfo, stateTracker, msg,
            listener, shownFlag, clickFlag, loadedFlag, renderFlag, adHolder,
        )
    }

    override fun onDislikeSelected(reason: String) {
        onCsjTimeout(shownFlag, renderFlag, adHolder, stateTracker)
    }

    override fun onShown(view: View) {
        // Setting this shared flag makes any later load result on this handler return early at its
        // first check. The tracker then gets show code 1.
        listener.element = true
        stateTracker.onAdShow(1)
    }

    override fun onClicked(view: View) {}
}
