/*
 * Adapts nine static handlers of the customization fragment to Function1, so one class can serve
 * as the callback for each observed value. The kind set at construction chooses the handler and
 * the cast applied to the argument, and the handler's own result is returned rather than Unit.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationState;
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.jvm.functions.Function1;

public final class CustomizationFragmentCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationFragment fragment;

    public CustomizationFragmentCallback(WatchFaceCustomizationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0, 2 and 3 take a Response, 1 a CustomizationState, 5 an OnStartProgress, and 4,
        // 6, 7 and any other value a Boolean; for example kind 8 runs the fourth Boolean handler.
        // A mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return WatchFaceCustomizationFragment.onFirstResponse(this.fragment, (Response) obj);
            case 1:
                return WatchFaceCustomizationFragment.onCustomizationStateChanged(this.fragment, (CustomizationState) obj);
            case 2:
                return WatchFaceCustomizationFragment.onSecondResponse(this.fragment, (Response) obj);
            case 3:
                return WatchFaceCustomizationFragment.onThirdResponse(this.fragment, (Response) obj);
            case 4:
                return WatchFaceCustomizationFragment.onFirstBooleanState(this.fragment, (Boolean) obj);
            case 5:
                return WatchFaceCustomizationFragment.onStartProgressChanged(this.fragment, (OnStartProgress) obj);
            case 6:
                return WatchFaceCustomizationFragment.onSecondBooleanState(this.fragment, (Boolean) obj);
            case 7:
                return WatchFaceCustomizationFragment.onThirdBooleanState(this.fragment, (Boolean) obj);
            default:
                return WatchFaceCustomizationFragment.onFourthBooleanState(this.fragment, (Boolean) obj);
        }
    }
}
