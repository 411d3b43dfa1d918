package com.selberen.library_common;

/**
 * Holds no fields; view ids are passed as raw integers instead.
 */
public final class R$id {
}
