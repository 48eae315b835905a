package kotlin.reflect.jvm.internal.impl.load.kotlin.header;

/**
 * Minified helper: what is read of a Kotlin class's header — its metadata version (a) and, for a
 * part of a multifile class, that class's name (b).
 */
public final class d {
    public int[] a;
    public String b;
}
