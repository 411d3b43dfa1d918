// Stand-in for the Kuaishou ad SDK's loader (com.kwad.sdk.api.KsLoadManager): each load reports on the main
// thread, ads with placeholder views, or the SDK's error for a position id marked as failing (or before init).
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KsLoadManager {
    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    /** Ad callback of a load that got past the error checks. */
    private interface Fill {
        void run();
    }

    private interface Failure {
        void report(int code, String msg);
    }

    private static void load(final KsScene scene, final Failure error, final Fill fill) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (KsAdSDK.context == null) {
                    error.report(40002, "KsAdSDK is not initialised");
                } else if (StandIn.fails(scene)) {
                    error.report(StandIn.NO_AD, StandIn.noAd(scene));
                } else {
                    fill.run();
                }
            }
        }, 0);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        load(scene, new Failure() {
            @Override
            public void report(int code, String msg) {
                listener.onError(code, msg);
            }
        }, new Fill() {
            @Override
            public void run() {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        load(scene, new Failure() {
            @Override
            public void report(int code, String msg) {
                listener.onError(code, msg);
            }
        }, new Fill() {
            @Override
            public void run() {
                List<KsFeedAd> ads = new ArrayList<>();
                // Exactly adNum ads are given, and one when adNum is 0 or less; the SDK may fill
                // fewer ads than were asked for.
                for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                    ads.add(new KsFeedAd(scene.getWidth()));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        load(scene, new Failure() {
            @Override
            public void report(int code, String msg) {
                listener.onError(code, msg);
            }
        }, new Fill() {
            @Override
            public void run() {
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        load(scene, new Failure() {
            @Override
            public void report(int code, String msg) {
                listener.onError(code, msg);
            }
        }, new Fill() {
            @Override
            public void run() {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }
}
