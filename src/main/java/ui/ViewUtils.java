/*
 * Hides with GONE rather than INVISIBLE, so hidden views also give up their layout space. Passing
 * no views leaves the loop with nothing to do.
 */
package ui;

import android.view.View;

/** Shows (VISIBLE) or hides (GONE) views; null views are skipped. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
