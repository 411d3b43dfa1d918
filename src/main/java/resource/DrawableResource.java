/*
 * Pairs a Drawable with an int kind, both set once at construction and final afterwards.
 */
package resource;

import android.graphics.drawable.Drawable;

/**
 * A decoded drawable with the kind of decoder that made it.
 */
public final class DrawableResource {
    public final Drawable drawable;
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
