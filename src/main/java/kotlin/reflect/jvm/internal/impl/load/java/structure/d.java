package kotlin.reflect.jvm.internal.impl.load.java.structure;

/**
 * Minified helper: a Java type as the Java type resolver reads it.
 */
public interface d {
}
