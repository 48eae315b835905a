package androidx.room;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a one-argument Kotlin function handed to the merged dispatchers (the AR emoji
 * tab's permission result, the weather message sender's callback); it hands each call on to the
 * function it wraps.
 */
public final class b extends androidx.room.support.b {

    public b(Function1 function) {
        super(function);
    }
}
