package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.name.g_2;
import kotlin.reflect.jvm.internal.impl.types.K;
import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Minified helper: a type parameter's description: its name, declared variance (r) and the
 * constructor of the type it stands for (l).
 */
public interface S extends h {
    g_2 getName();

    Variance r();

    K l();
}
