package com.nordevex.xlylyytest;

/**
 * Holder class for mipmap resources; it declares no members.
 */
public final class R$mipmap {}
