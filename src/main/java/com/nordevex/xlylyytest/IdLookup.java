/*
 * Holds one shared string-to-integer map, empty when created, as a static field.
 */
package com.nordevex.xlylyytest;

import java.util.HashMap;

public abstract class IdLookup {

    public static final HashMap<String, Integer> sIds = new HashMap<>(0);
}
