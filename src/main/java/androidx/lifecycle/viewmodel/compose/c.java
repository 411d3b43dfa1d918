/*
 * Runs the splash start-up when the consent dialog calls back. It creates a WeChat API object on
 * the Application context, stores it in AdCache.wxApi and registers it. It then starts crash
 * reporting, and finally either initialises the ad SDK or goes straight to the main screen,
 * depending on adEnabled.
 */
package androidx.lifecycle.viewmodel.compose;

import com.nordevex.xlylyytest.SplashActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ad.AdCache;
import callback.DialogCallback;

/** The consent dialog's "continue": the start-up that SplashActivity runs for a user who has agreed before. */
public final class c implements DialogCallback {
    public final SplashActivity activity;

    public c(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        // 注册微信SDK
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity.getApplication(), "YOUR_WECHAT_APP_ID", true);
        AdCache.wxApi = wxApi;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        activity.initCrashReport();
        if (activity.adEnabled) {
            activity.initAdSdk();
        } else {
            activity.goToMain();
        }
    }
}
