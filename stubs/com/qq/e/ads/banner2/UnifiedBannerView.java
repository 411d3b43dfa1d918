// Stand-in for the GDT ad SDK's banner (com.qq.e.ads.banner2.UnifiedBannerView), a view the app puts into its
// container: loadAD fills it with a placeholder; tapping it reports the click and closes it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(posId)) {
                    listener.onNoAD(StandIn.noAd(posId));
                    return;
                }
                View view = StandIn.placeholder(getContext(), "横幅");
                // In this stub a tap reports a click and closes the banner, and
                // onADLeftApplication is never called, unlike the GDT SDK, which opens the ad's
                // landing page.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                        removeAllViews();
                        listener.onADClosed();
                    }
                });
                addView(view);
                listener.onADReceive();
                StandIn.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
            }
        }, StandIn.answerDelay(posId));
    }
}
