/*
 * Small centered loading dialog: onCreate inflates the loading layout, keeps its message TextView,
 * then sizes the window, clears its background and centers it. The window settings come after
 * setContentView, and each one is skipped silently when getWindow returns null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selberen.library_common.R;

import util.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    public int status;
    public TextView messageView;
    public final int gravity = Gravity.CENTER;

    public LoadingDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
    }

    public final void onCreate(Bundle bundle) {
        setContentView(R.layout.dialog_loading);
        // The null check throws if the layout lacks this id, so the layout and the id have to
        // change together.
        View findViewById = findViewById(R.id.msg_dialog_loading_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.messageView = (TextView) findViewById;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Both sides are 100 dp converted by DensityUtils and truncated to whole pixels,
                // so the layout's content must fit this fixed square.
                attributes.width = (int) DensityUtils.dpToPx(100.0f);
                attributes.height = (int) DensityUtils.dpToPx(100.0f);
                // Alpha 1.0 keeps the window opaque apart from the transparent background set
                // below.
                attributes.alpha = 1.0f;
            }
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // A transparent window, so only the layout's own background shows.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setGravity(this.gravity);
        }
    }
}
