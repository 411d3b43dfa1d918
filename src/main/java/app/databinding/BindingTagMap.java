/*
 * Holds a one-entry static table that maps binding id 0 to the name _all.
 */
package app.databinding;

import android.util.SparseArray;

public abstract class BindingTagMap {
    public static final SparseArray tags;

    static {
        SparseArray tags2 = new SparseArray(1);
        tags = tags2;
        tags2.put(0, "_all");
    }
}
