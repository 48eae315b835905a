package com.samsung.android.waterplugin.tiles.itemTouchHelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom drag and drop listener between view items.
 */
public interface ItemTouchViewListener {

    /**
     * Called with the drag RecyclerView and a holder attached to it.
     */
    void onChildAttached(RecyclerView drag, RecyclerView.ViewHolder view);

    void onClearView(RecyclerView.ViewHolder viewHolder);
}
