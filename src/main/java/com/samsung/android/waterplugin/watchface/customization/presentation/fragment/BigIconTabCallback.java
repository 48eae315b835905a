/*
 * Turns four static handlers of the big icon tab fragment into Function1 callbacks, selected by
 * the kind stored at construction.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BigIconTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationBigIconTabFragment fragment;

    public BigIconTabCallback(WatchFaceCustomizationBigIconTabFragment watchFaceCustomizationBigIconTabFragment, int kind) {
        this.kind = kind;
        this.fragment = watchFaceCustomizationBigIconTabFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The handlers give nothing back here, so each branch returns Unit.INSTANCE itself. Kind 2
        // and every value other than 0, 1 and 2 both take a String, so kind 3 or 10 reaches the
        // second String handler; an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationBigIconTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) obj);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationBigIconTabFragment.onBooleanStateChanged(this.fragment, (Boolean) obj);
                return Unit.INSTANCE;
            case 2:
                WatchFaceCustomizationBigIconTabFragment.onFirstStringValue(this.fragment, (String) obj);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationBigIconTabFragment.onSecondStringValue(this.fragment, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
