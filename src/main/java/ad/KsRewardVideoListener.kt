/*
 * Turns Ks reward video playback events into AdLoader calls, using a KsRewardVideoHolder. Start
 * sets adHolder and reports code 3. Playing to the end goes to onKsClick. Dismiss and skip-to-end
 * both go to onKsTimeout, and play errors go to retryKs. Reward verification callbacks are
 * ignored.
 */
package ad

import com.kwad.sdk.api.KsRewardVideoAd

class KsRewardVideoListener(private val holder: KsRewardVideoHolder) :
    KsRewardVideoAd.RewardAdInteractionListener {
    override fun onAdClicked() = Unit

    override fun onPageDismiss() {
        AdLoader.onKsTimeout(
            holder.loadedFlag, holder.shownFlag, holder.stateTracker, holder.callback
        )
    }

    /**
     * Retries with the SDK's code, and its extra code as the message.
     */
    override fun onVideoPlayError(code: Int, extra: Int) {
        with(holder) {
            AdLoader.retryKs(
                density,
                adType,
                adIndex,
                code,
                activity,
                advert,
                callback,
                extra.toString(),
                loadedFlag,
                clickFlag,
                adHolder,
                renderFlag,
                shownFlag,
                stateTracker
            )
        }
    }

    override fun onVideoPlayEnd() {
        with(holder) {
            // Finishing the video, not a tap, is what reaches onKsClick here, with 0 and no view.
            AdLoader.onKsClick(loadedFlag, clickFlag, renderFlag, stateTracker, callback, 0, null)
        }
    }

    override fun onVideoPlayStart() {
        with(holder) {
            // adHolder is set before onAdShow(3), so the flag is already true when the callback
            // runs.
            adHolder.element = true
            callback.onAdShow(3)
        }
    }

    /**
     * Skipping ends at the same timeout path as dismissing the page, so a skipped video never
     * reaches onKsClick.
     */
    override fun onVideoSkipToEnd(duration: Long) {
        with(holder) {
            AdLoader.onKsTimeout(
                loadedFlag, shownFlag, stateTracker, callback
            )
        }
    }

    override fun onRewardVerify(rewardVerify: MutableMap<Any?, Any?>?) = Unit

    override fun onRewardVerify() = Unit

    override fun onExtraRewardVerify(rewardType: Int) = Unit

    override fun onRewardStepVerify(taskType: Int, currentTaskStep: Int) = Unit
}
