/*
 * Implements two listener interfaces and forwards each of its two callbacks, onDataChanged and
 * onContentChanged, to a static AREmojiWatchface method, passing the face given at construction.
 */
package com.samsung.android.watchfaces.aremoji;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.util.UnlockCallback;

public final class AREmojiWatchfaceCallback implements ContentChangeListener, UnlockCallback {
    public final AREmojiWatchface watchface;

    public AREmojiWatchfaceCallback(AREmojiWatchface watchFace) {
        watchface = watchFace;
    }

    @Override
    public void onDataChanged() {
        AREmojiWatchface.forwardPublicComplicationChanged(watchface);
    }

    @Override
    public void onContentChanged() {
        AREmojiWatchface.forwardDigitalTimeComplicationHint(watchface);
    }
}
