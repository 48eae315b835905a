package kotlin.reflect.jvm.internal.impl.load.kotlin.header;

/**
 * Minified helper: what is read of a Kotlin class's header — its metadata version (a), for a
 * part of a multifile class, that class's name (b), its extra flags (c) and its kind (g).
 */
public final class d {
    public int[] a;
    public String b;
    public int c;
    public kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind g;
}
