package com.nordevex.xlylyytest;

/**
 * Holder class for layout resources; it declares no members.
 */
public final class R$layout {}
