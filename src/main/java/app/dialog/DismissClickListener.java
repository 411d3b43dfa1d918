/*
 * Click listener tied to a BaseMessageDialog and an index; index 0 and every other index take the
 * same path, which checks that the dialog is non-null and then dismisses it.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int index;
    public final BaseMessageDialog dialog;

    public DismissClickListener(BaseMessageDialog baseMessageDialog, int index) {
        this.index = index;
        this.dialog = baseMessageDialog;
    }

    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                return;
        }
    }
}
