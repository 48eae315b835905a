package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.name.b;
import kotlin.reflect.jvm.internal.impl.name.g_2;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Minified helper: a reader of an array argument of an annotation, as q.u gives it, told of each
 * element in turn — a plain value (g), an enum entry (h), a class literal (i), a nested annotation
 * (b, which gives the reader for it or null to skip it) — and of the end (a). A reader overrides
 * the calls it handles; the others skip the element.
 */
public interface r {
    default void a() {
    }

    default q b(b classId) {
        return null;
    }

    default void g(Object value) {
    }

    default void h(b enumClassId, g_2 enumEntryName) {
    }

    default void i(ClassLiteralValue value) {
    }
}
