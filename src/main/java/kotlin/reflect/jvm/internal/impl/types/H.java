package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;

/**
 * Minified helper: the attributes of a type (its annotations).
 */
public final class H {
    public final g_2 a;

    public H(g_2 annotations) {
        this.a = annotations;
    }
}
