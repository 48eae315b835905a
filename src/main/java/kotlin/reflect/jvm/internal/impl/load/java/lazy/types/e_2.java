package kotlin.reflect.jvm.internal.impl.load.java.lazy.types;

import kotlin.reflect.jvm.internal.impl.descriptors.S;
import kotlin.reflect.jvm.internal.impl.types.F;
import kotlin.reflect.jvm.internal.impl.types.P;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.y;

/**
 * Minified helper: the options of erasing type parameters; a gives a raw type's argument for a
 * parameter: its erased type, projected out unless the parameter is invariant.
 */
public final class e_2 {
    public e_2() {
    }

    public static P a(S parameter, a_2 attributes, com.google.firebase.iid.f_2 eraser, y erasedType) {
        Variance variance = parameter.r() == Variance.INVARIANT ? Variance.INVARIANT : Variance.OUT_VARIANCE;
        return new F(erasedType, variance);
    }
}
