/*
 * Controls drag reordering of the quick command edit list through ItemTouchHelper: only rows with
 * the command item layout may swap, and only with an adjacent command row. A move calls the
 * adapter's moveCallback with the old command indexes, swaps the index fields of both Command2
 * objects, rebinds both holders and moves the item in the adapter. Selection changes record a
 * status that the next onChildDraw turns into 8dp or 0dp elevation. onChildDraw also holds the
 * dragged row in place where its neighbor is not a command row.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.graphics.Canvas
import android.util.Log
import android.util.TypedValue
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.BindingViewHolder
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import kotlin.math.abs

internal class QuickCommandItemTouchCallback(private val adapter: QuickCommandEditAdapter) : ItemTouchHelper.Callback() {
    /**
     * Written by onSelectedChanged and clearView, read once by onChildDraw, which applies the
     * elevation and resets it to UNCHANGED so later frames skip it.
     */
    private var selectionStatus: SelectionStatus = SelectionStatus.UNCHANGED

    companion object {
        fun isCommandItem(viewType: Int): Boolean {
            return viewType == CompanionUiLayoutIds.companionui_qc_edit_command_item
        }
    }

    /**
     * A long press never starts a drag; one has to be started by an explicit startDrag call on the
     * ItemTouchHelper.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Every row gets up and down drag flags and no swipe direction; non-command rows are held
        // back in onMove and onChildDraw.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (!isCommandItem(source.itemViewType) || !isCommandItem(target.itemViewType)) {
            return false
        }

        this.adapter.let { adapter ->
            if (abs(source.bindingAdapterPosition - target.bindingAdapterPosition) == 1) {
                val sourceItem = adapter.itemList[source.bindingAdapterPosition] as ContainerItem
                val sourceData = sourceItem.data as Command2
                val targetItem = adapter.itemList[target.bindingAdapterPosition] as ContainerItem
                val targetData = targetItem.data as Command2

                // The callback receives the indexes as they were before the swap below.
                adapter.moveCallback?.invoke(sourceData.index, targetData.index)

                // Swap the indexes of the two commands
                val targetIndex = targetData.index
                targetData.index = sourceData.index
                sourceData.index = targetIndex

                (source as BindingViewHolder).bind(sourceItem)
                (target as BindingViewHolder).bind(targetItem)

                adapter.moveItem(source.bindingAdapterPosition, target.bindingAdapterPosition)
            } else {
                Log.i(adapter.tag, "onItemMoved: invalid movement!")
            }
            return true
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Idle and drag both mark GAINED, while any other state, such as swipe, marks LOST.
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.ACTION_STATE_DRAG -> {
                selectionStatus = SelectionStatus.GAINED
                viewHolder?.takeIf { isCommandItem(it.itemViewType) }?.let {
                    (viewHolder as BindingViewHolder).binding.setVariable(BR.isSelected, true)
                }
            }
            else -> {
                selectionStatus = SelectionStatus.LOST
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (isCommandItem(viewHolder.itemViewType)) {
            (viewHolder as BindingViewHolder).binding.setVariable(BR.isSelected, false)
            selectionStatus = SelectionStatus.LOST
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val adapter = recyclerView.adapter ?: return
        val itemIndex = viewHolder.bindingAdapterPosition
        // A dY of exactly zero looks at the row below.
        val targetIndex = if (dY < 0) itemIndex - 1 else itemIndex + 1

        val newDy: Float = when {
            // Dragging up with a non-command row above is held at 0: row 1 with a header at row 0
            // and dY -30 is drawn at 0.
            dY < 0 -> if (targetIndex >= 0 && !isCommandItem(adapter.getItemViewType(targetIndex)) && !(0f < dY)) 0f else dY // to the top
            // Dragging down onto a non-command row clamps dY to at most 0: dY 25 above a footer
            // becomes 0.
            targetIndex < adapter.itemCount && !isCommandItem(adapter.getItemViewType(targetIndex)) -> 0f.coerceAtMost(dY) // to the bottom
            else -> dY
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, newDy, actionState, isCurrentlyActive)

        if (selectionStatus != SelectionStatus.UNCHANGED) {
            viewHolder.itemView.let {
                // dp is converted to pixels, so at density 3 a gained selection gives 24px
                // elevation and a lost one 0.
                it.elevation = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (selectionStatus == SelectionStatus.GAINED) 8f else 0f,
                    it.context.resources.displayMetrics
                )
            }
            selectionStatus = SelectionStatus.UNCHANGED
        }
    }
}
