package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.load.java.structure.d;

import java.lang.reflect.WildcardType;

/**
 * Minified helper: a Java wildcard type (a) and its bound (c, null for "?").
 */
public final class y implements d {
    public final WildcardType a;
    private final d bound;

    public y(WildcardType type, d bound) {
        this.a = type;
        this.bound = bound;
    }

    public d c() {
        return bound;
    }
}
