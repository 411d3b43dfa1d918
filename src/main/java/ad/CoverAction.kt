/*
 * A no-argument callback that loads the advert's cover through AdLoader.loadAdByIndex, using
 * advert.cover_type as the index. It hands over the caller's flags, timeout flag and error
 * disposable holder, so the load updates shared state. The style value does not change what is
 * loaded.
 */
package ad

import android.app.Activity
import android.widget.FrameLayout
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class CoverAction(
    private val width: Int,
    private val style: Int,
    private val activity: Activity,
    private val container: FrameLayout?,
    private val advert: AdvertInfoBean,
    private val callback: AdEventCallback,
    private val loadedFlag: Ref.BooleanRef,
    private val clickFlag: Ref.BooleanRef,
    private val shownFlag: Ref.BooleanRef,
    private val renderFlag: Ref.BooleanRef,
    private val timedOut: Ref.BooleanRef,
    private val errorRef: Ref.ObjectRef<Disposable?>
) : () -> Unit {
    override fun invoke() {
        // Every style loads the cover the same way
        when (style) {
            0 -> loadCover()
            else -> loadCover()
        }
    }

    private fun loadCover() {
            // The first argument is always 0f here.
            AdLoader.loadAdByIndex(0f, width, advert.cover_type, activity, container, advert, callback, loadedFlag, clickFlag, shownFlag, renderFlag, timedOut, errorRef)
    }
}
