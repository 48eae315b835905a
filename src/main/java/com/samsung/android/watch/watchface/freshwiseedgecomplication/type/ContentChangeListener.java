package com.samsung.android.watch.watchface.freshwiseedgecomplication.type;

/**
 * Listens for edge content changes
 */
public interface ContentChangeListener {
    /**
     * This passes no arguments, so a listener has to read the new content itself.
     */
    void onContentChanged();
}
