package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;
import com.samsung.android.waterplugin.watchface.customization.model.OnSyncedDWFPhotoUpdated;

import kotlin.jvm.functions.Function1;

/**
 * Adapts Function1 callbacks for the photo user-style tab to the matching fragment handler, chosen
 * by selector.
 */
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
        // Selector 4 and the default both take a String. Confusing item selection with a text
        // update passes the cast and calls the wrong handler.
        switch (selector) {
            case 0:
                return WatchFaceCustomizationPhotoUserStyleTabFragment.onSyncedDWFPhotoUpdated(fragment, (OnSyncedDWFPhotoUpdated) value);
            case 1:
                return WatchFaceCustomizationPhotoUserStyleTabFragment.onStartProgressEvent(fragment, (OnStartProgress) value);
            case 2:
                return WatchFaceCustomizationPhotoUserStyleTabFragment.onStopProgressEvent(fragment, (Boolean) value);
            // onIndexUpdated receives a boxed Integer. A null value casts without error and is
            // passed on as null.
            case 3:
                return WatchFaceCustomizationPhotoUserStyleTabFragment.onIndexUpdated(fragment, (Integer) value);
            case 4:
                return WatchFaceCustomizationPhotoUserStyleTabFragment.onViewAdapterItemSelected(fragment, (String) value);
            default:
                return WatchFaceCustomizationPhotoUserStyleTabFragment.onTextUpdated(fragment, (String) value);
        }
    }
}
