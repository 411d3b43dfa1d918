package ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import me.jessyan.autosize.AutoSize;

/**
 * Splash-ad callbacks for the CSJ SDK. Failures reach the handler with code and message; a
 * rendered ad is cached, wired to its listener and shown.
 */
public final class CsjSplashListener implements TTAdNative.CSJSplashAdListener {
    public final Activity activity;
    public final AdFailureHandler callback;

    public CsjSplashListener(Activity activity, AdFailureHandler callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // AutoSize density is reapplied before the null check, so it runs even when no error
        // object arrives.
        AutoSize.autoConvertDensityOfGlobal(activity);
        // With a null error, nothing reaches the handler.
        if (error == null) {
            return;
        }
        int code = error.getCode();
        String msg = error.getMsg();
        h0.b.l(msg, "getMsg(...)");
        callback.onLoadFailed(code, msg);
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        AutoSize.autoConvertDensityOfGlobal(activity);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        if (error == null) {
            return;
        }
        int code = error.getCode();
        String msg = error.getMsg();
        h0.b.l(msg, "getMsg(...)");
        callback.onLoadFailed(code, msg);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        h0.b.m(ad, "ad");
        // Kept in AdCache so the rendered ad stays reachable after this callback returns.
        AdCache.splashAd = ad;
        AdFailureHandler handler = this.callback;
        ad.setSplashAdListener(new CsjSplashAdListener(handler));
        handler.successFlag.a = true;
        // This path passes platform 1; the GDT express listener passes 2.
        handler.callback.setAdPlatform(1);
        AdLoader.onCsjSplashShow(handler.loadedFlag, handler.shownFlag, handler.renderFlag,
                handler.adHolder, handler.callback, ((Number) handler.adIndex).intValue(), null);
    }
}
