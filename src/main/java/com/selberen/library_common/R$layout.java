package com.selberen.library_common;

/**
 * Holds no fields; layout ids are returned as raw integers instead.
 */
public final class R$layout {
}
