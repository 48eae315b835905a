package androidx.room;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a one-argument Kotlin function handed to the merged dispatchers of the
 * assistant library (a mapping, filter or callback step); it hands each call on to the function
 * it wraps.
 */
public final class k implements Function1 {
    public final Function1 function;

    public k(Function1 function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object value) {
        return function.invoke(value);
    }
}
