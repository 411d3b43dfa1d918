/*
 * Builds the retest prompt on BaseMessageDialog. The base footer is switched off and a two-button
 * layout is inflated in its place. Cancel closes the dialog through DismissClickListener. Confirm
 * closes it first and then runs onConfirm, so the answers are cleared after the dialog is gone.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.nordevex.xlylyytest.R
import com.selberen.library_common.ui.view.CustomButton

/**
 * Asks before a test's answers are cleared; confirming runs onConfirm.
 */
class RetestDialog(context: Context, private val onConfirm: () -> Unit) : BaseMessageDialog(context) {

    init {
        title = "重新测试"
        message = "确定清空已答的题目，重新开始测试吗？"
        showFooter = false
    }

    override fun setupContent() {
    }

    override fun createContentView(parent: FrameLayout): View {
        val content = layoutInflater.inflate(R.layout.dialog_test_action, parent, false)
        content.findViewById<CustomButton>(R.id.btn_action_cancel).apply {
            text = "取消"
            setBtnBackgroundColor(Color.parseColor("#FFBBBBBB"))
            setOnClickListener(DismissClickListener(this@RetestDialog, 0))
        }
        content.findViewById<CustomButton>(R.id.btn_action_confirm).apply {
            text = "确定"
            setOnClickListener {
                dismiss()
                onConfirm()
            }
        }
        return content
    }
}
