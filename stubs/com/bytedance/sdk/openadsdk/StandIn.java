// Stand-in helper of the CSJ ad SDK stand-in (com.bytedance.sdk.openadsdk), not a class of the SDK: the
// plain placeholder that every CSJ stand-in ad shows, and the main-thread posting of its callbacks.
package com.bytedance.sdk.openadsdk;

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
    /** How long a splash, full-screen or reward ad stays before it closes by itself. */
    static final long SHOW_MILLIS = 3000;
    static final long SLOW_MILLIS = 10000;

    private StandIn() {
    }

    /** A code id that the server's data marks as failing begins with "fail": its load reports the SDK's error. */
    static boolean fails(String codeId) {
        return codeId == null || codeId.isEmpty() || codeId.startsWith("fail");
    }

    /** A code id that the server's data marks as slow begins with "slow": its load answers after SLOW_MILLIS. */
    static long answerDelay(String codeId) {
        return codeId != null && codeId.startsWith("slow") ? SLOW_MILLIS : 0;
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A solid block with the word 广告, the ad's kind and the platform. */
    static TextView placeholder(Context context, String kind) {
        TextView view = new TextView(context);
        view.setText("广告 " + kind + " csj");
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFEF6C00);
        return view;
    }

    /** Runs the exposure once the view is on screen. */
    static void whenShown(final View view, final Runnable exposure) {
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

    /** A full-screen ad: a dialog over the activity that holds the placeholder. */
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
