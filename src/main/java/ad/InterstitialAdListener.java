/*
 * Maps interstitial ad events onto an AdListener. A shown ad reports both onAdShow and onSuccess,
 * closing and skipping both report onAdClose, and a play error reports onError. Clicks, dismissal,
 * play start and play end are ignored.
 */
package ad;

import com.kwad.sdk.api.KsInterstitialAd;

public final class InterstitialAdListener implements KsInterstitialAd.AdInteractionListener {
    public final AdListener listener;

    public InterstitialAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClose();
    }

    @Override
    public final void onAdShow() {
        this.listener.onAdShow();
        this.listener.onSuccess();
    }

    @Override
    public final void onPageDismiss() {
    }

    @Override
    public final void onSkippedAd() {
        this.listener.onAdClose();
    }

    @Override
    public final void onVideoPlayEnd() {
    }

    @Override
    public final void onVideoPlayError(int i, int i2) {
        // The first int becomes the code and the second is passed as text, e.g. (3, 12) yields
        // onError(3, "12").
        this.listener.onError(i, String.valueOf(i2));
    }

    @Override
    public final void onVideoPlayStart() {
    }
}
