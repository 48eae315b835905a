/*
 * Dispatches Function1 calls for the color tab fragment: the kind chosen at construction routes
 * each invoke to one of three static handlers, and Unit is returned.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationColorTabFragment fragment;

    public ColorTabCallback(WatchFaceCustomizationColorTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 casts to String, 1 to OnStartProgress, and any other value to Boolean; a
        // mismatched argument fails at the cast before the handler runs.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationColorTabFragment.onStringValueChanged(this.fragment, (String) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationColorTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationColorTabFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
        }
    }
}
