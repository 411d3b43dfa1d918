// Stand-in helper of the GDT ad SDK stand-in (com.qq.e), not a class of the SDK: the plain placeholder that
// every GDT stand-in ad shows, and the main-thread posting of its callbacks.
package com.qq.e.comm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandIn {
    /** How long a splash, interstitial or reward ad stays before it closes by itself. */
    public static final long SHOW_MILLIS = 3000;
    public static final long SLOW_MILLIS = 10000;
    public static final int NO_AD = 5004;

    private StandIn() {
    }

    /** A position id that the server's data marks as failing begins with "fail": its load reports the SDK's error. */
    public static boolean fails(String posId) {
        return posId == null || posId.isEmpty() || posId.startsWith("fail");
    }

    public static AdError noAd(String posId) {
        return new AdError(NO_AD, "no ad for position id " + posId);
    }

    /** A position id that the server's data marks as slow begins with "slow": its load answers after SLOW_MILLIS. */
    public static long answerDelay(String posId) {
        return posId != null && posId.startsWith("slow") ? SLOW_MILLIS : 0;
    }

    public static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A solid block with the word 广告, the ad's kind and the platform, filling its parent. */
    public static TextView placeholder(Context context, String kind) {
        TextView view = new TextView(context);
        view.setText("广告 " + kind + " gdt");
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1565C0);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Runs the exposure once the view is on screen. */
    public static void whenShown(View view, final Runnable exposure) {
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

    /** An interstitial or a reward video: a dialog over the activity that holds the placeholder. */
    public static Dialog dialog(Activity activity, String kind, boolean fullScreen, View.OnClickListener onClick) {
        Dialog dialog = fullScreen ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        View view = placeholder(activity, kind);
        view.setOnClickListener(onClick);
        float density = activity.getResources().getDisplayMetrics().density;
        dialog.setContentView(view, fullScreen ? view.getLayoutParams() : new ViewGroup.LayoutParams((int) (300 * density), (int) (250 * density)));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
