/*
 * Stateless helpers. The offset is a fixed 60 dp converted by DensityUtils, the same value on
 * every screen.
 */
package helper

import android.app.Activity
import android.content.Context
import util.DensityUtils
import util.toast

/** Screen sizes and a toast for the share dialog. */
object ShareDialogHelper {
    @JvmStatic
    fun getScreenWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The room the dialog leaves free at the screen's sides, in px. */
    @JvmStatic
    fun getOffsetPx(activity: Activity): Int = DensityUtils.dpToPx(60)

    @JvmStatic
    fun showToast(text: String) {
        // Delegates to the toast extension from util.
        text.toast()
    }
}
