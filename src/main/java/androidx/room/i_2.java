package androidx.room;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a one-argument Kotlin function handed to the merged Rx consumer for the
 * cropper's values; it hands each call on to the function it wraps.
 */
public final class i_2 extends androidx.room.support.b {

    public i_2(Function1 function) {
        super(function);
    }
}
