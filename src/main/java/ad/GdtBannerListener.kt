/*
 * Sends GDT banner events to AdLoader, taking all shared state from an AdConfig. A received ad
 * sets loadedFlag, reports show code 2 through stateTracker and then goes to onGdtClick. Close
 * goes to onGdtTimeout, and no-ad errors go to retryGdt with the config's full context. Exposure,
 * click and leave-application events are ignored.
 */
package ad

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError

class GdtBannerListener(
    private val holder: AdConfig
) : UnifiedBannerADListener {
    override fun onADReceive() {
        val e = holder
        // loadedFlag is set before onGdtClick runs, so that handler already sees the banner as
        // loaded.
        e.loadedFlag.element = true
        // stateTracker here is a callback that takes show codes; this path reports 2.
        e.stateTracker.onAdShow(2)
        // 广告加载成功即视为展示成功
        AdLoader.onGdtClick(
            e.listener,
            e.clickFlag,
            e.extra,
            e.adHolder,
            e.stateTracker,
            e.density.toInt(),
            null
        )
    }

    override fun onADClosed() {
        val e = holder
        val adHolder = e.adHolder
        AdLoader.onGdtTimeout(e.listener, e.shownFlag, adHolder, e.stateTracker)
    }

    override fun onADExposure() = Unit

    override fun onADClicked() = Unit

    override fun onADLeftApplication() = Unit

    override fun onNoAD(p0: AdError) {
        val code = p0.errorCode
        val message = p0.errorMsg
        val e = holder
        AdLoader.retryGdt(
            e.listener,
            e.position,
            e.stateTracker,
            e.adInfo,
            e.clickFlag,
            e.adHolder,
            e.adIndex,
            e.activity,
            e.density2,
            e.container,
            e.loadedFlag,
            e.extra,
            e.shownFlag,
            code,
            message
        )
    }
}
