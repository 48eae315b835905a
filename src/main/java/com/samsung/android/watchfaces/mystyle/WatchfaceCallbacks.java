/*
 * Adapts one object to both the unlock and content-change listener interfaces. It forwards each
 * event to a static handler on MyStyleWatchface, passing the watch face captured at construction.
 */
package com.samsung.android.watchfaces.mystyle;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.util.UnlockCallback;

// Java Lambda mimicking, inner class
public final class WatchfaceCallbacks implements UnlockCallback, ContentChangeListener {
    public final MyStyleWatchface watchface;

    public WatchfaceCallbacks(final MyStyleWatchface watchface) {
        this.watchface = watchface;
    }

    @Override
    public final void onContentChanged() {
        MyStyleWatchface.handleContentChanged(this.watchface);
    }

    @Override
    public final void onDataChanged() {
        MyStyleWatchface.handleDataChanged(this.watchface);
    }
}
