package app.lambda;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.geometry.SizeKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DrawableSizes {
    /**
     * Created on first use and shared by all callbacks, so scheduled drawable work runs on the
     * main thread.
     */
    public static final Lazy handlerLazy = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    /**
     * @return the {@link Drawable#getIntrinsicWidth()} and {@link Drawable#getIntrinsicHeight()} as a {@link Size}, or
     * Size.Unspecified if either is negative.
     */
    public static final long intrinsicSize(Drawable drawable) {
        // Zero is a valid dimension; any negative one, such as 48 by -1, gives Unspecified.
        return drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0
                ? SizeKt.Size(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                : SizeKt.Size(Float.NaN, Float.NaN);
    }
}
