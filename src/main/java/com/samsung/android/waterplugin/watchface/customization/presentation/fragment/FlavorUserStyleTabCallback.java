/*
 * Maps Function1 calls onto three static handlers of the flavor user style tab fragment, chosen by
 * the kind stored at construction, returning Unit after each.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlavorUserStyleTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationFlavorUserStyleTabFragment fragment;

    public FlavorUserStyleTabCallback(WatchFaceCustomizationFlavorUserStyleTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 takes OnStartProgress, 1 a Boolean, and 2 or any higher or negative kind a
        // String; a mismatched argument throws ClassCastException before any handler runs.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationFlavorUserStyleTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationFlavorUserStyleTabFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationFlavorUserStyleTabFragment.onStringValueChanged(this.fragment, (String) argument);
                return Unit.INSTANCE;
        }
    }
}
