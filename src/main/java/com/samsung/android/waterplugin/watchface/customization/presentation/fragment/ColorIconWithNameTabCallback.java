/*
 * Forwards values to three static handlers of the color icon with name tab fragment, one Function1
 * instance per kind, each call ending with Unit. The fragment reference is held in a final field
 * for the callback's whole lifetime.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorIconWithNameTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationColorIconWithNameTabFragment fragment;

    public ColorIconWithNameTabCallback(WatchFaceCustomizationColorIconWithNameTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 takes a String, 1 an OnStartProgress, and every other kind a Boolean, so kind 5
        // lands on the Boolean handler; a wrong argument type throws ClassCastException.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationColorIconWithNameTabFragment.onStringValueChanged(this.fragment, (String) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationColorIconWithNameTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationColorIconWithNameTabFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
        }
    }
}
