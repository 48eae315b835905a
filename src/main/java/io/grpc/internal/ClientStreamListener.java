package io.grpc.internal;

/**
 * Where a call's stream had got to when it closed.
 */
public interface ClientStreamListener {
    enum RpcProgress {
        PROCESSED, REFUSED, DROPPED, MISCARRIED
    }
}
