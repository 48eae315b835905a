/*
 * Adapts a preview fragment to Kotlin's one-argument function type across eight routes, picked by
 * the selector given at construction. Unlike the tab handlers, no branch returns Unit.INSTANCE
 * here; each returns whatever the static fragment method returns, so invoke's result comes
 * straight from the fragment.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartPreviewAnimation;
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.jvm.functions.Function1;

public final class PreviewCallback implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationPreviewFragment fragment;

    public PreviewCallback(WatchFaceCustomizationPreviewFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Six of the eight routes take a Boolean, so a wrong selector with a Boolean value still
        // runs, just in the wrong method; only cases 3 and 5 would fail the cast.
        switch (selector) {
            case 0:
                return WatchFaceCustomizationPreviewFragment.onPreviewEnabledChanged(fragment, (Boolean) value);
            case 1:
                return WatchFaceCustomizationPreviewFragment.onPreviewUpdateRequested(fragment, (Boolean) value);
            case 2:
                return WatchFaceCustomizationPreviewFragment.onPreviewResetRequested(fragment, (Boolean) value);
            case 3:
                return WatchFaceCustomizationPreviewFragment.onStartProgressEvent(fragment, (OnStartProgress) value);
            case 4:
                return WatchFaceCustomizationPreviewFragment.onStopProgressEvent(fragment, (Boolean) value);
            case 5:
                return WatchFaceCustomizationPreviewFragment.onStartPreviewAnimation(fragment, (OnStartPreviewAnimation) value);
            case 6:
                return WatchFaceCustomizationPreviewFragment.onPreviewVisibilityChanged(fragment, (Boolean) value);
            // Reached by selector 7 and any number not listed above.
            default:
                return WatchFaceCustomizationPreviewFragment.onPreviewRefreshRequested(fragment, (Boolean) value);
        }
    }
}
