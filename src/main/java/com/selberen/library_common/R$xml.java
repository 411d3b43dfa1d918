package com.selberen.library_common;

/**
 * Holds no fields; xml resources are not referenced through this class.
 */
public final class R$xml {
}
