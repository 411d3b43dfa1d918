package com.nordevex.xlylyytest;

/**
 * Holder class for string resources; it declares no members.
 */
public final class R$string {}
