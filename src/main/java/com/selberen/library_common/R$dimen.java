package com.selberen.library_common;

/**
 * Holds no fields; dimension resources are not referenced through this class.
 */
public final class R$dimen {
}
