package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Minified helper: a function's description, as a copy builder (r) builds it.
 */
public interface s {
}
