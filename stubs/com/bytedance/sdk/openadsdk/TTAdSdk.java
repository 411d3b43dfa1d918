// Stand-in for the CSJ ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk): init keeps the config,
// start reports success on the main thread once an app id was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager manager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    /**
     * Only the config is kept and the context is ignored, whereas the SDK starts its own
     * initialisation with both.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                    callback.fail(4000, "TTAdSdk is not initialised with an app id");
                } else {
                    callback.success();
                }
            }
        }, 0);
    }

    public static TTAdManager getAdManager() {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
