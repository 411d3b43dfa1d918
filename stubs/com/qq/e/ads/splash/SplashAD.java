// Stand-in for the GDT ad SDK's splash ad (com.qq.e.ads.splash.SplashAD): fetchAdOnly loads it, showAd puts a
// placeholder into the container; it is dismissed when tapped or after StandIn.SHOW_MILLIS.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.StandIn;

public class SplashAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * The context and fetchDelay are ignored here, while the SDK waits at most fetchDelay for an
     * ad; the answer comes at once, or after SLOW_MILLIS.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(posId)) {
                    listener.onNoAD(StandIn.noAd(posId));
                } else {
                    listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
                }
            }
        }, StandIn.answerDelay(posId));
    }

    public void showAd(ViewGroup container) {
        View view = StandIn.placeholder(container.getContext(), "开屏");
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dismissed) {
                    listener.onADClicked();
                }
                dismiss();
            }
        });
        // onADTick is never called here, unlike the SDK's splash, which reports its countdown
        // through it.
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, StandIn.SHOW_MILLIS);
            }
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
