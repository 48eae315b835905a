/*
 * Maps Function1 calls onto three static handlers of the double range user style tab fragment,
 * choosing by the kind fixed at construction and always returning Unit.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DoubleRangeUserStyleTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationDoubleRangeUserStyleTabFragment fragment;

    public DoubleRangeUserStyleTabCallback(WatchFaceCustomizationDoubleRangeUserStyleTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 takes a String, 1 an OnStartProgress, and any other kind a Boolean; so kind 2
        // given true runs the Boolean handler, and a String passed with kind 2 throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationDoubleRangeUserStyleTabFragment.onStringValueChanged(this.fragment, (String) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationDoubleRangeUserStyleTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationDoubleRangeUserStyleTabFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
        }
    }
}
