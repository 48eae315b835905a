package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.types.K;

/**
 * Minified helper: a class's description; l gives the constructor of its types.
 */
public interface e_2 extends h {
    K l();
}
