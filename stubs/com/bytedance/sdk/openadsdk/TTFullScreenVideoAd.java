// Stand-in for the CSJ ad SDK's full-screen video (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): shown as
// a full-screen placeholder that closes when tapped (skip) or after StandIn.SHOW_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private Dialog dialog;
    private boolean closed;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(final Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // Here a tap skips the ad and onAdVideoBarClick is never reported; in the SDK,
                // tapping the ad's bar reports onAdVideoBarClick.
                dialog = StandIn.fullScreen(activity, "插屏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close(false);
                    }
                });
                if (listener != null) {
                    listener.onAdShow();
                }
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        close(true);
                    }
                }, StandIn.SHOW_MILLIS);
            }
        }, 0);
    }

    private void close(boolean complete) {
        if (closed) {
            return;
        }
        closed = true;
        dialog.dismiss();
        if (listener != null) {
            if (complete) {
                listener.onVideoComplete();
            } else {
                listener.onSkippedVideo();
            }
            listener.onAdClose();
        }
    }
}
