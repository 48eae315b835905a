package kotlin.reflect.jvm.internal.impl.load.java.lazy.types;

import kotlin.reflect.jvm.internal.impl.descriptors.S;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

import java.util.Collections;
import java.util.Set;

/**
 * Minified helper: how a Java type is used where it is resolved: the use (a), the bound asked for
 * (b), whether it is an annotation parameter (d) and the type parameters already being visited
 * (e). b(flexibility) gives them with another bound.
 */
public final class a_2 {
    public final TypeUsage a;
    public final JavaTypeFlexibility b;
    public final boolean c;
    public final boolean d;
    public final Set<S> e;

    public a_2(TypeUsage usage, JavaTypeFlexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set<S> visited) {
        this.a = usage;
        this.b = flexibility;
        this.c = isRaw;
        this.d = isForAnnotationParameter;
        this.e = visited == null ? Collections.emptySet() : visited;
    }

    public a_2 b(JavaTypeFlexibility flexibility) {
        return new a_2(a, flexibility, c, d, e);
    }

    /** A copy with the fields whose bit is clear in the mask replaced (bit 4: isRaw). */
    public static a_2 a(a_2 attributes, TypeUsage usage, boolean isRaw, Object unused, Set<S> visited, int mask) {
        return new a_2(
                (mask & 1) != 0 ? attributes.a : usage,
                attributes.b,
                (mask & 4) != 0 ? attributes.c : isRaw,
                attributes.d,
                (mask & 16) != 0 ? attributes.e : visited);
    }
}
