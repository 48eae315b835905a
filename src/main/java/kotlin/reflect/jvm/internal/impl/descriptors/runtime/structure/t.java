package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.load.java.structure.d;

/**
 * Minified helper: a Java primitive type (or void), by its class (a).
 */
public final class t implements d {
    public final Class<?> a;

    public t(Class<?> type) {
        this.a = type;
    }
}
