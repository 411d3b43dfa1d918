/*
 * Receives the load result of a full-screen video ad. Once the ad is cached, it shows the ad in
 * the given activity and attaches a FullScreenAdListener, so later show and close events reach the
 * same AdListener. Both the error path and the cached path first reapply global density adaptation
 * for the activity.
 */
package ad;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenAdLoader implements TTAdNative.FullScreenVideoAdListener {
    public final android.app.Activity activity;
    public final AdListener listener;

    public FullScreenAdLoader(android.app.Activity activity, AdListener adListener) {
        this.activity = activity;
        this.listener = adListener;
    }

    @Override
    public final void onError(int i, String str) {
        me.jessyan.autosize.AutoSize.autoConvertDensityOfGlobal(this.activity);
        // String.valueOf turns a null message into the text "null", so the listener always gets a
        // non-null string.
        this.listener.onError(i, String.valueOf(str));
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
    }

    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
        android.app.Activity activity = this.activity;
        me.jessyan.autosize.AutoSize.autoConvertDensityOfGlobal(activity);
        // A null ad is ignored silently, and the listener then gets no callback at all.
        if (tTFullScreenVideoAd != null) {
            tTFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            tTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(this.listener));
        }
    }
}
