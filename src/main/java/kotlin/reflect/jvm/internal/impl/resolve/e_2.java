package kotlin.reflect.jvm.internal.impl.resolve;

import kotlin.reflect.jvm.internal.impl.name.d;

/**
 * Minified helper: a class's fully qualified name (g), as its types' constructor names it.
 */
public final class e_2 {
    private e_2() {
    }

    public static d g(kotlin.reflect.jvm.internal.impl.descriptors.e_2 descriptor) {
        return new d(String.valueOf(descriptor.l()));
    }
}
