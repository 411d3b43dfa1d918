/*
 * Bundles the state of one ad request: shared mutable flags and a disposable slot held in Ref
 * boxes, so every holder sees the same updates, plus the ad data, position, indices, activity, two
 * densities and the target container.
 */
package ad

import android.app.Activity
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdConfig(
    val listener: Ref.BooleanRef,
    val position: Int,
    val stateTracker: AdEventCallback,
    val density: Float,
    val loadedFlag: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val extra: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<Disposable?>,
    val shownFlag: Ref.BooleanRef,
    val adInfo: AdvertInfoBean,
    val adIndex: Int,
    val activity: Activity,
    val density2: Float,
    val container: ViewGroup,
)
