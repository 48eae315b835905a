package kotlin.reflect.jvm.internal.impl.load.java.lazy.types;


/**
 * Minified helper: the Java class whose use as an annotation parameter means a KClass (a).
 */
public final class c {
    public static final kotlin.reflect.jvm.internal.impl.name.c a = new kotlin.reflect.jvm.internal.impl.name.c("java.lang.Class");

    private c() {
    }
}
