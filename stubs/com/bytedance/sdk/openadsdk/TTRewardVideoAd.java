// Stand-in for the CSJ ad SDK's reward video (com.bytedance.sdk.openadsdk.TTRewardVideoAd): shown as a
// full-screen placeholder; after StandIn.SHOW_MILLIS the video is over, the reward is granted and it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(final Activity activity) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = StandIn.fullScreen(activity, "激励视频", null);
                if (listener != null) {
                    listener.onAdShow();
                }
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVideoComplete();
                            // The reward is always verified, with amount 1, and the video cannot
                            // be skipped; in the SDK the reward depends on its own checks.
                            listener.onRewardVerify(true, 1, "reward", 0, "");
                            listener.onRewardArrived(true, 0, null);
                        }
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                }, StandIn.SHOW_MILLIS);
            }
        }, 0);
    }
}
