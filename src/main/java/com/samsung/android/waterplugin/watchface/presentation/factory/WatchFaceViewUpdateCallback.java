package com.samsung.android.waterplugin.watchface.presentation.factory;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.WatchfaceView;

/**
 * Keeps the WatchfaceView and passes it to the factory on each update; variant 0 redraws it on the
 * drawing thread, any other value posts the redraw.
 */
public final class WatchFaceViewUpdateCallback implements WatchfaceUpdateListener {
    // Selects which factory update handler this callback forwards to.
    public final int variant;
    public final WatchfaceView view;

    public WatchFaceViewUpdateCallback(WatchfaceView watchfaceView, int variant) {
        this.variant = variant;
        this.view = watchfaceView;
    }

    @Override // com.samsung.android.watch.watchface.WatchfaceUpdateListener
    public final void onNeedToUpdate() {
        switch (this.variant) {
            case 0:
                WatchFaceFactory.redraw(this.view);
                return;
            default:
                WatchFaceFactory.postRedraw(this.view);
                return;
        }
    }
}
