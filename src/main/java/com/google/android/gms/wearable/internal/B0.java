package com.google.android.gms.wearable.internal;

/**
 * Minified helper: the Data Layer listener that an unregistering call's callback reports to.
 */
public interface B0 {
}
