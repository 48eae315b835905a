package kotlin.reflect.jvm.internal.impl.types;

import kotlin.jvm.functions.Function0;

/**
 * Minified helper: a type computed on first use from its computation.
 */
public final class y extends w {
    private final Function0<?> computation;
    private w value;

    public y(Object storageManager, Function0<?> computation) {
        super(null);
        this.computation = computation;
    }

    public synchronized w a() {
        if (value == null) {
            value = (w) computation.invoke();
        }
        return value;
    }
}
