/*
 * Single-method callback interface whose onNeedToUpdate takes no arguments and returns nothing.
 */
package com.samsung.android.watch.watchface;

public interface WatchfaceUpdateListener {
    void onNeedToUpdate();
}
