package com.scwang.smart.refresh.layout.kernel;

/**
 * Final class whose one static array is shared by every caller.
 */
public final class R$styleable {

    // Attribute resource ids of this styleable
    public static final int[] attributeIds = new int[] { 2130903743, 2130903744 };
}
