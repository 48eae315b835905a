package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Minified helper: what a type names: a class or a type parameter.
 */
public interface h {
}
