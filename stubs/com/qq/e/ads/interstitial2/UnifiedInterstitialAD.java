// Stand-in for the GDT ad SDK's interstitial (com.qq.e.ads.interstitial2.UnifiedInterstitialAD): a placeholder
// dialog over the activity, full-screen or not; it closes when tapped or after StandIn.SHOW_MILLIS.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.comm.util.StandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load();
    }

    /**
     * Loads the same as loadAD here, while the SDK loads a full-screen interstitial through this
     * call and a half-screen one through loadAD.
     */
    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(posId)) {
                    listener.onNoAD(StandIn.noAd(posId));
                    return;
                }
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        }, StandIn.answerDelay(posId));
    }

    public void show() {
        open(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity, true);
    }

    private void open(final Activity activity, final boolean fullScreen) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                dialog = StandIn.dialog(activity, "插屏", fullScreen, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                        close();
                    }
                });
                listener.onADOpened();
                listener.onADExposure();
                StandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        close();
                    }
                }, StandIn.SHOW_MILLIS);
            }
        }, 0);
    }

    private void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            listener.onADClosed();
        }
    }
}
