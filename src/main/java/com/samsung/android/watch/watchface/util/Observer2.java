package com.samsung.android.watch.watchface.util;

/**
 * Told when the face's resources are ready (RealTimeInfo.notifyResourceReady).
 */
public interface Observer2 {
    void onResourceReady();
}
