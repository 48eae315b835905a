package kotlin.reflect.jvm.internal.impl.types;

/**
 * Minified helper: a Kotlin type, as a copy builder (descriptors.r) takes it for the return type.
 */
public abstract class w {
}
