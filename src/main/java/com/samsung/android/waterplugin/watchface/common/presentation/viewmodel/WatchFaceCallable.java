/*
 * Callable that defers a watch face action until something calls it, then returns that action's
 * result. Mode 0 calls IdleWatchFaceViewModel.startEditWSLWatchfaceAction, mode 1 its
 * setIdleWatchFaceAction, and any other mode MyWatchFaceViewModel.invokeRemoveFavoriteWatchFace.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import java.util.concurrent.Callable;

public final class WatchFaceCallable implements Callable {
    public final int count;
    public final String key;
    public final String label;
    public final int mode;

    public WatchFaceCallable(String key, String label, int count, int mode) {
        this.mode = mode;
        this.key = key;
        this.label = label;
        this.count = count;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                // Every branch passes count, key, label, which differs from the constructor's
                // order of key, label, count.
                return IdleWatchFaceViewModel.startEditWSLWatchfaceAction(this.count, this.key, this.label);
            case 1:
                return IdleWatchFaceViewModel.setIdleWatchFaceAction(this.count, this.key, this.label);
            default:
                return MyWatchFaceViewModel.invokeRemoveFavoriteWatchFace(this.count, this.key, this.label);
        }
    }
}
