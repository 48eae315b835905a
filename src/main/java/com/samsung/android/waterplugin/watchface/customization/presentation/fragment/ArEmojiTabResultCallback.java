/*
 * Feeds activity results to the AR emoji tab fragment through ActivityResultCallback, using kind
 * to pick between two static handlers.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ArEmojiTabResultCallback implements ActivityResultCallback {
    public final int kind;
    public final WatchFaceCustomizationArEmojiTabFragment fragment;

    public ArEmojiTabResultCallback(WatchFaceCustomizationArEmojiTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // Kind 0 casts the result to ActivityResult; any other kind treats it as a Map, so the
        // kind must match the type the result launcher delivers, or the cast throws.
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationArEmojiTabFragment.onActivityResultReceived(this.fragment, (ActivityResult) result);
                break;
            default:
                WatchFaceCustomizationArEmojiTabFragment.onResultMapReceived(this.fragment, (Map) result);
                break;
        }
    }
}
