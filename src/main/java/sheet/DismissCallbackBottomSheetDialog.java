/*
 * A Material bottom sheet that carries a no-argument Kotlin callback, given at construction and
 * replaceable later through the public field.
 */
package sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A bottom sheet that tells its owner when it has been closed (onDismiss). */
public class DismissCallbackBottomSheetDialog extends BottomSheetDialog {
    public Function0<Unit> onDismiss;

    public DismissCallbackBottomSheetDialog(Context context, Function0<Unit> onDismiss) {
        super(context);
        this.onDismiss = onDismiss;
    }
}
