package com.samsung.android.waterplugin.quickresponses.activity

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.waterplugin.quickresponses.adapter.ResponseListAdapter
import com.samsung.android.waterplugin.quickresponses.viewholder.ResponseViewHolder

/**
 * Used with swipe directions 0, so onSwiped is never reached.
 */
class ReorderItemTouchCallback(
    dragDirs: Int,
    swipeDirs: Int,
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    /**
     * Called each time a dragged row passes another row. It moves the dragged entry so the backing
     * list matches what is shown.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val adapter = recyclerView.adapter as? ResponseListAdapter
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        // Sync ViewHolder visibility
        val sourceHolder = viewHolder as? ResponseViewHolder
        val targetHolder = target as? ResponseViewHolder
        if (sourceHolder != null && targetHolder != null) {
            val toView = targetHolder.selectView
            val fromView = sourceHolder.selectView
            if (fromView != null && toView != null) {
                // The dragged row takes on the target row's selection view visibility.
                fromView.visibility = toView.visibility
            }
            if (toView != null && fromView != null) {
                toView.visibility = fromView.visibility
            }
        }

        adapter?.activity?.let {
            // This marks the order as changed, so a back press saves it.
            it.messageListUpdated = true

            // This moves the entry one step at a time, shifting the rows in between. For example,
            // dragging row 3 onto row 1 places entry 3 at 1 and shifts entries 1 and 2 down.
            val step = if (toPosition > fromPosition) 1 else -1
            var i = fromPosition
            while (i != toPosition) {
                it.messageInfoList[i].let { moved ->
                    it.messageInfoList[i] = it.messageInfoList[i + step]
                    it.messageInfoList[i + step] = moved
                }
                i += step
            }
        }
        adapter?.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
    ) {
        // Not implemented
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        super.clearView(recyclerView, viewHolder)
        // This restores full opacity when a drag ends or is cancelled, undoing the 0.5 set when
        // dragging starts.
        viewHolder.itemView.alpha = 1.0f
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int,
    ) {
        super.onSelectedChanged(viewHolder, actionState)
        // The view holder is null when the drag state goes back to idle, so it is checked before
        // dimming.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            viewHolder.itemView.alpha = 0.5f
        }
    }
}
