/*
 * Builds a message dialog from one shared layout. onCreate sets up the window, fills in the title
 * and message, and hides blank or disabled parts. It then adds a content frame from the subclass
 * between the text and the footer. Subclasses change the look by overriding the open properties
 * and supply content through two hooks: setupContent runs first, then createContentView. A
 * non-null dialogHeight switches the layout so the footer is pinned to the bottom and the content
 * frame stretches to fill the fixed height.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordevex.xlylyytest.R
import com.selberen.library_common.ui.view.CustomButton
import com.selberen.library_common.ui.view.CustomContainerLayout
import ui.ViewUtils
import util.DensityUtils

/**
 * 消息对话框，基本内容为一个标题，一个消息，两个按钮
 * 可以自定义布局 并且提供默认给出的几项参数需要进行常用修改可直接修改，而不需要再去考虑创建布局的等问题
 **/
abstract class BaseMessageDialog(context: Context) : Dialog(context, 0) {

    /**
     * Null falls back to 300dp converted to pixels when the window attributes are set.
     */
    open var dialogWidth: Int? = null
    /**
     * Null keeps the window's height and lets the content wrap; a value also fixes the height of
     * cl_main and changes how the footer and content are anchored.
     */
    open var dialogHeight: Int? = null
    open val gravity: Int = Gravity.CENTER
    open var title: String = "提示"
    open var message: String = "msg"
    open val windowAnimations: Int = R.style.FadeInOutAnimation
    open val canceledOnTouchOutside: Boolean =  true
    open val cancelable: Boolean =  true
    open var showFooter: Boolean = true
    open val cancelText: String = "取消"
    open val confirmText: String = ""
    /**
     * An empty array leaves the container's default corners untouched.
     */
    open var cornerRadii: FloatArray = floatArrayOf()
    open val textColor: Int = Color.BLACK
    open val textSize: Float = 18F
    open val titleTopMargin: Float = DensityUtils.dpToPx(10F)
    /**
     * Null skips setting a background, so the layout's own color stays.
     */
    open var containerBackgroundColor: Int? = Color.WHITE
    open val dimAmount = 0.5f
    open val textAlignment = View.TEXT_ALIGNMENT_CENTER

