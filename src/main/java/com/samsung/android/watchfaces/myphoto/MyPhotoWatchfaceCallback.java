/*
 * Relays unlock-data and content-change callbacks to static handlers on MyPhotoWatchface, passing
 * along the instance given at construction.
 */
package com.samsung.android.watchfaces.myphoto;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.util.UnlockCallback;

public final class MyPhotoWatchfaceCallback implements UnlockCallback, ContentChangeListener {
    public final MyPhotoWatchface watchface;

    public MyPhotoWatchfaceCallback(final MyPhotoWatchface watchface) {
        this.watchface = watchface;
    }

    @Override
    public void onDataChanged() {
        // Both callbacks pass the held instance, so the handlers act on the watchface this object
        // was built for.
        MyPhotoWatchface.handleDataChanged(this.watchface);
    }

    /**
     * Content has changed
     */
    @Override
    public void onContentChanged() {
        MyPhotoWatchface.handleContentChanged(this.watchface);
    }
}
