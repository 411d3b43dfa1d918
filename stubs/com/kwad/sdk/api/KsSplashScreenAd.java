// Stand-in for the Kuaishou ad SDK's splash ad (com.kwad.sdk.api.KsSplashScreenAd): its view is a placeholder
// that ends when tapped (skip) or after StandIn.SHOW_MILLIS (show end).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {
    private boolean ended;

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandIn.placeholder(context, "开屏");
        // A tap counts as a skip and onAdClicked is never reported; in the SDK a tap on the ad
        // reports a click, and only its skip control reports onSkippedAd.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ended) {
                    ended = true;
                    listener.onSkippedAd();
                }
            }
        });
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ended) {
                            ended = true;
                            listener.onAdShowEnd();
                        }
                    }
                }, StandIn.SHOW_MILLIS);
            }
        });
        return view;
    }
}
