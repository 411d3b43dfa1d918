// Stand-in for the CSJ ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): shown as a placeholder
// that fills the container; it closes when tapped (skip) or after StandIn.SHOW_MILLIS (countdown over).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public final class CSJSplashAd {
    static final int CLOSE_SKIP = 1;
    static final int CLOSE_COUNTDOWN_OVER = 2;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd() {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        View view = StandIn.placeholder(container.getContext(), "开屏");
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // In this stub a tap anywhere on the ad reports a click and then closes it as a skip,
        // unlike the CSJ SDK's splash, which has a separate skip button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !closed) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
                close(CLOSE_SKIP);
            }
        });
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        close(CLOSE_COUNTDOWN_OVER);
                    }
                }, StandIn.SHOW_MILLIS);
            }
        });
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
