/*
 * Adapts the Pangle native express load listener to NativeAdListener, forwarding errors and
 * non-empty ad lists to the handler given at construction.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class CsjNativeExpressForwarder implements TTAdNative.NativeExpressAdListener {
    public final NativeAdListener callback;

    public CsjNativeExpressForwarder(NativeExpressAdHandler handler) {
        this.callback = handler;
    }

    @Override
    public void onError(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "p1");
        callback.onError(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> adViews) {
        Intrinsics.checkNotNullParameter(adViews, "adViews");
        // An empty list is dropped silently, so the handler hears of neither a load nor an error
        // for it.
        if (adViews.isEmpty()) {
            return;
        }
        callback.onNativeExpressAdLoad(adViews);
    }
}
