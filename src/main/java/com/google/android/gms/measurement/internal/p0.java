package com.google.android.gms.measurement.internal;

import io.grpc.internal.A1;
import io.grpc.internal.C0;
import io.grpc.internal.z1;

/**
 * Minified helper: a task picked by kind. Kind 8 closes a shared resource that its last user has
 * released (holder, entry, resource, instance): unless a user took it again meanwhile, the
 * resource closes the instance and leaves the holder, and the holder's executor stops once no
 * resource is left.
 */
public final class p0 implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int kind;

    public p0(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 8) {
            throw new IllegalStateException("no task of kind " + kind);
        }
        A1 holder = (A1) a;
        z1 entry = (z1) b;
        synchronized (holder) {
            if (entry.b == 0) {
                try {
                    ((C0) c).close(d);
                } finally {
                    holder.a.remove(c);
                    if (holder.a.isEmpty()) {
                        holder.c.shutdown();
                        holder.c = null;
                    }
                }
            }
        }
    }
}
