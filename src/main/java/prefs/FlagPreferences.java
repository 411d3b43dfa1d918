/*
 * Reads numbered boolean flags from one SharedPreferences, building each key from the index and
 * the shared suffix. The static accessors take the holder as their first argument instead of being
 * instance methods.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * Boolean flags numbered by index, stored as "index_keySuffix" in one SharedPreferences.
 */
public final class FlagPreferences {
    public final SharedPreferences preferences;
    public final String keySuffix;

    public FlagPreferences(SharedPreferences preferences, String keySuffix) {
        this.preferences = preferences;
        this.keySuffix = keySuffix;
    }

    /**
     * Index 3 with suffix "done" reads the key "3_done"; a key that was never written gives false.
     */
    public static boolean readFlag(FlagPreferences flags, int index) {
        return flags.preferences.getBoolean(index + "_" + flags.keySuffix, false);
    }

    public static SharedPreferences preferencesOf(FlagPreferences flags) {
        return flags.preferences;
    }

    public static String keySuffixOf(FlagPreferences flags) {
        return flags.keySuffix;
    }
}
