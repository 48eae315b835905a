package io.grpc.internal;

import io.grpc.V;
import io.grpc.h0;
import io.grpc.binder.internal.j_2;

/**
 * Minified helper: the listener of a call's stream: headers read (c), ready for more (e), closed
 * (f) and messages available (h).
 */
public interface q {
    void c(V headers);

    void e();

    void f(h0 status, ClientStreamListener.RpcProgress progress, V trailers);

    void h(j_2 messages);
}
