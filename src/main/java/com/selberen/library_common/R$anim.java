package com.selberen.library_common;

/**
 * Holds no fields; code here uses raw integer resource ids instead.
 */
public final class R$anim {
}
