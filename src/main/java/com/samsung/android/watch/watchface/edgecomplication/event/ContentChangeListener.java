/*
 * Declares one no-argument callback for listeners to implement.
 */
package com.samsung.android.watch.watchface.edgecomplication.event;

public interface ContentChangeListener
{
    void onContentChanged();
}
