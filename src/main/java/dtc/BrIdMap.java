/*
 * A fixed one-entry table, filled once by the static block, that maps id 0 to "_all".
 */
package dtc;

import android.util.SparseArray;

/**
 * Binding variable id -> name of the daily-content module; it has no variables but "_all".
 */
public abstract class BrIdMap {
    public static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
        sKeys.put(0, "_all");
    }
}
