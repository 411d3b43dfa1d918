package com.nordevex.xlylyytest;

/**
 * Holder class for color resources; it declares no members.
 */
public final class R$color {}
