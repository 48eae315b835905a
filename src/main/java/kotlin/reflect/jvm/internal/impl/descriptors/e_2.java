package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Minified helper: a class's description, as a copy builder (r) takes it for the owner.
 */
public interface e_2 {
}
