package com.nordevex.xlylyytest;

/**
 * Holder class for drawable resources; it declares no members.
 */
public final class R$drawable {}
