// Stand-in for the Kuaishou ad SDK's reward video (com.kwad.sdk.api.KsRewardVideoAd): shown as a full-screen
// placeholder; after StandIn.SHOW_MILLIS the video has played to its end, the reward is verified and the page
// is dismissed.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardVerify(Map<Object, Object> extra);

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStep);
    }

    /** A loaded ad can be shown once. */
    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(final Activity activity, KsVideoPlayConfig config) {
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = StandIn.fullScreen(activity, "激励视频", null);
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVideoPlayEnd();
                            listener.onRewardVerify();
                            // Both reward callbacks always fire, the map one with an empty map,
                            // and onVideoSkipToEnd never fires; in the SDK the reward depends on
                            // its own checks.
                            listener.onRewardVerify(new HashMap<Object, Object>());
                        }
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onPageDismiss();
                        }
                    }
                }, StandIn.SHOW_MILLIS);
            }
        }, 0);
    }
}
