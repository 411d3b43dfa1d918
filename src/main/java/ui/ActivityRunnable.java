/*
 * Holds an activity and a kind, and run acts only for kind 4, where the activity must be a
 * SplashActivity; any other kind does nothing. The dialog gets its callback before show, so the
 * callback is in place before the dialog appears.
 */
package ui;

import androidx.lifecycle.viewmodel.compose.c;

import com.nordevex.xlylyytest.SplashActivity;

import dialog.LoadingDialog;

/** A step run on an activity's UI thread; kind 4 shows the privacy-consent dialog on the splash screen. */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ActivityRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            SplashActivity splashActivity = (SplashActivity) activity;
            LoadingDialog dialog = new LoadingDialog(splashActivity);
            dialog.callback = new c(splashActivity);
            dialog.show();
        }
    }
}
