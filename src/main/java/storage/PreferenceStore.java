/*
 * Wraps one private SharedPreferences file behind a lazily built singleton that holds a single
 * shared editor. Reads default to "" and false. Every write calls apply, so the new value is
 * visible in memory at once while the disk write finishes in the background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one SharedPreferences file; getString gives "" for a key that is not stored. */
public final class PreferenceStore {
    private static PreferenceStore instance;

    private final Context appContext;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PreferenceStore(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized, so two threads can't build two stores at once. A new store replaces the cached
     * one whenever the caller's application context differs from the one it was built with.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * Booleans keep their type; anything else is stored as text, so Integer 5 becomes "5" and null
     * becomes "null", and it must be read back with getString.
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }
}
