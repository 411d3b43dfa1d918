/*
 * Routes a CSJ full-screen video ad's four events to AdLoader's static handlers, which decide what
 * a close, an error or a success means for the request. The Ref flags and the Disposable holder
 * are passed by reference. A write here, such as shownFlag in onAdShow, is therefore seen by every
 * holder of the same Ref objects. The remaining values are only carried through to a retry.
 */
package ad

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/** The events of a CSJ full-screen video ad (type 5), passed on to AdLoader with the request's state. */
class CsjFullScreenAdListener(
    private val state: Ref.BooleanRef,
    private val width: Int,
    private val callback: AdEventCallback,
    private val codeInfo: AdvertInfoBean.CodeIdsBean.CodeInfoBean,
    private val loadedFlag: Ref.BooleanRef,
    private val clickFlag: Ref.BooleanRef,
    private val adHolder: Ref.ObjectRef<Disposable?>,
    private val shownFlag: Ref.BooleanRef,
    private val renderFlag: Ref.BooleanRef,
    private val advert: AdvertInfoBean,
    private val adIndex: Int,
    private val activity: Activity,
    private val density: Float
): AdListener {
    /**
     * onCsjTimeout also receives renderFlag and adHolder, so a close can act on the render state
     * and the held Disposable.
     */
    override fun onAdClose() {
        // Closing goes through the timeout path, with state in place of a listener.
        AdLoader.onCsjTimeout(state, renderFlag, adHolder, callback)
    }

    override fun onAdShow() {
        // Sets the shown flag before reporting the show, so later callbacks see it set.
        shownFlag.element = true
        // callback receives 1 for the show, the same value CsjRewardInteractionListener reports.
        callback.onAdShow(1)
    }

    override fun onError(code: Int, msg: String) {
        // Errors retry with the SDK code and message, passing state where the listener flag goes.
        AdLoader.retryCsj(density, width, adIndex, code, activity, advert, callback, msg, state, loadedFlag, shownFlag, clickFlag, renderFlag, adHolder)
    }

    override fun onSuccess() {
        // Success is reported through the click path with codeInfo.ar as an Int.
        AdLoader.onCsjClick(state, loadedFlag, clickFlag, adHolder, callback, codeInfo.ar.toInt(), null)
    }
}
