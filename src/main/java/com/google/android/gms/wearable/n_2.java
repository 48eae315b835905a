package com.google.android.gms.wearable;

/**
 * Minified helper: a Data Layer listener registered through the client's first registrar (K).
 */
public interface n_2 {
}
