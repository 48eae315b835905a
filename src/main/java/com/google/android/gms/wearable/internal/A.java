package com.google.android.gms.wearable.internal;

import android.os.Binder;

import com.google.android.gms.tasks.i_2;

/**
 * Minified helper: the callback, sent to the Data Layer service, of a call about a listener; by
 * kind (23: removing a listener), with the listener and the source of the call's task.
 */
public final class A extends Binder {
    public final int kind;
    public final B0 listener;
    public final i_2<?> source;

    public A(int kind, B0 listener, i_2<?> source) {
        this.kind = kind;
        this.listener = listener;
        this.source = source;
    }
}
