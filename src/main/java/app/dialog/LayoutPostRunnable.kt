/*
 * Builds the share image from views that must already be measured, so it is meant to run posted
 * after layout. The QR code and app name reach the poster only through llBottom's own drawing.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog

/**
 * Runs once the share dialog is laid out: draws the poster (the captured page above the bottom
 * bar with the app name and QR code) into ivTimeline, whose picture is what gets shared, and
 * hides the bottom bar that the poster now holds.
 */
class LayoutPostRunnable(
    val qrCode: ImageView,
    val dialog: OnePageShareWxImageDialog,
    val llBottom: LinearLayout,
    val ivSession: ImageView,
    val ivTimeline: ImageView
) : Runnable {
    override fun run() {
        val page = dialog.bitmap ?: return
        val width = ivTimeline.width.coerceAtLeast(1)
        // The page is scaled to ivTimeline's width, keeping its aspect ratio: a 1080×2400 capture
        // into a 540-pixel-wide view gives 1200 rows. The Long product avoids Int overflow, and
        // coerceAtLeast(1) stops a zero size from dividing by zero or making an empty bitmap.
        val pageHeight = (page.height.toLong() * width / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
        val poster = Bitmap.createBitmap(width, pageHeight + llBottom.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(poster)
        canvas.drawBitmap(Bitmap.createScaledBitmap(page, width, pageHeight, true), 0f, 0f, null)
        // Moving the origin down by the page height makes llBottom draw itself just below the page
        // rather than over its top.
        canvas.translate(0f, pageHeight.toFloat())
        llBottom.draw(canvas)
        ivTimeline.setImageBitmap(poster)
        // Hiding comes last because the bar's height and drawing are used for the poster first.
        llBottom.visibility = View.GONE
    }
}
