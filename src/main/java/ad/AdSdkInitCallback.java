/*
 * Reports the result of the ad SDK's initialisation to an InitListener. A failure is logged first.
 * Success is passed on only while the shared AdCache weak reference still holds its object.
 */
package ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.nordevex.xlylyytest.SplashInitListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class AdSdkInitCallback implements TTAdSdk.Callback {
    public final InitListener listener;

    /**
     * The constructor replaces the shared AdCache weak reference with one to obj, discarding any
     * earlier owner.
     */
    public AdSdkInitCallback(Object obj, SplashInitListener splashInitListener) {
        this.listener = splashInitListener;
        AdCache.activityRef = new WeakReference<>(obj);
    }

    @Override
    public final void fail(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "p1");
        Logger.log(new Object[]{"广告sdk初始化失败"});
        this.listener.onFail();
    }

    @Override
    public final void success() {
        Reference activityRef = AdCache.activityRef;
        // If the referenced object has been collected, or the reference is null, success is
        // dropped and the listener hears neither onSuccess nor onFail.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        this.listener.onSuccess();
    }
}
