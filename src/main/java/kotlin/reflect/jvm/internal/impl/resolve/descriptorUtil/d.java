package kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltIns;

/**
 * Minified helper: the built-ins of the module a class belongs to (e); the app has one module.
 */
public final class d {
    private static final BuiltIns BUILT_INS = new BuiltIns();

    private d() {
    }

    public static BuiltIns e(kotlin.reflect.jvm.internal.impl.descriptors.e_2 descriptor) {
        return BUILT_INS;
    }
}
