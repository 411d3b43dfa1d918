// Stand-in for the GDT ad SDK's native express loader (com.qq.e.ads.nativ.NativeExpressAD): loadAD reports
// placeholder ad views on the main thread, or the SDK's error for a position id marked as failing.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adViews);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onNoAD(AdError error);
    }

    /** The stand-in has no video to play. */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(final int count) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(posId)) {
                    listener.onNoAD(StandIn.noAd(posId));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    views.add(new NativeExpressADView(context, size, listener));
                }
                listener.onADLoaded(views);
            }
        }, StandIn.answerDelay(posId));
    }
}
