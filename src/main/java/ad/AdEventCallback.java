/*
 * Receives ad click, show, view and error events from an ad source.
 */
package ad;

public interface AdEventCallback {
    void onAdClick(int i);

    void onAdError(int i, int i2, String str, String str2);

    void onAdShow(int i);

    void onAdView(int i, int i2, android.view.View view);
}