    /**
     * Final so subclasses customise only through the properties and the two abstract hooks; the
     * order of the steps below decides which constraints win.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_common_message)

        // 设置Window的参数
        window?.let { window ->
            window.attributes?.apply {
                width = dialogWidth ?: DensityUtils.dpToPx(300F).toInt()
                dialogHeight?.let {
                    height = it
                }
                alpha = 1F // 透明度
            }

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(gravity)

            window.setWindowAnimations(windowAnimations)

            window.setDimAmount(dimAmount)
        }

        setCanceledOnTouchOutside(this.canceledOnTouchOutside)
        setCancelable(this.cancelable)
        val containerLayout = findViewById<CustomContainerLayout>(R.id.container)
            .apply {
                containerBackgroundColor?.let { backgroundColor ->
                    setContainerBackgroundColor(backgroundColor)
                }
            }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
            .apply {
                text = title
            }
        val tvMessage = findViewById<TextView>(R.id.tv_message)
            .apply {
                text = message
                textAlignment = this@BaseMessageDialog.textAlignment
            }
        val clBottom = findViewById<ConstraintLayout>(R.id.cl_bottom)

        // Blank counts as missing: a title of only spaces hides the title view just like an empty
        // one.
        val hasTitle = title.isNotBlank()
        val hasMessage = message.isNotBlank()
        if(hasTitle) {
            tvTitle.setTextColor(textColor)
            tvTitle.textSize = textSize
            (tvTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = titleTopMargin.toInt()
        } else {
            (tvMessage.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
        }

        if(cornerRadii.isNotEmpty()) {
            containerLayout.setRadius(cornerRadii)
        }

        val clMain = findViewById<ConstraintLayout>(R.id.cl_main)
        val divider = findViewById<View>(R.id.divider)

        ViewUtils.setVisible(hasTitle, tvTitle)
        ViewUtils.setVisible(hasMessage, tvMessage)
        ViewUtils.setVisible(showFooter, clBottom, divider)
        // 如果已经确定高度
        dialogHeight?.let { divHeight ->
            // 将外层父布局设置为 自定义高度
            val clMainLp = clMain.layoutParams
            // With a fixed height, the footer is anchored to the parent's bottom and the divider
            // sits directly above it, instead of both following the content.
            clMainLp.height = divHeight
            if(showFooter) {
                val lp = clBottom.layoutParams as ConstraintLayout.LayoutParams
                lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                clBottom.layoutParams = lp

                val dividerLp = divider.layoutParams as ConstraintLayout.LayoutParams
                dividerLp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                dividerLp.bottomToTop = clBottom.id
                divider.layoutParams = dividerLp
            }
        }

        if (!hasTitle) {
            if(hasMessage && !showFooter) {
                // Only a message and no footer: new params centre the message on both axes in the
                // parent.
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                tvMessage.layoutParams = lp
            }
        }
        // Runs after titles, visibility and anchors are set, but before the content frame exists.
        setupContent()

        val main = FrameLayout(context)
            .apply {
                id = View.generateViewId()


                // A fixed height gives 0×0 (match constraints), so the frame fills the space
                // between its top anchor and the divider; otherwise its height wraps its content.
                val lp = dialogHeight?.run {
                    ConstraintLayout.LayoutParams(0, 0)
                } ?: ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)

                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                // The frame's top is anchored below the message if shown, else below the title,
                // else to the parent's top.
                if(hasMessage) {
                    lp.topToBottom = tvMessage.id
                    lp.topMargin = DensityUtils.dpToPxInt(10)
                } else if(hasTitle) {
                    lp.topToBottom = tvTitle.id
                    lp.topMargin = DensityUtils.dpToPxInt(10)
                } else {
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                if(showFooter) {
                    val dividerLp = divider.layoutParams as ConstraintLayout.LayoutParams
                    // With a fixed height the divider keeps its bottom anchoring and the frame
                    // gets a 10dp bottom margin; otherwise the divider is chained below the frame
                    // so the footer follows the content.
                    dialogHeight?.run {
                        lp.bottomMargin = DensityUtils.dpToPxInt(10)
                    } ?: divider.run {
                        dividerLp.topToBottom = this@apply.id
                    }
                    lp.bottomToTop = divider.id
                } else {
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                layoutParams = lp

            }
        // Although the hook's return type allows null, a null here aborts onCreate with an
        // exception.
        createContentView(main)?.let {
            main.addView(it)
        } ?: throw Exception("exception by has view and get view return null")
        clMain.addView(main)

        val btnConfirm = findViewById<CustomButton>(R.id.btn_confirm)
            .apply {
                // The confirm button only dismisses the dialog; no other action is attached here.
                setOnClickListener {
                    dismiss()
                }
            }
        val dividerCancel = findViewById<View>(R.id.divider_cancel)
        val btnCancel = findViewById<CustomButton>(R.id.btn_cancel).apply {
            // A blank cancelText removes the cancel button and its separating divider.
            if(cancelText.isBlank()) {
                visibility = View.GONE
                dividerCancel.visibility = View.GONE
            } else {
                text = cancelText
                setOnClickListener {
                    dismiss()
                }
            }
        }
        // With the default empty confirmText, the button keeps the text set by the layout.
        if(!confirmText.isBlank()) {
            btnConfirm.text = confirmText
        }


    }

    /**
     * Only delegates to the superclass; being final, subclasses cannot hook into onStart.
     */
    public final override fun onStart() {
        super.onStart()
    }


    /**
     * Receives the frame that already has its constraints but is not yet attached to cl_main; the
     * returned view is added as its only child.
     */
    abstract fun createContentView(parent: FrameLayout) : View?

    abstract fun setupContent()

}
