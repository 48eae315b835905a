package com.google.android.gms.wearable;

/**
 * Minified helper: a Data Layer listener registered through the client's second registrar (O).
 */
public interface D {
}
