/*
 * Every method is empty, so clicks, errors, shows and views delivered here are dropped. The object
 * holds no state, so one instance can serve any number of ads.
 */
package ad;

import android.view.View;

/**
 * The result callback of an insert-screen ad (AdCache.show): the ad shows and closes by itself, so no result
 * needs an answer.
 */
public final class EmptyAdEventCallback implements AdEventCallback {
    @Override
    public void onAdClick(int i) {
    }

    @Override
    public void onAdError(int i, int i2, String str, String str2) {
    }

    @Override
    public void onAdShow(int i) {
    }

    @Override
    public void onAdView(int i, int i2, View view) {
    }
}
