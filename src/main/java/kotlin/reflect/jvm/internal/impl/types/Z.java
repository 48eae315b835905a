package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;

/**
 * Minified helper: a type as it is, not a lazy wrapper: a simple type (A) or one with two bounds.
 */
public abstract class Z extends w {
    protected Z(g_2 annotations) {
        super(annotations);
    }
}
