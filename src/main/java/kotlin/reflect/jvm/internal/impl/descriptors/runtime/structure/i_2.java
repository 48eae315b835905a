package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.name.c;

/**
 * Minified helper: a Java class, by its fully qualified name (d; null for a local class).
 */
public final class i_2 {
    private final Class<?> klass;

    public i_2(Class<?> klass) {
        this.klass = klass;
    }

    public c d() {
        String name = klass.getCanonicalName();
        return name == null ? null : new c(name);
    }
}
