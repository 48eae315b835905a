package com.google.android.gms.wearable.internal;

/**
 * Minified helper: a Data Layer call's result carrying one value (b), which its converter hands
 * back in a response (r).
 */
public class p implements com.google.android.gms.common.api.p {
    public final Object b;

    public p(Object value) {
        this.b = value;
    }
}
