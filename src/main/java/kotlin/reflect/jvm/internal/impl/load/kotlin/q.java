package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.name.b;
import kotlin.reflect.jvm.internal.impl.name.g_2;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Minified helper: a reader of one annotation's arguments, told of each one in turn — a plain
 * value (n), an enum entry (e), a class literal (m), a nested annotation (d, which gives the
 * reader for it or null to skip it), an array (u, likewise) — and of the end (a).
 */
public interface q {
    void a();

    q d(b classId, g_2 name);

    void e(g_2 name, b enumClassId, g_2 enumEntryName);

    void m(g_2 name, ClassLiteralValue value);

    void n(g_2 name, Object value);

    r u(g_2 name);
}
