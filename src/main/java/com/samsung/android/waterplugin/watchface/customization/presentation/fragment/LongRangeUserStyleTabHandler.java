/*
 * Wraps a long-range user-style tab fragment as a Kotlin one-argument function whose selector
 * routes each value to one of three static fragment methods, returning Unit.INSTANCE each time.
 * The numbering differs from the other tab handlers: here 0 means item selection and 1 means start
 * of progress.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LongRangeUserStyleTabHandler implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationLongRangeUserStyleTabFragment fragment;

    public LongRangeUserStyleTabHandler(WatchFaceCustomizationLongRangeUserStyleTabFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                WatchFaceCustomizationLongRangeUserStyleTabFragment.onViewAdapterItemSelected(fragment, (String) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationLongRangeUserStyleTabFragment.onStartProgressEvent(fragment, (OnStartProgress) value);
                return Unit.INSTANCE;
            // Catches every selector except 0 and 1, so for example 2 routes a Boolean to the
            // stop-progress method. A non-Boolean value fails the cast with a ClassCastException.
            default:
                WatchFaceCustomizationLongRangeUserStyleTabFragment.onStopProgressEvent(fragment, (Boolean) value);
                return Unit.INSTANCE;
        }
    }
}
