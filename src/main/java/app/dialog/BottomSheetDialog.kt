/*
 * Builds a bottom-anchored, full-width message dialog whose own button pair replaces the base
 * dialog's footer. createContentView supplies the buttons. Cancel only dismisses, while the watch
 * button dismisses before running onConfirm, so the video starts with the prompt already gone.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.nordevex.xlylyytest.R
import com.selberen.library_common.ui.view.CustomButton

/**
 * The prompt at the bottom of the screen before a report that a reward video unlocks; watching
 * runs onConfirm.
 */
class BottomSheetDialog(context: Context, private val onConfirm: () -> Unit) : BaseMessageDialog(context) {
    override val gravity: Int = Gravity.BOTTOM

    init {
        title = "答题完成"
        message = "观看一段视频，即可查看您的专属报告"
        showFooter = false
        // The width is the screen's full pixel width, so with BOTTOM gravity the dialog spans the
        // bottom edge.
        dialogWidth = context.resources.displayMetrics.widthPixels
    }

    override fun setupContent() {
    }

    override fun createContentView(parent: FrameLayout): View {
        val content = layoutInflater.inflate(R.layout.dialog_test_action, parent, false)
        content.findViewById<CustomButton>(R.id.btn_action_cancel).apply {
            text = "取消"
            setBtnBackgroundColor(Color.parseColor("#FFBBBBBB"))
            setOnClickListener(DismissClickListener(this@BottomSheetDialog, 0))
        }
        content.findViewById<CustomButton>(R.id.btn_action_confirm).apply {
            text = "观看视频"
            setOnClickListener {
                dismiss()
                onConfirm()
            }
        }
        return content
    }
}
