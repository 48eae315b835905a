package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.S;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2;

/**
 * Minified helper: the star argument for a type parameter (k).
 */
public final class X implements P {
    public final S parameter;

    private X(S parameter) {
        this.parameter = parameter;
    }

    public static P k(S parameter, a_2 attributes) {
        return new X(parameter);
    }

    @Override
    public String toString() {
        return "*";
    }
}
