package io.grpc.internal;

/**
 * Minified helper: the answer of a class look-up by kind; kind 2 carries the Kotlin class found
 * (its header, as SmpPushTaskUtil.createKotlinClass reads it).
 */
public final class g0 {
    public final Object a;
    public final int kind;

    public g0(Object found, int kind) {
        this.a = found;
        this.kind = kind;
    }
}
