/*
 * Holds process-wide static ad state: one shared AdLoader, a weakly held activity, a WeChat API
 * handle, and the latest reward and splash ads from several SDKs. show checks its arguments and
 * hands the request to the shared loader.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

public abstract class AdCache {
    public static final AdLoader loader = new AdLoader();
    /**
     * Held weakly so this static field alone does not keep an activity from being garbage
     * collected after it is destroyed.
     */
    public static WeakReference activityRef;
    public static IWXAPI wxApi;
    public static TTRewardVideoAd csjRewardAd;
    public static RewardVideoAD gdtRewardAd;
    public static KsRewardVideoAd ksRewardAd;
    /**
     * Set by CsjSplashListener when a splash render succeeds.
     */
    public static CSJSplashAd splashAd;
    public static SplashAD gdtSplashAd;

    public static final void show(Activity activity, AdvertInfoBean advertInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(advertInfo, "advertInfo");
        // Each call builds a fresh EmptyAdEventCallback and passes 5 with a null argument to the
        // shared loader.
        loader.loadAdvert(activity, 5, advertInfo, null, new EmptyAdEventCallback());
    }
}
