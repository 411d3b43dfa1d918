/*
 * Turns a render failure into a retryGdt call, forwarding the stored request state with the fixed
 * code -1 and the message onRenderFail. The failed view itself is not used.
 */
package ad

import ad.AdLoader.Companion.retryGdt
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class RenderFailCallback(
    val density: Float,
    val position: Int,
    val adIndex: Int,
    val activity: Activity,
    val container: ViewGroup?,
    val adInfo: AdvertInfoBean,
    val stateTracker: AdEventCallback,
    val listener: Ref.BooleanRef,
    val loadedFlag: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val adHolder: Ref.BooleanRef,
    val extra: Ref.BooleanRef,
    val adHolder2: Ref.ObjectRef<Disposable?>,
) {

    fun onRenderFail(adView: View) {
        // The Ref fields are passed on as the same objects, so any flag that retryGdt changes is
        // also seen by every other holder of these refs.
        retryGdt(
            listener, position, stateTracker, adInfo, loadedFlag, adHolder2,
            adIndex, activity, density, container, adHolder, clickFlag, extra,
            -1, "onRenderFail",
        )
    }
}
