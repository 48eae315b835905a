package kotlin.reflect.jvm.internal.impl.types.error;

import kotlin.reflect.jvm.internal.impl.descriptors.s;

/**
 * Minified helper: the function that stands for one that could not be resolved; its copy builder
 * gives it back unchanged.
 */
public final class b implements s {
}
