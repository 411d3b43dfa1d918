// Stand-in for the Kuaishou ad SDK's entry point (com.kwad.sdk.api.KsAdSDK): init keeps the context and reports
// to the config's init callback on the main thread; loads need it, as the SDK's do.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    static Context context;
    private static final KsLoadManager loadManager = new KsLoadManager();

    private KsAdSDK() {
    }

    public static void init(Context appContext, final SdkConfig config) {
        boolean hasAppId = config.appId != null && !config.appId.isEmpty();
        if (hasAppId) {
            context = appContext.getApplicationContext();
        }
        if (config.initCallback == null) {
            return;
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    config.initCallback.onSuccess();
                } else {
                    config.initCallback.onFail(40001, "KsAdSDK is initialised without an app id");
                }
            }
        }, 0);
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
