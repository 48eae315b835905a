package androidx.room.support;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a one-argument Kotlin function handed to the merged dispatchers (the notice
 * model's mapping and result steps, the weather message listener); it hands each call on to the
 * function it wraps.
 */
public class b implements Function1 {
    public final Function1 function;

    public b(Function1 function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object value) {
        return function.invoke(value);
    }
}
