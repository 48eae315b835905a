/*
 * Adapts static methods of the AR emoji activating fragment to Kotlin's one-argument function
 * type, so a single class can serve as eight different callbacks. The kind set at construction
 * picks the target, and the incoming argument is cast to Response or Long to match it. The
 * handler's return value is passed back unchanged.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class ArEmojiActivatingResponseCallback implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationArEmojiActivatingFragment fragment;

    public ArEmojiActivatingResponseCallback(WatchFaceCustomizationArEmojiActivatingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 4 and 5 expect a Long, all others a Response; an argument of another type throws
        // ClassCastException, while null passes the cast. Any kind above 6 or below 0 reaches the
        // sixth Response handler.
        switch (this.kind) {
            case 0:
                return WatchFaceCustomizationArEmojiActivatingFragment.onFirstResponse(this.fragment, (Response) obj);
            case 1:
                return WatchFaceCustomizationArEmojiActivatingFragment.onSecondResponse(this.fragment, (Response) obj);
            case 2:
                return WatchFaceCustomizationArEmojiActivatingFragment.onThirdResponse(this.fragment, (Response) obj);
            case 3:
                return WatchFaceCustomizationArEmojiActivatingFragment.onFourthResponse(this.fragment, (Response) obj);
            case 4:
                return WatchFaceCustomizationArEmojiActivatingFragment.onFirstLongValue(this.fragment, (Long) obj);
            case 5:
                return WatchFaceCustomizationArEmojiActivatingFragment.onSecondLongValue(this.fragment, (Long) obj);
            case 6:
                return WatchFaceCustomizationArEmojiActivatingFragment.onFifthResponse(this.fragment, (Response) obj);
            default:
                return WatchFaceCustomizationArEmojiActivatingFragment.onSixthResponse(this.fragment, (Response) obj);
        }
    }
}
