/*
 * Static helpers used across the app: UMeng event reporting, EventBus posting, a SharedPreferences
 * string write and a corner-radius expander, plus one shared instance holding two flags. onEvent
 * and track(context, ...) are aliases of trackEvent, and postEvent is an alias of track(Object).
 * Every report therefore reaches MobclickAgent through one method, and every app event reaches the
 * default EventBus.
 */
package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import appinit.AppContextProvider;

/** Event tracking over UMeng, plus the Application context for the ad layer. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public boolean firstLaunch;
    public boolean enabled;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public static Context getAppContext() {
        return AppContextProvider.getAppContext();
    }

    public static void trackEvent(Context context, String eventId, Map<String, ?> properties) {
        // Without properties the event is sent as a plain count. With properties, onEventObject
        // needs a Map<String, Object>, which a Map<String, ?> cannot be passed as, so a HashMap
        // copy is built.
        if (properties == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEventObject(context, eventId, new HashMap<String, Object>(properties));
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, ?> properties) {
        trackEvent(context, eventId, properties);
    }

    public static void track(Context context, String eventId, Map<String, ?> properties) {
        trackEvent(context, eventId, properties);
    }

    /** Hands an app event object to its subscribers. */
    public static void track(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postEvent(Object event) {
        track(event);
    }

    /**
     * apply puts the value in memory at once and writes it to disk later. The file name picks the
     * preferences file, which is created on first use.
     */
    public static void putString(String file, String key, String value) {
        getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Four corner radii (top-left, top-right, bottom-right, bottom-left) as the eight values a GradientDrawable takes. */
    public static float[] toCornerRadii(float[] radii) {
        // Each corner needs an x and a y radius, so every value appears twice: {4, 8, 0, 2}
        // becomes {4, 4, 8, 8, 0, 0, 2, 2}. An array shorter than four throws
        // ArrayIndexOutOfBoundsException.
        return new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]};
    }
}
