/*
 * Callback interface whose single no-argument method, onGlesRendererUpdated, returns nothing.
 */
package com.samsung.android.watch.watchface.gles;

public interface GlesRendererListener {
    void onGlesRendererUpdated();
}
