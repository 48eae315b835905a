package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

/**
 * Minified helper: the annotations of a declaration or type.
 */
public interface g_2 {
}
