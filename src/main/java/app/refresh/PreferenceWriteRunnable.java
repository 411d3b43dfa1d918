/*
 * Runnable whose untyped target must be a FlagPreferences instance, or the cast in run throws
 * ClassCastException.
 */
package app.refresh;

import prefs.FlagPreferences;

public final class PreferenceWriteRunnable implements Runnable {
    public final int index;
    public final Object target;

    public PreferenceWriteRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    // 翻转指定序号的布尔标记并保存
    public final void run() {
        int flagIndex = this.index;
        FlagPreferences preferences = (FlagPreferences) this.target;
        boolean enabled = FlagPreferences.readFlag(preferences, flagIndex);
        // The key is the index, an underscore and the suffix, e.g. 3 with suffix abc gives 3_abc;
        // commit writes synchronously on the calling thread.
        FlagPreferences.preferencesOf(preferences).edit().putBoolean(flagIndex + "_" + FlagPreferences.keySuffixOf(preferences), !enabled).commit();
    }
}
