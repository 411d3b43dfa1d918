/*
 * An ImageView used as a check box: the click handler and the checked flag decide which of two
 * drawables is shown.
 */
package com.selberen.library_common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.ui.ClickAction
import com.selberen.library_common.R

/**
 * 勾选框：点击切换 checked 并刷新图标
 */
@SuppressLint("AppCompatCustomView")
class CustomCheckBox(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    /**
     * Writing checked directly does not redraw; call refresh afterwards.
     */
    @JvmField
    var checked = false

    init {
        setOnClickListener(ClickAction(this, 9))
        // Shows the off icon at start, since checked is false then.
        refresh()
    }

    fun refresh() {
        setImageResource(if (checked) R.drawable.libs_check_on else R.drawable.libs_check_off)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
