package io.grpc.internal;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Minified helper: the process-wide holder of shared resources (d). Its users lock it while they
 * read or change the entries (a, one per resource, by identity) and the executor that closes
 * released resources after a delay (c, made when first needed).
 */
public final class A1 {
    public static final A1 d = new A1();

    public final IdentityHashMap<Object, z1> a = new IdentityHashMap<>();
    public ScheduledExecutorService c;

    private A1() {
    }
}
