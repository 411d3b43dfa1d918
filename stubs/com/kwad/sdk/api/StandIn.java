// Stand-in helper of the Kuaishou ad SDK stand-in (com.kwad.sdk.api), not a class of the SDK: the plain
// placeholder that every Kuaishou stand-in ad shows, and the main-thread posting of its callbacks.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class StandIn {
    /** How long a splash, interstitial or reward ad stays before it ends by itself. */
    static final long SHOW_MILLIS = 3000;
    static final int NO_AD = 40003;

    private StandIn() {
    }

    /** Kuaishou position ids are numbers: the server's data marks one as failing with a minus sign. */
    static boolean fails(KsScene scene) {
        return scene.getPosId() < 0;
    }

    static String noAd(KsScene scene) {
        return "no ad for position id " + scene.getPosId();
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A solid block with the word 广告, the ad's kind and the platform. */
    static TextView placeholder(Context context, String kind) {
        TextView view = new TextView(context);
        view.setText("广告 " + kind + " ks");
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFC2185B);
        return view;
    }

    /** Runs the exposure once the view is on screen. */
    static void whenShown(View view, final Runnable exposure) {
        if (view.isAttachedToWindow()) {
            post(exposure, 0);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(exposure, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** An interstitial or a reward video: a full-screen dialog over the activity that holds the placeholder. */
    static Dialog fullScreen(Activity activity, String kind, View.OnClickListener onClick) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = placeholder(activity, kind);
        view.setOnClickListener(onClick);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
