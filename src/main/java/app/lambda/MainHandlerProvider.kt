/*
 * Each call returns a new Handler that posts to the main thread's looper.
 */
package app.lambda

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
