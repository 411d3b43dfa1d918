/*
 * Every conversion reads the density from Resources.getSystem(), which gives the whole display's
 * metrics rather than any window's. The int and float aliases all lead to the two dpToPx
 * overloads, and scale is their inverse.
 */
package util;

import android.content.res.Resources;
import android.util.Log;

/** dp/sp to px and back with the screen's density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return dp * density();
    }

    /**
     * The int version adds 0.5 before truncating: 10 dp at density 2.75 is 27.5, which becomes 28.
     * The cast truncates toward zero, so -10 dp gives -27. The float version keeps fractions.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int dpToPxInt(int dp) {
        return dpToPx(dp);
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static float toPx(float dp) {
        return dpToPx(dp);
    }

    /** px to dp. */
    public static float scale(float px) {
        return px / density();
    }

    public static float spToPx(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static void logError(Throwable e) {
        // A null message is logged as the text "null" through String.valueOf.
        Log.e("DensityUtils", String.valueOf(e.getMessage()), e);
    }
}
