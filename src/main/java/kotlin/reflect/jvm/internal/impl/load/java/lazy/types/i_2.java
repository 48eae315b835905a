package kotlin.reflect.jvm.internal.impl.load.java.lazy.types;

import kotlin.reflect.jvm.internal.impl.types.A;
import kotlin.reflect.jvm.internal.impl.types.Z;

/**
 * Minified helper: a raw Java type, between its lower and upper bounds.
 */
public final class i_2 extends Z {
    public final A lower;
    public final A upper;

    public i_2(A lower, A upper) {
        super(lower.getAnnotations());
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public String toString() {
        return "(raw " + lower + ".." + upper + ")";
    }
}
