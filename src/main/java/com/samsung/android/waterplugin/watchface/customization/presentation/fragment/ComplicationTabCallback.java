/*
 * Routes Function1 calls to four static handlers on the complication tab fragment, the kind set at
 * construction picking one and each call ending with Unit.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData;
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComplicationTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationComplicationTabFragment fragment;

    public ComplicationTabCallback(WatchFaceCustomizationComplicationTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 takes OnStartProgress and 1 a Boolean; 2 and every other value take
        // ComplicationItemData, split between two handlers, so kind 3 or 9 runs the second. An
        // argument of another type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationComplicationTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationComplicationTabFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
            case 2:
                WatchFaceCustomizationComplicationTabFragment.onFirstComplicationItem(this.fragment, (ComplicationItemData) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationComplicationTabFragment.onSecondComplicationItem(this.fragment, (ComplicationItemData) argument);
                return Unit.INSTANCE;
        }
    }
}
