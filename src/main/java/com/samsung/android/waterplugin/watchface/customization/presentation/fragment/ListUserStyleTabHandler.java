/*
 * Adapts one list user-style tab fragment to Kotlin's one-argument function type, so one class can
 * act as three different callbacks. The selector fixed at construction picks which static fragment
 * method gets each argument. Every branch returns Unit.INSTANCE, the object a Kotlin function with
 * a Unit result must hand back.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListUserStyleTabHandler implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationListUserStyleTabFragment fragment;

    public ListUserStyleTabHandler(WatchFaceCustomizationListUserStyleTabFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                WatchFaceCustomizationListUserStyleTabFragment.onStartProgressEvent(fragment, (OnStartProgress) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationListUserStyleTabFragment.onStopProgressEvent(fragment, (Boolean) value);
                return Unit.INSTANCE;
            // Any selector other than 0 or 1 ends up here, so 2 and -1 both send a String to the
            // item-selected method.
            default:
                WatchFaceCustomizationListUserStyleTabFragment.onViewAdapterItemSelected(fragment, (String) value);
                return Unit.INSTANCE;
        }
    }
}
