/*
 * Groups one feed ad load's settings and shared Ref state, so that KsFeedInteractionListener can
 * reach all of it through a single object.
 */
package ad

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class FeedAdHolder(
    val density: Float,
    val adType: Int,
    val adIndex: Int,
    val activity: Activity,
    val advert: AdvertInfoBean,
    val callback: AdEventCallback,
    val loadedFlag: Ref.BooleanRef,
    val shownFlag: Ref.BooleanRef,
    val adHolder: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val renderFlag: Ref.BooleanRef,
    val stateTracker: Ref.ObjectRef<Disposable?>
) {
    /**
     * Sends an error to retryKs with this holder's full context. The Ref flags are positional, so
     * changing their order changes which shared state retryKs receives.
     */
    fun showError(code: Int, message: String) {
        AdLoader.retryKs(
            density,
            adType,
            adIndex,
            code,
            activity,
            advert,
            callback,
            message,
            loadedFlag,
            clickFlag,
            shownFlag,
            renderFlag,
            adHolder,
            stateTracker
        )
    }
}
