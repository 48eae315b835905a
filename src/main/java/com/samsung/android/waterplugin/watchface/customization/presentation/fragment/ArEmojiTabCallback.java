/*
 * Lets one Function1 class stand in for nine callbacks on the AR emoji tab fragment, each
 * forwarding the argument to a different static method with the fragment as first parameter. The
 * int kind, fixed at construction, decides both the target method and the type the argument is
 * cast to: OnStartProgress, Response, Boolean or AREmojiItemData. Whatever the handler returns
 * becomes the result of invoke.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.jvm.functions.Function1;

public final class ArEmojiTabCallback implements Function1 {
    /**
     * Values 0 through 7 each name one handler; any other value runs the fifth AR emoji item
     * handler.
     */
    public final int kind;
    public final WatchFaceCustomizationArEmojiTabFragment fragment;

    public ArEmojiTabCallback(WatchFaceCustomizationArEmojiTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // A caller must pair the kind with the matching argument type: kind 2 given an
        // AREmojiItemData, for example, fails with ClassCastException at the Boolean cast.
        switch (this.kind) {
            case 0:
                return WatchFaceCustomizationArEmojiTabFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
            case 1:
                return WatchFaceCustomizationArEmojiTabFragment.onResponseReceived(this.fragment, (Response) argument);
            case 2:
                return WatchFaceCustomizationArEmojiTabFragment.onFirstBooleanState(this.fragment, (Boolean) argument);
            case 3:
                return WatchFaceCustomizationArEmojiTabFragment.onFirstArEmojiItem(this.fragment, (AREmojiItemData) argument);
            case 4:
                return WatchFaceCustomizationArEmojiTabFragment.onSecondBooleanState(this.fragment, (Boolean) argument);
            case 5:
                return WatchFaceCustomizationArEmojiTabFragment.onSecondArEmojiItem(this.fragment, (AREmojiItemData) argument);
            case 6:
                return WatchFaceCustomizationArEmojiTabFragment.onThirdArEmojiItem(this.fragment, (AREmojiItemData) argument);
            case 7:
                return WatchFaceCustomizationArEmojiTabFragment.onFourthArEmojiItem(this.fragment, (AREmojiItemData) argument);
            default:
                return WatchFaceCustomizationArEmojiTabFragment.onFifthArEmojiItem(this.fragment, (AREmojiItemData) argument);
        }
    }
}
