package com.selberen.library_common;

/**
 * Holds no fields; color resources are not referenced through this class.
 */
public final class R$color {
}
