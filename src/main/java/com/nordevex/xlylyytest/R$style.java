package com.nordevex.xlylyytest;

/**
 * Holder class for style resources; it declares no members.
 */
public final class R$style {}
