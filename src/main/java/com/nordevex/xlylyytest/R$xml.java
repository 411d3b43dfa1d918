package com.nordevex.xlylyytest;

/**
 * Holder class for xml resources; it declares no members.
 */
public final class R$xml {}
