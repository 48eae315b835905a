package com.google.android.gms.tasks;

/**
 * Minified helper: the source a remote call completes its task through (a, the real
 * TaskCompletionSource).
 */
public final class i_2<T> {
    public final TaskCompletionSource<T> a = new TaskCompletionSource<>();
}
