/*
 * Maps Function1 calls onto three static handlers of the sampler tab fragment by the kind fixed at
 * construction, returning Unit from each.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SamplerTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationSamplerTabFragment fragment;

    public SamplerTabCallback(WatchFaceCustomizationSamplerTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 expects an Integer, 1 an OnStartProgress, and any other value a Boolean, so kind
        // 4 runs the Boolean handler; an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationSamplerTabFragment.onIntValueChanged(this.fragment, (Integer) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationSamplerTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationSamplerTabFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
        }
    }
}
