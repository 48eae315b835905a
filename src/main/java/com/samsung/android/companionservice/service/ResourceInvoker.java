/*
 * Captures a string and a WatchFaceCompanion. On invoke it passes both, with the given
 * IWatchFaceEventListener, to the emoji sending status action for id 0 or to the character emoji
 * complete action for any other id.
 */
package com.samsung.android.companionservice.service;

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

// Reports a resource event to a listener; the target is chosen by the class id.
public final class ResourceInvoker implements kotlin.jvm.functions.Function1 {
    public final String f$0;
    public final WatchFaceCompanion f$1;
    public final int $r8$classId;

    public ResourceInvoker(String str, WatchFaceCompanion watchFaceCompanion, int classId) {
        this.$r8$classId = classId;
        this.f$0 = str;
        this.f$1 = watchFaceCompanion;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object listener) {
        // Both branches get the same three values; only the action differs.
        switch (this.$r8$classId) {
            case 0:
                return WatchFaceCompanion.emojiSendingStatusAction(this.f$0, this.f$1, (IWatchFaceEventListener) listener);
            default:
                return WatchFaceCompanion.characterEmojiCompleteAction(this.f$0, this.f$1, (IWatchFaceEventListener) listener);
        }
    }
}
