package com.selberen.library_common;

/**
 * Holds no fields; drawable resources are not referenced through this class.
 */
public final class R$drawable {
}
