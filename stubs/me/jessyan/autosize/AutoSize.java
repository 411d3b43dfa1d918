// Stand-in for AutoSize's density conversion (me.jessyan.autosize.AutoSize, the screen-adaptation library
// AndroidAutoSize): sets the activity's and the application's density so that the design size (in dp) spans
// the screen's width or height.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    /** The design size the app's screens are laid out for, in dp (BaseActivity and BaseFragment adapt to 360). */
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    private AutoSize() {
    }

    /**
     * The design size is fixed at 360 by 640 dp here; AndroidAutoSize reads it from the manifest's
     * design_width_in_dp and design_height_in_dp meta-data.
     */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (AutoSizeConfig.getInstance().isBaseOnWidth()) {
            autoConvertDensityBaseOnWidth(activity, DESIGN_WIDTH_DP);
        } else {
            autoConvertDensityBaseOnHeight(activity, DESIGN_HEIGHT_DP);
        }
    }

    public static void autoConvertDensityBaseOnWidth(Activity activity, float designWidthInDp) {
        autoConvertDensity(activity, AutoSizeConfig.getInstance().getScreenWidth() / designWidthInDp);
    }

    public static void autoConvertDensityBaseOnHeight(Activity activity, float designHeightInDp) {
        autoConvertDensity(activity, AutoSizeConfig.getInstance().getScreenHeight() / designHeightInDp);
    }

    private static void autoConvertDensity(Activity activity, float density) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getExternalAdaptManager().isCancelAdapt(activity.getClass()) || density <= 0) {
            return;
        }
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        set(activity.getResources().getDisplayMetrics(), density, scaledDensity);
        set(activity.getApplication().getResources().getDisplayMetrics(), density, scaledDensity);
    }

    /**
     * Unlike the library, xdpi is left as it is.
     */
    private static void set(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
