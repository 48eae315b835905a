/*
 * Forwards two callbacks to static methods of BitmojiWatchface for the face it was built with: a
 * content change refreshes complication hints, and a data change notifies that the public
 * complication changed.
 */
package com.samsung.android.watchfaces.bitmoji;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.util.UnlockCallback;

public final class BitmojiWatchfaceListener implements ContentChangeListener, UnlockCallback {
    public final BitmojiWatchface watchface;

    @Override
    public void onContentChanged() {
        BitmojiWatchface.refreshComplicationHints(this.watchface);
    }

    @Override
    public void onDataChanged() {
        BitmojiWatchface.notifyPublicComplicationChanged(this.watchface);
    }

    public BitmojiWatchfaceListener(BitmojiWatchface watchface2) {
        this.watchface = watchface2;
    }
}
