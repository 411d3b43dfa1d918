package com.nordevex.xlylyytest;

/**
 * Holder class for menu resources; it declares no members.
 */
public final class R$menu {}
