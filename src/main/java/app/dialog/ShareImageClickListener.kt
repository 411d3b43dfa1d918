/*
 * Handles clicks in the share-image dialog. Each click turns the image view's current drawable
 * into a bitmap and hands it to shareBitmapToWx.
 */
package app.dialog

import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog

/**处理分享图片弹窗点击事件*/
class ShareImageClickListener(
    val dialog: OnePageShareWxImageDialog,
    val imgContent: ImageView,
    val tag: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Tag 0 passes 1 as the first argument, and any other tag passes 2.
        when (tag) {
            0 -> {
                dialog.shareBitmapToWx(1, imgContent.drawable.toBitmap())
            }

            else -> dialog.shareBitmapToWx(
                2, imgContent.drawable.toBitmap()
            )
        }
    }
}
