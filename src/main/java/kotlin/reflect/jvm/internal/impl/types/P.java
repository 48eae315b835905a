package kotlin.reflect.jvm.internal.impl.types;

/**
 * Minified helper: a type argument: a type with its variance, or a star.
 */
public interface P {
}
