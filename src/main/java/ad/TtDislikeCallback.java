/*
 * Forwards a dislike choice from the Pangle dislike dialog to a native express handler; cancel and
 * show events are ignored.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class TtDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdCallback listener;

    public TtDislikeCallback(NativeExpressAdHandler handler) {
        this.listener = handler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int index, String value, boolean enforce) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the chosen text reaches the handler; index and enforce are dropped.
        listener.onDislikeSelected(value);
    }

    @Override
    public void onShow() {
    }
}
