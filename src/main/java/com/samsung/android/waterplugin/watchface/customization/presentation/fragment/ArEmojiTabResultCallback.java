package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Shared ActivityResultCallback. Kind 0 expects an ActivityResult; every other kind expects a Map,
 * so a registration that yields a Map must use a nonzero kind.
 */
public final class ArEmojiTabResultCallback implements ActivityResultCallback {
    public final int kind;
    public final WatchFaceCustomizationArEmojiTabFragment fragment;

    public ArEmojiTabResultCallback(WatchFaceCustomizationArEmojiTabFragment watchFaceCustomizationArEmojiTabFragment, int i) {
        this.kind = i;
        this.fragment = watchFaceCustomizationArEmojiTabFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationArEmojiTabFragment.onActivityResultReceived(this.fragment, (ActivityResult) obj);
                break;
            default:
                WatchFaceCustomizationArEmojiTabFragment.onResultMapReceived(this.fragment, (Map) obj);
                break;
        }
    }
}
