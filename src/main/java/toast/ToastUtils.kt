/*
 * @JvmStatic lets Java call ToastUtils.show directly, and show passes the text to String.toast.
 */
package toast

import util.toast

/** Short toasts from Java and Kotlin callers. */
object ToastUtils {
    @JvmStatic
    fun show(text: String) {
        text.toast()
    }
}
