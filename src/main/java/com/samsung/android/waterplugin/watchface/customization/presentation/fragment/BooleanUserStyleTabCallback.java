/*
 * Wraps three static handlers of the boolean user style tab fragment as Function1 callbacks,
 * picking one by the kind given at construction and always returning Unit.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanUserStyleTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationBooleanUserStyleTabFragment fragment;

    public BooleanUserStyleTabCallback(WatchFaceCustomizationBooleanUserStyleTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 expects OnStartProgress, 1 a Boolean, and any other value a kotlin Pair; a
        // mismatched argument throws ClassCastException, while null passes the cast and reaches
        // the handler as is.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationBooleanUserStyleTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationBooleanUserStyleTabFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationBooleanUserStyleTabFragment.onPairValueChanged(this.fragment, (Pair) argument);
                return Unit.INSTANCE;
        }
    }
}
