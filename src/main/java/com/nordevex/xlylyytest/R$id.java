package com.nordevex.xlylyytest;

/**
 * Holder class for id resources; it declares no members.
 */
public final class R$id {}
