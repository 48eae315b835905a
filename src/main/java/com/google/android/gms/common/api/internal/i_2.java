package com.google.android.gms.common.api.internal;

/**
 * Minified helper: holds a registered listener until it is unregistered.
 */
public final class i_2<L> {
    public final L a;

    public i_2(L listener) {
        this.a = listener;
    }
}
