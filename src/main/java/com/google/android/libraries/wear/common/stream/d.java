package com.google.android.libraries.wear.common.stream;

import com.samsung.android.bixby.companionui.generated.callback.IndexedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Minified helper: the data-binding no-argument listener of the companion UI's item bindings; each
 * call hands on to the binding's _internalCallbackInvoke (those bindings have one such listener,
 * source id 2).
 */
public final class d implements Function0<Unit> {
    private final IndexedCallback target;

    public d(IndexedCallback target) {
        this.target = target;
    }

    @Override
    public Unit invoke() {
        target._internalCallbackInvoke(2);
        return Unit.INSTANCE;
    }
}
