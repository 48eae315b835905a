package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.descriptors.S;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.w;

/**
 * Minified helper: finds the description of a Java type parameter (a; null when unknown).
 */
public interface e_2 {
    S a(w typeParameter);
}
