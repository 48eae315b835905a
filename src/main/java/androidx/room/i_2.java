package androidx.room;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a one-argument Kotlin function handed to the merged Rx consumer for the
 * cropper's values; it hands each call on to the function it wraps.
 */
public final class i_2 implements Function1 {
    public final Function1 function;

    public i_2(Function1 function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object value) {
        return function.invoke(value);
    }
}
