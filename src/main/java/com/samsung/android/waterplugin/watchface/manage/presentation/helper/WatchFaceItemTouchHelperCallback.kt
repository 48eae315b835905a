/*
 * Runs drag-to-reorder and swipe for a RecyclerView through ItemTouchHelper and passes each
 * gesture to an ItemTouchHelperAdapter. Both gestures stay off until setDraggable(true). While
 * dragging, onMove records the first source and latest target positions and forwards each step; on
 * release, clearView hands the whole move to drop once, and onSelectedChanged tells the adapter
 * when a drag starts and, if anything moved, when it ends.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.WFLog

class WatchFaceItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) :
    ItemTouchHelper.Callback() {
private val TAG = "WatchFaceItemTouchHelperCallback"
    /**
     * -1 means unset; dragFrom is set only on a drag's first onMove, so it keeps the start while
     * dragTo follows the latest target.
     */
    private var dragFrom = -1
    private var dragTo = -1
    private var draggableFlag = false
    /**
     * Set by any accepted move and cleared at the next idle state, so the adapter hears of a
     * drag's end only when the order changed.
     */
    var orderChanged = false
    // 아이템(item)을 LongClick 해서 항목을 위치 이동처리 시키기 위해 켜줌
    override fun isLongPressDragEnabled(): Boolean {
        return draggableFlag
    }

    //  아이템(item)을 flung(빠르게 스크롤) 해서 부분내용이 자동으로 삭제 되도록 하려면 켜줌
    override fun isItemViewSwipeEnabled(): Boolean {
        return draggableFlag
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Items of different view types never swap places.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        if (dragFrom == -1) {
            dragFrom = viewHolder.adapterPosition
        }
        dragTo = target.adapterPosition
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        orderChanged = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.clearView(recyclerView, viewHolder)

        // ItemTouchHelperViewHolder(우리가 선언)에서 가져와서 아이템이 선택되지 않음을 표시
        if (viewHolder is ItemTouchHelperViewHolder) {
            val itemViewHolder = viewHolder
            itemViewHolder.onItemClear()
        }
        // Fires drop once per drag with the overall span: dragging from 2 past 3 to 4 gives
        // drop(2, 4).
        if (dragFrom != -1 && dragTo != -1) {
            adapter.drop(dragFrom, dragTo)
            dragFrom = -1
            dragTo = -1
        }
    }

    /**
     * Grids drag in four directions with no swipe; other layouts drag vertically and swipe
     * sideways.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT, 0)
        } else {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
        }
    }

    override fun onChildDraw(c: Canvas,
                             recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder,
                             dX: Float,
                             dY: Float,
                             actionState: Int,
                             isCurrentlyActive: Boolean) {
        // A swiped item fades with distance: dX of 150 on a 300-pixel-wide item gives alpha 0.5.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            //used for swipe.
            val alpha = 1 - Math.abs(dX) / viewHolder.itemView.width.toFloat()
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is ItemTouchHelperViewHolder) {
                val itemViewHolder = viewHolder as ItemTouchHelperViewHolder?
                itemViewHolder?.onItemSelected()
            }
        }
        super.onSelectedChanged(viewHolder, actionState)

        // The flag is cleared before the adapter is told, so a later drop with no moves is not
        // reported.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && orderChanged) {
            orderChanged = false
            adapter.onSelectedChanged(viewHolder, actionState)
        }
        WFLog.w(TAG, "onSelectedChanged is called ${actionState} ");
        // Drag start is reported on every drag, whether or not anything moves.
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
            adapter.onSelectedChanged(viewHolder, actionState)
        }
    }

    fun setDraggable(flag: Boolean) {
        LogUtils.watchfaceDebugBool("setDraggable: ", TAG, flag);
        draggableFlag = flag
    }
}
