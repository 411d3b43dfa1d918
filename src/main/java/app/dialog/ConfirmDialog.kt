/*
 * Builds a confirmation popup on top of BaseMessageDialog. The init block clears the base title,
 * message and footer, then sets a 10dp corner radius, a 280dp width and a white background.
 * createContentView inflates dialog_confirm and fills the title, the body and the two CustomButton
 * labels. It applies gradient colors only when a start and end pair is given, and can hide the
 * cancel button and re-center the confirm button. Both buttons report clicks to
 * ConfirmDialogClickListener, which receives this dialog and a button tag.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selberen.library_business.R
import com.selberen.library_common.ui.view.CustomButton
import ui.ViewUtils
import util.DensityUtils

/**确认弹窗：标题、内容、取消按钮和确定按钮*/
class ConfirmDialog(
    context: Context,
    val mTitle: String = "",
    val mContent: String = "",
    val mBtnCancelText: String = "取消",
    val mBtnConfirmText: String = "确定",
    val cancelStartColor: Int? = null,
    val cancelEndColor: Int? = null,
    val confirmStartColor: Int? = null,
    val confirmEndColor: Int? = null,
    val cancelCallback: (() -> Unit)? = null,
    val confirmCallback: (() -> Unit)? = null
) : BaseMessageDialog(context) {

    init {
        // 清空基类的标题和消息，不显示基类的底部
        title = ""
        message = ""
        showFooter = false

        // 设置圆角为10dp
        cornerRadii = floatArrayOf(DensityUtils.dp(10f))
        // 先设为透明，再设为白色
        containerBackgroundColor = 0
        dialogWidth = DensityUtils.dp(280)
        containerBackgroundColor = Color.WHITE
    }

    /**
     * Does nothing, because the whole body of this dialog is built in createContentView below.
     */
    override fun setupContent() {
    }

    override fun createContentView(container: FrameLayout): View {
        val content = layoutInflater.inflate(R.layout.dialog_confirm, container, false)
        val tvTitle = content.findViewById<TextView>(R.id.tvTitle)
        val tvContent = content.findViewById<TextView>(R.id.tvContent)
        val tvCancel = content.findViewById<CustomButton>(R.id.tvCancel)
        val tvConfirm = content.findViewById<CustomButton>(R.id.tvConfirm)

        // isBlank hides whitespace-only text as well, so a title of "  " is hidden just like the
        // default "". The text is still assigned below.
        ViewUtils.setVisible(!mTitle.isBlank(), tvTitle)
        ViewUtils.setVisible(!mContent.isBlank(), tvContent)
        tvTitle.text = mTitle
        tvContent.text = mContent
        tvCancel.text = mBtnCancelText
        tvConfirm.text = mBtnConfirmText

        // The gradient is applied only when both the start and end colors are non-null. A single
        // color on its own is ignored, and the button keeps its layout colors.
        cancelStartColor?.let { sc ->
            cancelEndColor?.let { ec ->
                tvCancel.apply {
                    setStartColor(sc)
                    setEndColor(ec)
                }
            }
        }
        confirmStartColor?.let { sc ->
            confirmEndColor?.let { ec ->
                tvConfirm.apply {
                    setStartColor(sc)
                    setEndColor(ec)
                }
            }
        }

        // 如果取消文字为空字符串，则隐藏取消按钮并调整确认按钮居中显示
        if (mBtnCancelText.isEmpty()) {
            // This check uses isEmpty, not isBlank, so a label of " " keeps the cancel button
            // visible.
            ViewUtils.setVisible(false, tvCancel)
            // 获取确认按钮的布局参数
            val layoutParams = tvConfirm.layoutParams as ConstraintLayout.LayoutParams
            // 设置确认按钮水平居中
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            // The cast above throws ClassCastException unless the confirm button's parent in
            // dialog_confirm is a ConstraintLayout.
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            // A right margin left over from the layout would pull the button off center.
            layoutParams.rightMargin = 0
            // Assigning the params back makes the view request a new layout with the changed
            // constraints.
            tvConfirm.layoutParams = layoutParams
        }

        // 0 为取消按钮，1 为确定按钮
        tvCancel.setOnClickListener(ConfirmDialogClickListener(this, 0))
        tvConfirm.setOnClickListener(ConfirmDialogClickListener(this, 1))

        return content

    }
}
