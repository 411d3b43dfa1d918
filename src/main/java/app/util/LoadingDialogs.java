/*
 * Keeps at most one LoadingDialog in a static field and touches it only in tasks posted to the
 * main looper, so calls from any thread run there in call order.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dialog.LoadingDialog;

/** The one loading dialog of the app, shown and dismissed from any thread. */
public final class LoadingDialogs {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LoadingDialog dialog;

    private LoadingDialogs() {
    }

    public static void show(Context context) {
        MAIN.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = new LoadingDialog(context);
            dialog.show();
        });
    }

    public static void dismiss() {
        MAIN.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when not showing, so the next show builds a dialog with its own
            // context.
            dialog = null;
        });
    }
}
