/*
 * Handles GDT splash callbacks using an AdParams holder. A load goes to onGdtClick with extra read
 * as a Number. Present sets clickFlag and reports show code 2. Dismiss goes to onGdtTimeout, and
 * no-ad errors go to retryGdt. Click, tick and exposure events are ignored.
 */
package ad

import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class GdtSplashListener(private val holder: AdParams) : SplashADListener {
    override fun onADDismissed() {
        val e = holder
        AdLoader.onGdtTimeout(e.listener, e.loadedFlag, e.adHolder, e.stateTracker)
    }

    override fun onNoAD(e: AdError) {
        val code = e.errorCode
        val message = e.errorMsg
        // This shadows the AdError parameter. code and message are read from it first, so every
        // later e means the holder.
        val e = holder
        AdLoader.retryGdt(
            e.listener,
            e.position,
            e.stateTracker,
            e.adInfo,
            e.renderFlag,
            e.adHolder,
            e.adIndex,
            e.activity,
            e.density,
            e.container,
            e.clickFlag,
            e.shownFlag,
            e.loadedFlag,
            code,
            message
        )
    }

    override fun onADPresent() {
        val e = holder
        // Here clickFlag records that the splash was presented, not that it was tapped.
        e.clickFlag.element = true
        e.stateTracker.onAdShow(2)
    }

    override fun onADClicked() {
    }

    override fun onADTick(p0: Long) {
    }

    override fun onADExposure() {
    }

    override fun onADLoaded(p0: Long) {
        val e = holder
        AdLoader.onGdtClick(
            e.listener,
            e.renderFlag,
            e.shownFlag,
            e.adHolder,
            e.stateTracker,
            (e.extra as Number).toInt(),
            null
        )
    }
}
