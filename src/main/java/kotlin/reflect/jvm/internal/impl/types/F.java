package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Minified helper: a type argument of a given type and variance (invariant unless said).
 */
public final class F implements P {
    public final w type;
    public final Variance variance;

    public F(w type, Variance variance) {
        this.type = type;
        this.variance = variance;
    }

    public F(w type) {
        this(type, Variance.INVARIANT);
    }

    @Override
    public String toString() {
        return (variance == Variance.INVARIANT ? "" : variance.getLabel() + " ") + type;
    }
}
