/*
 * Boxes Build.VERSION.SDK_INT once, when the class is first loaded.
 */
package sdk;

import android.os.Build;

/**
 * The SDK level of the device the app runs on.
 */
public final class BuildVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
