/*
 * Static lookups with no state of their own, apart from the fallback device id. getDeviceId keeps
 * that id in PreferenceStore under "device_uuid", so it stays the same across launches.
 */
package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import storage.PreferenceStore;

/** The app's version name and the device facts sent with each request. */
public final class AppVersionHelper {
    private AppVersionHelper() {
    }

    /**
     * Returns an empty string both when the package info has no version name and when the lookup
     * fails, so callers never get null.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** ANDROID_ID, or else a random id kept in the preferences. */
    public static String getDeviceId(Context context) {
        // A null or empty ANDROID_ID falls through to the stored id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        PreferenceStore store = PreferenceStore.getInstance(context);
        id = store.getString("device_uuid");
        // An empty stored value means no id has been saved yet. The first such call creates a
        // random UUID and saves it, and later calls return that same one.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            store.putString("device_uuid", id);
        }
        return id;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
