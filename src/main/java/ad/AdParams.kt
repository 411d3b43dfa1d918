/*
 * Holds the parameters of one ad request: shared flags and a disposable slot in Ref boxes, the ad
 * data, position and target container. extra is accepted as any Number but stored as Any, so
 * readers must cast it back.
 */
package ad

import android.app.Activity
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdParams(
    val listener: Ref.BooleanRef,
    val position: Int,
    val stateTracker: AdEventCallback,
    val loadedFlag: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<Disposable?>,
    val clickFlag: Ref.BooleanRef,
    extra: Number,
    val renderFlag: Ref.BooleanRef,
    val shownFlag: Ref.BooleanRef,
    val adInfo: AdvertInfoBean,
    val adIndex: Int,
    val activity: Activity,
    val density: Float,
    val container: ViewGroup?,
) {
    val extra: Any = extra
}
