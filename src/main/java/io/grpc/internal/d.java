package io.grpc.internal;

import com.google.android.gms.internal.measurement.e1;

/**
 * Minified helper: the owner of a pending scheduled run (d) and of the handle it was scheduled
 * with (c), which is dropped once the run is due.
 */
public final class d {
    public e1 d;
    public Object c;
}
