package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

import kotlin.reflect.jvm.internal.impl.name.c;

/**
 * Minified helper: one annotation, by its class's fully qualified name (b).
 */
public interface b {
    c b();
}
