package com.selberen.library_common;

/**
 * Holds no fields; mipmap resources are not referenced through this class.
 */
public final class R$mipmap {
}
