/*
 * Receives Pangle native express load results for a banner handler, reapplying AutoSize density
 * for the activity before passing an error or the ad list on.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public final class TtNativeExpressListener implements TTAdNative.NativeExpressAdListener {
    public final NativeAdListener callback;
    public final Activity activity;

    public TtNativeExpressListener(Activity activity, BannerExpressAdHandler callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "p1");
        AutoSize.autoConvertDensityOfGlobal(activity);
        callback.onError(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        AutoSize.autoConvertDensityOfGlobal(activity);
        // A null list is dropped after the density reset; an empty list, unlike in
        // CsjNativeExpressForwarder, is still passed on.
        if (ads == null) {
            return;
        }
        callback.onNativeExpressAdLoad(ads);
    }
}
