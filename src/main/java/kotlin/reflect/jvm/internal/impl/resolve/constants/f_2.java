package kotlin.reflect.jvm.internal.impl.resolve.constants;

/**
 * Minified helper: a class literal value met while reading an annotation's arguments; the readers
 * here take it and keep nothing of it.
 */
public final class f_2 {
}
