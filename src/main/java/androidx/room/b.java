package androidx.room;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a one-argument Kotlin function handed to the merged dispatchers (the AR emoji
 * tab's permission result, the weather message sender's callback); it hands each call on to the
 * function it wraps.
 */
public final class b implements Function1 {
    public final Function1 function;

    public b(Function1 function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object value) {
        return function.invoke(value);
    }
}
