package com.samsung.android.watch.watchface.complicationbase;

/**
 * Listener to notify any changes that have been made to the ComplicationBase description.
 *
 */
public interface ContentUpdateListener {
    /**
     * Called when a ComplicationBase description update is required.
     */
    void onContentUpdated();
}
