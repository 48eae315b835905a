/* Stand-in for gRPC's binder transport (grpc-binder, not served): the settings of the transport a binder channel opens. */
package io.grpc.binder.internal;

import io.grpc.binder.b;
import io.grpc.binder.f_2;

public final class a_2 {
    /** Who the peer must be. */
    public f_2 e;
    /** How the service is bound. */
    public b f = new b(b.a);
}
