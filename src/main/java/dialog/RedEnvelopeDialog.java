/*
 * Draws the envelope entirely in code. A TextView with a rounded red GradientDrawable background
 * and a centred label fills the dialog, and a click on it dismisses the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The red envelope shown once on the first entry into the main screen; a tap closes it.
 */
public final class RedEnvelopeDialog extends Dialog {

    public RedEnvelopeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sizes below are in dp and scaled by this density. At density 3.0 the corner radius
        // is 48 px and the view is 780 by 1020 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        TextView envelope = new TextView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFE53935"));
        background.setCornerRadius(16 * density);
        envelope.setBackground(background);
        envelope.setGravity(Gravity.CENTER);
        envelope.setTextColor(Color.parseColor("#FFFFE082"));
        // setTextSize with a bare float takes scaled pixels, so this is 20 sp.
        envelope.setTextSize(20);
        envelope.setText("新人红包");
        envelope.setWidth((int) (260 * density));
        envelope.setHeight((int) (340 * density));
        envelope.setOnClickListener(v -> dismiss());
        setContentView(envelope);
    }
}
