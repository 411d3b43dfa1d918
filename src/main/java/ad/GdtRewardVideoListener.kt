/*
 * Handles GDT reward video events, with a RenderFailCallback as the shared state. On load, the
 * cached AdCache ad is shown only while three flags are all unset. Show sets adHolder and reports
 * code 2. Reward goes to onGdtClick, close goes to onGdtTimeout, and errors go to retryGdt with
 * the holder's context.
 */
package ad

import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

class GdtRewardVideoListener(
    private val holder: RenderFailCallback
) : RewardVideoADListener {
    override fun onReward(p0: MutableMap<Any?, Any?>) {
        // Delivering the reward, not a tap, is what routes to onGdtClick, with 0 and no view.
        AdLoader.onGdtClick(
            holder.listener, holder.loadedFlag, holder.clickFlag, holder.adHolder2,
            holder.stateTracker, 0, null
        )
    }

    override fun onADShow() {
        holder.adHolder.element = true
        holder.stateTracker.onAdShow(2)
    }

    override fun onADExpose() = Unit

    override fun onADClick() = Unit

    override fun onVideoComplete() {
    }

    override fun onADClose() {
        AdLoader.onGdtTimeout(
            holder.listener, holder.extra, holder.adHolder2, holder.stateTracker
        )
    }

    override fun onVideoCached() {
    }

    override fun onError(e: AdError) {
        val code = e.errorCode
        val message = e.errorMsg
        AdLoader.retryGdt(
            holder.listener,
            holder.position,
            holder.stateTracker,
            holder.adInfo,
            holder.loadedFlag,
            holder.adHolder2,
            holder.adIndex,
            holder.activity,
            holder.density,
            holder.container,
            holder.adHolder,
            holder.clickFlag,
            holder.extra,
            code,
            message
        )
    }

    override fun onADLoad() {
        // showAD runs only when listener, loadedFlag and clickFlag are all false and the cached ad
        // exists and reports isValid. Otherwise the load callback does nothing.
        if (!holder.listener.element && !holder.loadedFlag.element && !holder.clickFlag.element) {
            AdCache.gdtRewardAd?.takeIf { it.isValid() }?.showAD()
        }
    }
}
