package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;

import java.util.List;

/**
 * Minified helper: type factories: a type with two bounds (f), the attributes of annotations (C)
 * and a simple type from its parts (u).
 */
public final class c {
    private c() {
    }

    public static Z f(A lower, A upper) {
        return lower.equals(upper) ? lower : new Flexible(lower, upper);
    }

    public static H C(g_2 annotations) {
        return new H(annotations);
    }

    public static A u(List<P> arguments, H attributes, K constructor, boolean nullable) {
        return new A(constructor, arguments, nullable, attributes);
    }

    /** A type known only to lie between a lower and an upper bound. */
    public static final class Flexible extends Z {
        public final A lower;
        public final A upper;

        Flexible(A lower, A upper) {
            super(lower.getAnnotations());
            this.lower = lower;
            this.upper = upper;
        }

        @Override
        public String toString() {
            return "(" + lower + ".." + upper + ")";
        }
    }
}
