/*
 * Click listener that closes the given bottom sheet. The action code picks a branch, but code 0
 * and every other code both just dismiss it; MyFragmentClickListener uses code 0 for the feedback
 * sheet's close icon.
 */
package app.handler;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog,int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
