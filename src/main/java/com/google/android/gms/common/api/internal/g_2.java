package com.google.android.gms.common.api.internal;

/**
 * Minified helper: the key a registered listener is unregistered by.
 */
public final class g_2 {
    public final Object a;

    public g_2(Object listener) {
        this.a = listener;
    }
}
