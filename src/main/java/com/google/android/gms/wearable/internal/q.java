package com.google.android.gms.wearable.internal;

/**
 * Minified helper: a Data Layer listener registered with the client (y0.z).
 */
public interface q {
}
