/*
 * Wraps a radio button tab fragment as a Kotlin one-argument function whose selector forwards each
 * value to start progress, stop progress or item selection, always returning Unit.INSTANCE.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RadioButtonTabHandler implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationRadioButtonTabFragment fragment;

    public RadioButtonTabHandler(WatchFaceCustomizationRadioButtonTabFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                WatchFaceCustomizationRadioButtonTabFragment.onStartProgressEvent(fragment, (OnStartProgress) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationRadioButtonTabFragment.onStopProgressEvent(fragment, (Boolean) value);
                return Unit.INSTANCE;
            // Handles every selector except 0 and 1, casting the value to String; null is
            // forwarded unchanged.
            default:
                WatchFaceCustomizationRadioButtonTabFragment.onViewAdapterItemSelected(fragment, (String) value);
                return Unit.INSTANCE;
        }
    }
}
