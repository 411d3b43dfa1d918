/*
 * Forwards a shown CSJ reward video's events to AdLoader, using the state held in the load
 * listener's NativeExpressAdHandler. The show, the close and the later result therefore all act on
 * the flags and Disposable of the request that loaded the ad. Only show, close, video error and an
 * arriving reward do anything. Bar clicks, completion, reward verification and skips are ignored,
 * so a skip by itself reports nothing.
 */
package ad

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** The events of a shown CSJ reward video, passed on to AdLoader with its load listener's state. */
class CsjRewardInteractionListener(
    private val videoLoader: CsjRewardVideoLoadListener
) : TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Sets the shown flag before reporting the show, so later callbacks see it set.
     */
    override fun onAdShow() {
        videoLoader.handler.shownFlag.element = true
        videoLoader.handler.stateTracker.onAdShow(1)
    }

    override fun onAdVideoBarClick() {
    }

    /**
     * Closing the ad goes through the same path as a timeout.
     */
    override fun onAdClose() {
        AdLoader.onCsjTimeout(videoLoader.handler.listener, videoLoader.handler.renderFlag, videoLoader.handler.adHolder, videoLoader.handler.stateTracker)
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError() {
        // This callback carries no code, so the retry gets -1 and "videoError".
        videoLoader.handler.run {
            AdLoader.retryCsj(density, position, adIndex, -1, activity, adInfo, stateTracker, "videoError", listener, loadedFlag, shownFlag, clickFlag, renderFlag, adHolder)
        }
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
    }

    override fun onSkippedVideo() {
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        // An arriving reward is reported through the click path, with 0 and no extra data.
        videoLoader.handler.run {
            // The arrival is forwarded whatever isRewardValid, rewardType or extraInfo hold.
            AdLoader.onCsjClick(listener, loadedFlag, clickFlag, adHolder, stateTracker, 0, null)
        }
    }
}
