/*
 * A TextView with centred white text on a badge drawable. setDefaultSize gives it a minimum square
 * that longer text can widen.
 */
package com.selberen.library_common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.selberen.library_common.R

/**
 * 消息角标：红色圆底白字，至少 defaultSize 见方
 */
@SuppressLint("AppCompatCustomView")
class MsgTipsView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(android.graphics.Color.WHITE)
        setBackgroundResource(R.drawable.libs_badge_background)
    }

    fun setDefaultSize(size: Float) {
        // The size is truncated to whole px; for example, 16.8 becomes 16.
        minWidth = size.toInt()
        minHeight = size.toInt()
    }
}
