package com.nordevex.xlylyytest;

/**
 * Holder class for dimen resources; it declares no members.
 */
public final class R$dimen {}
