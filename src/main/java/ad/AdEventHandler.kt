/*
 * Adapts one ad request's AdListener events to the AdLoader companion routines, passing along the
 * request's shared Ref flags, disposable slot and tracker. Success goes to onGdtClick, close goes
 * to onGdtTimeout, and errors go to retryGdt with their code and message. A show is handled here
 * rather than forwarded.
 */
package ad

import ad.AdLoader.Companion.onGdtClick
import ad.AdLoader.Companion.onGdtTimeout
import ad.AdLoader.Companion.retryGdt
import android.app.Activity
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdEventHandler(
    val listener: Ref.BooleanRef,
    val position: Int,
    val stateTracker: AdEventCallback,
    val codeInfo: AdvertInfoBean.CodeIdsBean.CodeInfoBean,
    val loadedFlag: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<Disposable?>,
    val shownFlag: Ref.BooleanRef,
    val extra: Ref.BooleanRef,
    val adInfo: AdvertInfoBean,
    val adIndex: Int,
    val activity: Activity,
    val density: Float,
    val container: ViewGroup?,
) : AdListener {

    override fun onSuccess() {
        onGdtClick(
            listener, loadedFlag, clickFlag,
            adHolder, stateTracker, codeInfo.ar.toInt(), null,
        )
    }

    override fun onAdClose() {
        onGdtTimeout(listener, extra, adHolder, stateTracker)
    }

    override fun onAdShow() {
        // Sets shownFlag before notifying the tracker with show code 2, so the shared flag already
        // reads true during that call.
        shownFlag.element = true
        stateTracker.onAdShow(2)
    }

    override fun onError(code: Int, msg: String) {
        retryGdt(
            listener, position, stateTracker, adInfo, loadedFlag,
            adHolder, adIndex, activity, density, container,
            shownFlag, clickFlag, extra, code, msg,
        )
    }
}
