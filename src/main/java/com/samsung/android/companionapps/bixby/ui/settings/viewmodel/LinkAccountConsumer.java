/*
 * Bridges RxJava's Consumer to the link-account view model's invokeFunction helpers. Each emitted
 * item is handed to a helper together with the stored Kotlin function. The kind code picks both
 * the overload and the cast applied to that function.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;


import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class LinkAccountConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public LinkAccountConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object item) {
        // Kind 0 needs the function to be an androidx.room.support.c and kind 1 a ResultMapper;
        // otherwise the cast throws ClassCastException on the first item. Any other kind uses the
        // plain Function1 overload.
        switch (this.kind) {
            case 0:
                BixbyLinkAccountViewmodel.invokeFunction((androidx.room.support.c) this.function, item);
                return;
            case 1:
                BixbyLinkAccountViewmodel.invokeFunction((ResultMapper) this.function, item);
                return;
            default:
                BixbyLinkAccountViewmodel.invokeFunction((Function1) this.function, item);
                return;
        }
    }
}
