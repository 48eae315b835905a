/* Stand-in for gRPC's binder transport (grpc-binder, not served): the flags the channel binds its service with. */
package io.grpc.binder;

import android.content.Context;

public final class b {
    /** The default flags: the service is created on bind. */
    public static final int a = Context.BIND_AUTO_CREATE;

    private final int flags;

    public b(int flags) {
        this.flags = flags;
    }

    public int toInteger() {
        return flags;
    }
}
