package kotlin.reflect.jvm.internal.impl.load.kotlin;

/**
 * Minified helper: a reader of an array argument of an annotation, as q.u gives it.
 */
public interface r {
}
