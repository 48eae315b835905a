package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

/**
 * Minified helper: the annotations of a declaration or type, in order.
 */
public interface g_2 extends Iterable<Object> {
}
