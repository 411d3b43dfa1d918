// Stand-in for the Kuaishou ad SDK's interstitial (com.kwad.sdk.api.KsInterstitialAd): a full-screen
// placeholder that closes when tapped or after StandIn.SHOW_MILLIS.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private Dialog dialog;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(final Activity activity, KsVideoPlayConfig config) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                dialog = StandIn.fullScreen(activity, "插屏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        // A tap reports the click and then closes the ad, and onSkippedAd is never
                        // reported; in the SDK a click does not by itself close the interstitial.
                        close();
                    }
                });
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing() && listener != null) {
                            listener.onVideoPlayEnd();
                        }
                        close();
                    }
                }, StandIn.SHOW_MILLIS);
            }
        }, 0);
    }

    private void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        }
    }
}
