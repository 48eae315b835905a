/*
 * Lists the callbacks a drag-and-drop helper sends to its adapter: a move between holders, a
 * dismissal by position, a change of selection state, and the final drop from one position to
 * another.
 */
package com.samsung.android.waterplugin.tiles.itemTouchHelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Actions that listener recieves.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(RecyclerView rvActive, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewDrop, int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    void drop(int from, int to);
}
