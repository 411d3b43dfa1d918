/*
 * Posts each toast to the main looper, so callers on background threads can use it; the lambda
 * captures the message and shows it later.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import appinit.AppContextProvider;

/** Short toasts from any thread. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(AppContextProvider.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
