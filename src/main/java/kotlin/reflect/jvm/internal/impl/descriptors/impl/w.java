package kotlin.reflect.jvm.internal.impl.descriptors.impl;

/**
 * Minified helper: a receiver parameter's description, as a copy builder takes it.
 */
public final class w {
}
