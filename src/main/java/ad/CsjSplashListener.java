/*
 * Receives Pangle splash load and render events for one activity and reports failures to an
 * AdFailureHandler as a code and message. A render success caches the ad in AdCache.splashAd,
 * attaches a SplashAdListener built on the same handler, and passes the handler's shared flags and
 * holder to AdLoader.onCsjClick. Both load callbacks first reapply AutoSize's global density for
 * the activity.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import me.jessyan.autosize.AutoSize;

public final class CsjSplashListener implements TTAdNative.CSJSplashAdListener {
    public final Activity activity;
    public final AdFailureHandler callback;

    public CsjSplashListener(Activity activity, AdFailureHandler callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        AutoSize.autoConvertDensityOfGlobal(activity);
        // A null error ends the call after the density reset, so the handler is never told of that
        // failure.
        if (error == null) {
            return;
        }
        int code = error.getCode();
        String msg = error.getMsg();
        Intrinsics.checkNotNullExpressionValue(msg, "getMsg(...)");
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
        Intrinsics.checkNotNullExpressionValue(msg, "getMsg(...)");
        callback.onLoadFailed(code, msg);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        AdCache.splashAd = ad;
        AdFailureHandler handler = this.callback;
        ad.setSplashAdListener(new SplashAdListener(handler));
        AdLoader.onCsjClick(handler.getLoadedFlag(), handler.getListener(), handler.getClickFlag(),
                handler.getAdHolder(), handler.getCallback(), handler.getNumber().intValue(), null);
    }
}
