/*
 * Wraps a one-argument function and casts each argument to Integer before calling it, so a
 * non-Integer argument throws ClassCastException.
 */
package com.samsung.android.companionapps.gallery.utils;

import kotlin.jvm.functions.Function1;

public final class SendMessageMapper implements Function1 {
    public final Function1 function;

    public SendMessageMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.function.invoke((Integer) obj);
    }
}
