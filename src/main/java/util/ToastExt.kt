/*
 * Shows a short toast with the provider's context, on whatever thread calls it.
 */
package util

import android.widget.Toast
import appinit.AppContextProvider

/** Shows this text as a short toast. */
fun String.toast() {
    Toast.makeText(AppContextProvider.getContext(), this, Toast.LENGTH_SHORT).show()
}
