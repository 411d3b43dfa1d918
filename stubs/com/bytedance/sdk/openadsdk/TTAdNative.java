// Stand-in for the CSJ ad SDK's loader (com.bytedance.sdk.openadsdk.TTAdNative): each load reports on the
// main thread, an ad with a placeholder view, or the SDK's error for a code id marked as failing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    static final int NO_AD = 20001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    private static String noAd(AdSlot slot) {
        return "no ad for code id " + slot.getCodeId();
    }

    /**
     * timeoutMillis is ignored. A "slow" code id answers after SLOW_MILLIS with no timeout error,
     * while the real SDK reports a load failure once the timeout passes.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(slot.getCodeId())) {
                    listener.onSplashLoadFail(new CSJAdError(NO_AD, noAd(slot)));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd();
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        }, StandIn.answerDelay(slot.getCodeId()));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "横幅");
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "信息流");
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final String kind) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(slot.getCodeId())) {
                    listener.onError(NO_AD, noAd(slot));
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                // Always exactly max(1, adCount) ads, for example 3 for an adCount of 3 and 1 for
                // 0. The real SDK may return fewer than requested.
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(context, slot, kind));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        }, StandIn.answerDelay(slot.getCodeId()));
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(slot.getCodeId())) {
                    listener.onError(NO_AD, noAd(slot));
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            }
        }, StandIn.answerDelay(slot.getCodeId()));
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.fails(slot.getCodeId())) {
                    listener.onError(NO_AD, noAd(slot));
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
            }
        }, StandIn.answerDelay(slot.getCodeId()));
    }
}
