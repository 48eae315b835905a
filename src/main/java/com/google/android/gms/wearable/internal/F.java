package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.p;

/**
 * Minified helper: a Data Layer call's result that carries its value (b).
 */
public final class F implements p {
    public final Object b;

    public F(Object b) {
        this.b = b;
    }
}
