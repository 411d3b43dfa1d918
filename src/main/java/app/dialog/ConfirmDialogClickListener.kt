/*
 * Any non-zero which runs the confirm callback. A null callback is skipped, but the dialog still
 * closes.
 */
package app.dialog

import android.view.View

/** The buttons of ConfirmDialog: 0 cancel, 1 confirm; each closes the dialog, then runs its callback. */
class ConfirmDialogClickListener(private val dialog: ConfirmDialog, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (which) {
            0 -> dialog.cancelCallback?.invoke()
            else -> dialog.confirmCallback?.invoke()
        }
    }
}
