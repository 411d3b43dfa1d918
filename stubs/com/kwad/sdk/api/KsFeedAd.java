// Stand-in for the Kuaishou ad SDK's feed ad (com.kwad.sdk.api.KsFeedAd): render reports a placeholder view;
// its exposure comes when it is on screen; tapping it reports the click and the dislike that closes it.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

public class KsFeedAd {
    /** The height of a feed ad, in dp. */
    private static final int HEIGHT_DP = 120;
    private final int widthPx;
    private AdInteractionListener listener;

    KsFeedAd(int widthPx) {
        this.widthPx = widthPx;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no video to play. */
    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void render(final AdRenderListener renderListener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                View view = StandIn.placeholder(KsAdSDK.context, "信息流");
                float density = KsAdSDK.context.getResources().getDisplayMetrics().density;
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT, (int) (HEIGHT_DP * density)));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked();
                            // Every tap also reports a dislike, so the app closes the ad; the SDK
                            // reports onDislikeClicked only when its dislike control is used.
                            listener.onDislikeClicked();
                        }
                    }
                });
                StandIn.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
                // Rendering always succeeds and onAdRenderFailed is never called, unlike the SDK,
                // whose rendering can fail.
                renderListener.onAdRenderSuccess(view);
            }
        }, 0);
    }
}
