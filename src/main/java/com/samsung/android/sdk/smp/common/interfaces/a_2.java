package com.samsung.android.sdk.smp.common.interfaces;

/**
 * The push SDK's content access that the analytics SDK's reference-counted handle is built with;
 * the handle does not read it.
 */
public final class a_2 {
}
