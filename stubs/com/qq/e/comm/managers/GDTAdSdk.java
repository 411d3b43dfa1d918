// Stand-in for the GDT ad SDK's entry point (com.qq.e.comm.managers.GDTAdSdk): initWithoutStart keeps the
// app id, start reports on the main thread (success once an app id was given).
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.StandIn;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(final OnStartListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onStartFailed(new IllegalStateException("GDTAdSdk is not initialised with an app id"));
                } else {
                    listener.onStartSuccess();
                }
            }
        }, 0);
    }
}
