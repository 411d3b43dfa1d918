/*
 * Registers a DialogBottomSheetCallback on the sheet's behaviour at construction, so every
 * instance and subclass has it before it is shown.
 */
package com.selberen.library_common.ui.dialog

import android.content.Context
import app.dialog.DialogBottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部弹窗：面板被滑到隐藏时关闭弹窗
 */
open class CustomBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    init {
        behavior.addBottomSheetCallback(DialogBottomSheetCallback(this))
    }
}
