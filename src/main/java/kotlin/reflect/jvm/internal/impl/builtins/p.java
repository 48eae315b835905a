package kotlin.reflect.jvm.internal.impl.builtins;

import kotlin.reflect.jvm.internal.impl.name.c;

/**
 * Minified helper: the package of the reflection classes (i).
 */
public final class p {
    public static final c i = new c("kotlin.reflect");

    private p() {
    }
}
