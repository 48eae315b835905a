/*
 * Feeds a list to one of two static preview fragment methods through the
 * java.util.function.Consumer interface, with the selector choosing which; unlike the function
 * adapters, accept returns nothing.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import java.util.List;
import java.util.function.Consumer;

public final class PreviewListConsumer implements Consumer {
    // Chooses which fragment handler receives the list.
    public final int selector;
    public final WatchFaceCustomizationPreviewFragment fragment;

    public PreviewListConsumer(WatchFaceCustomizationPreviewFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                // The cast is to the raw List type, so its element type is not checked here; a
                // non-List value throws ClassCastException.
                WatchFaceCustomizationPreviewFragment.onPreviewListReceived(fragment, (List) value);
                return;
            default:
                WatchFaceCustomizationPreviewFragment.onPreviewListUpdated(fragment, (List) value);
                return;
        }
    }
}
