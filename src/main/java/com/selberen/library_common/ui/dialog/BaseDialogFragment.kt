/*
 * onCreateView inflates the subclass's layout without attaching it, and lets setupViews wire it
 * before the view is returned. onStart then sizes the dialog's window.
 */
package com.selberen.library_common.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog built from a layout: the subclass gives the layout and sets up its views, and may set
 * dialogWidth (px) for the window's width.
 */
abstract class BaseDialogFragment : DialogFragment() {
    @JvmField
    protected var screenWidth: Int = 0

    @JvmField
    protected var dialogWidth: Int = 0

    abstract fun getLayoutId(): Int

    abstract fun setupViews(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        setupViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, when the dialog's window exists. The transparent
        // background leaves only the layout's own drawing visible.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A dialogWidth of 0 or below means wrap content; for example, 900 gives a window 900
            // px wide. The height always wraps.
            window.setLayout(if (dialogWidth > 0) dialogWidth else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(manager: FragmentManager) {
        // Tags the dialog by its simple class name, so two dialogs of one class share a tag.
        show(manager, javaClass.simpleName)
    }
}
