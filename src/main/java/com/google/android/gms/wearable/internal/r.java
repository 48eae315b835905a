package com.google.android.gms.wearable.internal;

/**
 * Minified helper: the response that hands back a Data Layer result's value (a).
 */
public final class r {
    public final Object a;

    private r(Object value) {
        this.a = value;
    }

    public static r r(Object value) {
        return new r(value);
    }
}
