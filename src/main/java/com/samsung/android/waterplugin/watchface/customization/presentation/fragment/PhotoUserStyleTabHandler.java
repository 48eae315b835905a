/*
 * Exposes six photo user-style tab fragment handlers through a single Kotlin function type. The
 * fixed selector picks which static method receives the cast argument, and every branch returns
 * Unit.INSTANCE. One instance is bound to one fragment and one route for its whole life.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;
import com.samsung.android.waterplugin.watchface.customization.model.OnSyncedDWFPhotoUpdated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoUserStyleTabHandler implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationPhotoUserStyleTabFragment fragment;

    public PhotoUserStyleTabHandler(WatchFaceCustomizationPhotoUserStyleTabFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                WatchFaceCustomizationPhotoUserStyleTabFragment.onSyncedDWFPhotoUpdated(fragment, (OnSyncedDWFPhotoUpdated) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationPhotoUserStyleTabFragment.onStartProgressEvent(fragment, (OnStartProgress) value);
                return Unit.INSTANCE;
            case 2:
                WatchFaceCustomizationPhotoUserStyleTabFragment.onStopProgressEvent(fragment, (Boolean) value);
                return Unit.INSTANCE;
            case 3:
                // The value must be a boxed Integer; a caller from Kotlin passing an Int is boxed
                // automatically, and a null reaches the fragment as null instead of throwing here.
                WatchFaceCustomizationPhotoUserStyleTabFragment.onIndexUpdated(fragment, (Integer) value);
                return Unit.INSTANCE;
            case 4:
                // Both this case and the default take a String, so selector 4 versus any other
                // unlisted number decides whether item selection or text update runs.
                WatchFaceCustomizationPhotoUserStyleTabFragment.onViewAdapterItemSelected(fragment, (String) value);
                return Unit.INSTANCE;
            // Covers selector 5 and every value outside 0 to 4.
            default:
                WatchFaceCustomizationPhotoUserStyleTabFragment.onTextUpdated(fragment, (String) value);
                return Unit.INSTANCE;
        }
    }
}
