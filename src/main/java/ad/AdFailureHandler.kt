/*
 * Keeps the context of one ad request, including its shared flags and disposable holder, and
 * forwards each load failure with its code and message to AdLoader.retryCsj.
 */
package ad

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdFailureHandler(
    val density: Float,
    val width: Int,
    val adIndex: Int,
    val activity: Activity,
    val advert: AdvertInfoBean,
    val callback: AdEventCallback,
    val number: Number,
    val loadedFlag: Ref.BooleanRef,
    val shownFlag: Ref.BooleanRef,
    val listener: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val renderFlag: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<Disposable?>
) {
    /**
     * The Ref objects themselves are passed on, not their values, so the retry writes into the
     * caller's shared state.
     */
    fun onLoadFailed(code: Int, message: String) {
        // Every failure is retried.
        AdLoader.retryCsj(density, width, adIndex, code, activity, advert, callback, message, loadedFlag, listener, shownFlag, clickFlag, renderFlag, adHolder)
    }
}
