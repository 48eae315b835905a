package kotlin.reflect.jvm.internal.impl.load.kotlin.header;

import kotlin.reflect.jvm.internal.impl.load.kotlin.r;

/**
 * Minified helper: the array reader that an annotation reader hands out for one of its array
 * arguments, by kind.
 */
public final class b implements r {
    public final Object owner;
    public final int kind;

    public b(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
