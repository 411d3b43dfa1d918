package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loading dialog of the web pages (a spinning bar over the page). Callers are on the JS
 * bridge's and OkHttp's threads, so both calls go through the main looper.
 */
public final class LoadingDialogs {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static Dialog dialog;

    public static void show(Context context) {
        MAIN.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            Dialog loading = new Dialog(context);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(new ProgressBar(context));
            loading.setCancelable(false);
            if (loading.getWindow() != null) {
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loading.show();
            dialog = loading;
        });
    }

    public static void dismiss() {
        MAIN.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        });
    }
}
