/*
 * Dispatches on kind inside run, treating target as whatever that kind needs: kind 18 expects a
 * SplashInitListener, kind 19 a SplashActivity, and other kinds do nothing in run. As an
 * InitListener, onSuccess and onFail both call run, so an SDK start that succeeds or fails still
 * moves the splash on to its next step. The ResponseListener methods have empty bodies, which is
 * how a response is ignored.
 */
package task;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.nordevex.xlylyytest.ActivityAdCallback;
import com.nordevex.xlylyytest.SplashActivity;
import com.nordevex.xlylyytest.SplashInitListener;

import ad.AdCache;
import ad.InitListener;
import ad.KsCustomControllerImpl;
import ad.KsInitListener;
import app.network.ResponseListener;
import config.AdConfigStore;

/**
 * One task class for several small jobs, picked by kind: 16 ignores a response; 18 goes on from
 * the GDT start to the Kuaishou init, and 19 from there to the splash ad; 22 and 24 are tasks of
 * the web page (24 holds the page's progress indicator).
 */
public final class ActionTask implements Runnable, InitListener, ResponseListener {
    public final int kind;
    public final Object target;
    public Object indicator;

    public ActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The second argument is dropped and target stays null, so only kinds that never read target
     * may use this constructor.
     */
    public ActionTask(int kind, int unused) {
        this(null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                // 快手初始化，完成后加载开屏广告
                SplashActivity activity = ((SplashInitListener) target).activity;
                ActionTask next = new ActionTask(activity, 19);
                // With no Kuaishou app id the SDK is not started, and the splash ad step runs at
                // once on this thread. Otherwise that step is handed to KsInitListener inside the
                // SDK config.
                if (AdConfigStore.ksAppId.isEmpty()) {
                    next.run();
                } else {
                    KsAdSDK.init(activity, new SdkConfig.Builder().appId(AdConfigStore.ksAppId).showNotification(true)
                            .debug(false).customController(new KsCustomControllerImpl())
                            .setInitCallback(new KsInitListener(next)).build());
                }
                return;
            }
            case 19: {
                SplashActivity activity = (SplashActivity) target;
                // Ad type 1 is the splash placement, the same type AdLoaderTest loads as the
                // splash ad.
                AdCache.loader.loadAdvert(activity, 1, AdConfigStore.splashAd, activity.splashContainer,
                        new ActivityAdCallback(activity, 0));
                return;
            }
            default:
        }
    }

    /** The SDK started or failed to: the splash goes on to the next SDK either way. */
    @Override
    public void onSuccess() {
        run();
    }

    @Override
    public void onFail() {
        run();
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onSuccess(String str) {
    }
}
