/*
 * Reads the channel name from the app's own manifest meta-data, and opens URLs through an
 * ACTION_VIEW intent started from the application context.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import appinit.AppContextProvider;

/** The install channel (manifest meta-data UMENG_CHANNEL) and opening links in the browser. */
public final class ChannelUtil {
    private static final String DEFAULT_CHANNEL = "official";

    private ChannelUtil() {
    }

    /**
     * Uses get with String.valueOf rather than getString because the platform reads a numeric
     * manifest value such as 1001 as an Integer, for which getString gives null. Missing meta-data
     * or a failed package lookup both fall back to "official".
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * The new-task flag is required because the activity is started from the application context,
     * not from an activity. If no app can open the link, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public static void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextProvider.getAppContext().startActivity(intent);
    }
}
