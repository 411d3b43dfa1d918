/*
 * Forwards a dislike choice from the Pangle dislike dialog to the banner handler; cancel and show
 * events are ignored.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdCallback listener;

    public DislikeCallback(BannerExpressAdHandler handler) {
        this.listener = handler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int index, String value, boolean enforce) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the chosen text is passed on; index and enforce are dropped.
        listener.onDislikeSelected(value);
    }

    @Override
    public void onShow() {
    }
}
