/*
 * Adapts full-screen video ad events to an AdListener: the ad appearing counts as success and
 * closing is forwarded, while bar clicks, skips and completion are ignored.
 */
package ad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdListener listener;

    public FullScreenAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public final void onAdClose() {
        this.listener.onAdClose();
    }

    @Override
    public final void onAdShow() {
        // Showing maps to onSuccess only; the listener's own onAdShow is not called.
        this.listener.onSuccess();
    }

    @Override
    public final void onAdVideoBarClick() {
    }

    @Override
    public final void onSkippedVideo() {
    }

    @Override
    public final void onVideoComplete() {
    }
}
