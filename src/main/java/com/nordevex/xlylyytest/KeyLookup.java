/*
 * Holds a static integer-to-string table, filled once at class load with key 0 mapped to "_all".
 */
package com.nordevex.xlylyytest;

import android.util.SparseArray;

public abstract class KeyLookup {
    public static final SparseArray<String> sKeys;

    static {
        SparseArray<String> sparseArray = new SparseArray<>(1);
        sKeys = sparseArray;
        sparseArray.put(0, "_all");
    }
}
