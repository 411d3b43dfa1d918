package app.lambda;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.ui.geometry.Size;

import com.google.accompanist.drawablepainter.DrawablePainter;

/**
 * A {@link Drawable.Callback} that notifies that the drawable has been invalidated when the callback is invoked.
 */
public final class DrawablePainterCallback implements Drawable.Callback {
    /**
     * The painter whose state this callback updates when the drawable invalidates itself.
     */
    public final DrawablePainter painter;

    public DrawablePainterCallback(DrawablePainter painter) {
        this.painter = painter;
    }

    @Override
    public final void invalidateDrawable(Drawable d) {
        // bump the invalidate tick so that the painter is redrawn
        int tick = ((Number) painter.b_3.getValue()).intValue() + 1;
        // The tick is bumped before the size is read, so a redraw is requested even if the size
        // stays the same.
        painter.b_3.setValue(tick);
        long size = DrawableSizes.intrinsicSize(painter.a_4);
        // update intrinsic size to trigger recomposition if values changed.
        painter.c.setValue(Size.box_impl(size));
    }

    /**
     * Frames are posted to the shared main-looper handler; time is uptime in milliseconds.
     */
    @Override
    public final void scheduleDrawable(Drawable d, Runnable what, long time) {
        ((Handler) DrawableSizes.handlerLazy.getValue()).postAtTime(what, time);
    }

    /**
     * Removes every pending post of this runnable, whichever drawable scheduled it.
     */
    @Override
    public final void unscheduleDrawable(Drawable d, Runnable what) {
        ((Handler) DrawableSizes.handlerLazy.getValue()).removeCallbacks(what);
    }
}
