/*
 * Builds a title bar in code from three children: a full-size centred title, a 48 dp back icon at
 * the start, and a small word beside it. A click on the icon goes to the GoBackListener. The XML
 * constructor uses the params it is given, while the code-only constructor sets its own height,
 * title margins and icon visibility.
 */
package com.selberen.library_common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selberen.library_common.R
import listener.GoBackListener

/**
 * 标题栏：左侧返回图标（交给 GoBackListener）和居中标题
 */
class HeaderBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val titleView = TextView(context)
    private val backView = ImageView(context)
    private val backWord = TextView(context)
    private var goBackListener: GoBackListener? = null

    init {
        // dp values become px through this factor; at density 3, 48 dp is 144 px and the word's 30
        // dp margin is 90 px.
        val density = resources.displayMetrics.density
        titleView.setTextColor(Color.BLACK)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        // The title spans the whole bar, so it centres on the full width and can run under the
        // icon unless titleMargin keeps it clear.
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        backView.setImageResource(R.drawable.libs_header_back)
        backView.scaleType = ImageView.ScaleType.CENTER
        backView.setOnClickListener { goBackListener?.handleBack() }
        addView(backView, LayoutParams((48 * density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START))
        // the back icon's word, right of the icon (which is centred in its 48dp)
        backWord.text = "返回"
        backWord.setTextColor(Color.BLACK)
        backWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        backWord.gravity = Gravity.CENTER_VERTICAL
        addView(backWord, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START).apply {
            leftMargin = (30 * density).toInt()
        })
        // A bar built in code has no XML params, so it sets its own. The secondary constructor's
        // layoutParams.height depends on them.
        if (attrs == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
        }
    }

    /**
     * titleMargin: 标题左右留给图标的宽度；headerHeight: 栏高，0 为默认 48dp
     */
    constructor(context: Context, title: String, titleMargin: Int, headerHeight: Int, showLeftIcon: Boolean) : this(context, null) {
        setTitle(title)
        (titleView.layoutParams as LayoutParams).setMargins(titleMargin, 0, titleMargin, 0)
        // A value of 0 or less keeps the 48 dp height.
        if (headerHeight > 0) {
            layoutParams.height = headerHeight
        }
        // The word follows the icon, so hiding the icon hides both.
        backView.visibility = if (showLeftIcon) VISIBLE else GONE
        backWord.visibility = backView.visibility
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setOnGoBackListener(listener: GoBackListener) {
        goBackListener = listener
    }
}
