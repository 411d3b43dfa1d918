/*
 * Passes a generic ad listener's events to AdLoader's Ks handlers, carrying the shared Ref flags
 * and Disposable holder so that every handler for one load sees the same state. Success goes to
 * onKsClick with the code info's ar as an Int. Close goes to onKsTimeout. Show sets adHolder and
 * reports code 3. Errors go to retryKs with the full load context.
 */
package ad

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdEventListener(
    private val loadedFlag: Ref.BooleanRef,
    private val adType: Int,
    private val callback: AdEventCallback,
    private val info: AdvertInfoBean.CodeIdsBean.CodeInfoBean,
    private val clickFlag: Ref.BooleanRef,
    private val renderFlag: Ref.BooleanRef,
    private val stateTracker: Ref.ObjectRef<Disposable?>,
    private val adHolder: Ref.BooleanRef,
    private val shownFlag: Ref.BooleanRef,
    private val advert: AdvertInfoBean,
    private val adIndex: Int,
    private val activity: Activity,
    private val density: Float
) : AdListener {
    override fun onSuccess() {
        AdLoader.onKsClick(loadedFlag, clickFlag, renderFlag, stateTracker, callback, info.ar.toInt(), null)
    }

    override fun onAdClose() {
        AdLoader.onKsTimeout(loadedFlag, shownFlag, stateTracker, callback)
    }

    override fun onAdShow() {
        // Set before the callback, so adHolder is already true while onAdShow(3) runs.
        adHolder.element = true
        callback.onAdShow(3)
    }

    override fun onError(code: Int, message: String) {
        AdLoader.retryKs(
            density, adType, adIndex, code, activity, advert, callback, message,
            loadedFlag, clickFlag, adHolder, renderFlag, shownFlag, stateTracker
        )
    }
}
