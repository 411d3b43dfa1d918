/*
 * Bottom-sheet callback that logs every state change and dismisses the owning
 * CustomBottomSheetDialog when the sheet reaches the hidden state; slide offsets are only
 * null-checked.
 */
package app.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selberen.library_common.ui.dialog.CustomBottomSheetDialog;

import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class DialogBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CustomBottomSheetDialog dialog;

    public DialogBottomSheetCallback(CustomBottomSheetDialog customBottomSheetDialog) {
        this.dialog = customBottomSheetDialog;
    }

    public void onSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }

    public void onStateChanged(View view, int newState) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        Logger.log(new Object[]{"onStateChanged", Integer.valueOf(newState)});
        // Only STATE_HIDDEN dismisses; collapsed, expanded and dragging states are logged and left
        // alone.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.dialog.dismiss();
        }
    }
}
