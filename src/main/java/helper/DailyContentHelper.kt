/*
 * init hands the Application to AppContextProvider's initializer, while captureBitmap needs no
 * set-up.
 */
package helper

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import appinit.AppContextProvider

/** The daily-content module's start-up and its picture of a view. */
object DailyContentHelper {
    @JvmStatic
    fun init(application: Application) {
        AppContextProvider.Initializer.init(application)
    }

    /** Draws the view, as laid out now, into a new bitmap. */
    @JvmStatic
    fun captureBitmap(view: View): Bitmap {
        // Bitmap.createBitmap rejects zero sizes, so a view not yet laid out (0 by 0) gets a blank
        // 1 by 1 bitmap instead of an exception.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
