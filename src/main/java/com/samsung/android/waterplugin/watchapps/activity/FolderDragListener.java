/*
 * Drag listener that reports every drag event as handled, so a view it is set on keeps receiving
 * the later events of each drag.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import android.view.DragEvent;
import android.view.View;

public final class FolderDragListener implements View.OnDragListener {
    /** Accepts every drag event. */
    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        int i = AppsScreenFolderView.initMarker;

        return true;
    }
}
