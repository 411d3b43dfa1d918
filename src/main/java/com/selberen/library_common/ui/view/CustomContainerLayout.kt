/*
 * A FrameLayout whose background is a GradientDrawable, white until setContainerBackgroundColor
 * changes it. Its children are clipped to that drawable's outline.
 */
package com.selberen.library_common.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 圆角容器：背景色与圆角，子 View 按圆角裁剪
 */
class CustomContainerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val shape = GradientDrawable().apply { setColor(Color.WHITE) }

    init {
        background = shape
        // The default outline comes from the background, so the clip follows the shape's corners.
        clipToOutline = true
    }

    fun setContainerBackgroundColor(color: Int) {
        shape.setColor(color)
    }

    /**
     * 一个值为四角同一半径，否则为 8 个值（每角 x、y）
     */
    fun setRadius(radii: FloatArray) {
        // For example, [12] rounds every corner by 12 px, while [16,16,16,16,0,0,0,0] rounds only
        // the top two corners, with pairs going top-left, top-right, bottom-right, bottom-left.
        if (radii.size == 1) {
            shape.cornerRadius = radii[0]
        } else {
            shape.cornerRadii = radii
        }
        // Without this call the outline, and so the clip, keeps the old corners.
        invalidateOutline()
    }
}
