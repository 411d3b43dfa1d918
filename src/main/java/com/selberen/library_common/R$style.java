package com.selberen.library_common;

/**
 * Holds no fields; style resources are not referenced through this class.
 */
public final class R$style {
}
