// Stand-in for the CSJ ad SDK's express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd), a banner or a
// feed ad: render() reports a placeholder view of the requested size; its exposure comes when it is on
// screen; tapping it reports the click and closes it through the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class TTNativeExpressAd {
    /** The height of an ad that was asked for with height 0, in dp. */
    private static final int OWN_HEIGHT_DP = 120;
    private final Context context;
    private final AdSlot slot;
    private final String kind;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot, String kind) {
        this.context = context;
        this.slot = slot;
        this.kind = kind;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** A banner of several ads would slide every interval; the stand-in's banner holds one. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                float density = context.getResources().getDisplayMetrics().density;
                float widthDp = slot.getExpressViewAcceptedWidth();
                float heightDp = slot.getExpressViewAcceptedHeight() > 0 ? slot.getExpressViewAcceptedHeight() : OWN_HEIGHT_DP;
                final View view = StandIn.placeholder(context, kind);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightDp * density)));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(v, 0);
                        }
                        // Every tap here reports a dislike and so closes the ad; the SDK calls
                        // onSelected only when the user picks a reason in its dislike dialog.
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, "不感兴趣", false);
                        }
                    }
                });
                StandIn.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow(view, 0);
                        }
                    }
                });
                // Rendering always succeeds and onRenderFail is never called, unlike the SDK,
                // whose rendering can fail.
                if (listener != null) {
                    listener.onRenderSuccess(view, widthDp, heightDp);
                }
            }
        }, 0);
    }
}
