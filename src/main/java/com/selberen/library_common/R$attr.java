package com.selberen.library_common;

/**
 * Holds no fields; attribute ids appear as raw integers instead.
 */
public final class R$attr {
}
