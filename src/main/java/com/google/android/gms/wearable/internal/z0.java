package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;

import com.google.android.gms.common.api.internal.i_2;

/**
 * Minified helper: the stub a listener is registered with: its intent filters and the holder of
 * the listener it calls (b or e, by the listener's type).
 */
public final class z0 {
    public final IntentFilter[] a;
    public final String d;
    public i_2<?> b;
    public i_2<?> e;

    public z0(IntentFilter[] filters, String name) {
        this.a = filters;
        this.d = name;
    }
}
