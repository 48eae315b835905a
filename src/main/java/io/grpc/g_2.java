package io.grpc;

import io.grpc.binder.internal.j_2;

/**
 * Minified helper: the caller's listener of a call: its headers (a), its messages (b), that it may
 * send more (c), and its close with the status and trailers (d).
 */
public abstract class g_2 {
    public abstract void a(V headers);

    public abstract void b(j_2 messages);

    public abstract void c();

    public abstract void d(h0 status, V trailers);
}
