package ad

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.internal.Ref

/**
 * Keeps the load state together so that a failure can hand all of it to the retry path.
 */
class AdFailureHandler(
    private val density: Float,
    private val width: Int,
    private val adIndex: Int,
    private val activity: Activity,
    private val advert: AdvertInfoBean,
    private val callback: AdEventCallback,
    private val number: Number,
    private val loadedFlag: Ref.BooleanRef,
    private val shownFlag: Ref.BooleanRef,
    private val listener: Ref.BooleanRef,
    private val clickFlag: Ref.BooleanRef,
    private val renderFlag: Ref.BooleanRef,
    private val adHolder: Ref.ObjectRef<TTAdBase?>
) {
    fun onLoadFailed(code: Int, message: String?) {
        // Every failure is retried; message may be null.
        AdLoader.retryCsj(density, width, adIndex, code, activity, advert, callback, message, loadedFlag, listener, shownFlag, clickFlag, renderFlag, adHolder)
    }
}
