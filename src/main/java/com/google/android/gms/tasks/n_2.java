package com.google.android.gms.tasks;

/**
 * Minified helper: the callback of a remote call that completes the call's task; kind 2 completes
 * it with the call's status, b succeeds with the value and c fails with the exception.
 */
public final class n_2 {
    public final int kind;
    private final i_2<Object> source;

    @SuppressWarnings("unchecked")
    public n_2(int kind, i_2<?> source) {
        this.kind = kind;
        this.source = (i_2<Object>) source;
    }

    public void b(Object result) {
        source.a.trySetResult(result);
    }

    public void c(Exception exception) {
        source.a.trySetException(exception);
    }
}
