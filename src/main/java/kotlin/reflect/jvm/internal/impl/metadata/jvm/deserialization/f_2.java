package kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization;

/**
 * Minified helper: the metadata version a class look-up is asked with.
 */
public final class f_2 {
}
