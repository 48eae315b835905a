package com.google.android.gms.common.api.internal;

/**
 * Minified helper: the body of a remote call, run with the connected client and the source that
 * completes the call's task.
 */
public interface k<A, B> {
    void accept(A client, B source);
}
