/*
 * Looks up the status bar height through the system's resource id and measures the real display
 * size. showMessage hands its text to String.toast.
 */
package util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/** Screen sizes and a message toast for the base screens. */
object ScreenUtils {
    /** The status bar's height in px, as the system dimension gives it (0 without one). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimension, so the check returns 0
        // instead of asking for a resource that doesn't exist.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The full height of the display in px, system bars included. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun showMessage(text: String) {
        text.toast()
    }
}
