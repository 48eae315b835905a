/*
 * Maps Java class names to built-in Kotlin classes, and read-only collection classes to their
 * mutable ones. c looks a Java fully qualified name up in a fixed table and asks BuiltIns.j for
 * the class, which caches it by name. a turns a class back into a name, finds its mutable name in
 * d.k and resolves it through the module's built-ins.
 */
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltIns;
import kotlin.reflect.jvm.internal.impl.name.c;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.d;

/**
 * Minified helper: the built-in class a Java class maps to (c; null when none, as for a plain
 * Java class), and the mutable class of a read-only collection class (a).
 */
public final class e_2 {
    /**
     * Nested Java types are keyed with a dot, as in java.util.Map.Entry.
     */
    private static final java.util.Map<String, String> JAVA_TO_KOTLIN = new java.util.HashMap<>();

    static {
        JAVA_TO_KOTLIN.put("java.lang.Object", "kotlin.Any");
        JAVA_TO_KOTLIN.put("java.lang.String", "kotlin.String");
        JAVA_TO_KOTLIN.put("java.lang.CharSequence", "kotlin.CharSequence");
        JAVA_TO_KOTLIN.put("java.lang.Number", "kotlin.Number");
        JAVA_TO_KOTLIN.put("java.lang.Iterable", "kotlin.collections.Iterable");
        JAVA_TO_KOTLIN.put("java.util.Iterator", "kotlin.collections.Iterator");
        JAVA_TO_KOTLIN.put("java.util.Collection", "kotlin.collections.Collection");
        JAVA_TO_KOTLIN.put("java.util.List", "kotlin.collections.List");
        JAVA_TO_KOTLIN.put("java.util.Set", "kotlin.collections.Set");
        JAVA_TO_KOTLIN.put("java.util.Map", "kotlin.collections.Map");
        JAVA_TO_KOTLIN.put("java.util.ListIterator", "kotlin.collections.ListIterator");
        JAVA_TO_KOTLIN.put("java.util.Map.Entry", "kotlin.collections.Map.Entry");
    }

    private e_2() {
    }

    public static kotlin.reflect.jvm.internal.impl.descriptors.e_2 c(c javaFqName, BuiltIns builtIns) {
        // A name missing from the table, such as that of a plain user class, yields null rather
        // than a built-in.
        String kotlinName = JAVA_TO_KOTLIN.get(javaFqName.toString());
        return kotlinName == null ? null : builtIns.j(new c(kotlinName));
    }

    public static kotlin.reflect.jvm.internal.impl.descriptors.e_2 a(kotlin.reflect.jvm.internal.impl.descriptors.e_2 readOnly) {
        // The read-only name is taken from the name of the class's type constructor through
        // resolve.e_2.g.
        c mutable = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.k.get(kotlin.reflect.jvm.internal.impl.resolve.e_2.g(readOnly));
        // No mutable counterpart is known, so the call fails instead of returning null.
        if (mutable == null) {
            throw new IllegalArgumentException("Given class " + readOnly + " is not a read-only collection");
        }
        // The mutable class comes from the built-ins of the read-only class's module.
        return d.e(readOnly).j(mutable);
    }
}
