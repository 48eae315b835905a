package com.google.android.gms.wearable.internal;

/**
 * Minified helper: the response a Data Layer call's result (U) is handed back in.
 */
public final class V {
    public final U a;

    public V(U result) {
        this.a = result;
    }
}
