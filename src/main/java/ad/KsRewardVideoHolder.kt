/*
 * Carries one Ks reward video load's settings, together with the shared Ref flags and Disposable
 * holder that KsRewardVideoListener reads and passes on to AdLoader.
 */
package ad

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class KsRewardVideoHolder(
    val density: Float,
    val adType: Int,
    val codeType: Int,
    val adIndex: Int,
    val activity: Activity,
    val advert: AdvertInfoBean,
    val callback: AdEventCallback,
    val codeId: String,
    val loadedFlag: Ref.BooleanRef,
    val adHolder: Ref.BooleanRef,
    val clickFlag: Ref.BooleanRef,
    val renderFlag: Ref.BooleanRef,
    val shownFlag: Ref.BooleanRef,
    val stateTracker: Ref.ObjectRef<Disposable?>
)
