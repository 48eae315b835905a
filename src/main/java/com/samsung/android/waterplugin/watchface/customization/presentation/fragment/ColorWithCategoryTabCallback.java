/*
 * Dispatches Function1 calls to three static handlers on the color with category tab fragment,
 * selected by the kind stored at construction, and returns Unit after each.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorWithCategoryTabCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationColorWithCategoryTabFragment fragment;

    public ColorWithCategoryTabCallback(WatchFaceCustomizationColorWithCategoryTabFragment watchFaceCustomizationColorWithCategoryTabFragment, int kind) {
        this.kind = kind;
        this.fragment = watchFaceCustomizationColorWithCategoryTabFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The order differs from the color tab callback: here 1 takes a Boolean and the default
        // takes a String, so kind 2 or higher expects a String. A wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationColorWithCategoryTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) obj);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationColorWithCategoryTabFragment.onBooleanStateChanged(this.fragment, (Boolean) obj);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationColorWithCategoryTabFragment.onStringValueChanged(this.fragment, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
