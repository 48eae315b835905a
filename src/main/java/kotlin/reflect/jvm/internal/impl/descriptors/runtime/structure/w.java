package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import java.lang.reflect.TypeVariable;

/**
 * Minified helper: a Java type parameter (a).
 */
public final class w {
    public final TypeVariable<?> a;

    public w(TypeVariable<?> typeVariable) {
        this.a = typeVariable;
    }
}
