package kotlin.reflect.jvm.internal.impl.load.kotlin.header;

import kotlin.reflect.jvm.internal.impl.load.kotlin.r;

/**
 * Minified helper: the array reader of a Kotlin class header's string arrays, by kind (0 the data
 * and file part names, 1 the strings).
 */
public final class c implements r {
    public final Object owner;
    public final int kind;

    public c(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
