/*
 * Turns a SESL drag-to-select gesture into checked items on a OneUiRecyclerView.
 * onMultiSelectStart records the position under the start point and clears the collected list.
 * onMultiSelectStop then finds the end position, orders the pair and collects the positions in
 * between: every one for a linear layout, or only those inside the column band for a grid. The
 * checked state of each collected position is flipped according to the view's choice mode. The
 * start position and the list persist between the two callbacks, so stop depends on a preceding
 * start.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import android.view.View
import android.widget.AbsListView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslOnMultiSelectedListener
import androidx.recyclerview.widget.seslFindNearChildViewUnder
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

/**
 * Multi-selection listener
 */
internal class MultiSelectedListenerWrapper(recyclerView: OneUiRecyclerView) : SeslOnMultiSelectedListener {
    private val logger: Logger = MessageLog.createLogger("UiList").also { it.preLog = simpleTag() }
    private val recyclerViewRef = WeakReference(recyclerView)

    /**
     * Shared between start, which clears it, and stop, which fills it; NONE means it has no
     * locking.
     */
    private val selectedItemPositions by lazy(LazyThreadSafetyMode.NONE) { newSelectedItemPositions() }

    /**
     * Both are -1 until a gesture sets them; findPosition also returns -1 (NO_POSITION) when the
     * view is gone or no child is found.
     */
    private var startPosition: Int = -1
    private var endPosition: Int = -1

    private fun findPosition(x: Float, y: Float): Int {
        val recyclerView = recyclerViewRef.get() ?: return -1
        // Tries the child exactly under the point first, then falls back to SESL's nearest-child
        // lookup, so a point in a gap between items still resolves.
        var position = recyclerView.findChildViewUnder(x, y)?.let {
            recyclerView.getChildLayoutPosition(it)
        } ?: RecyclerView.NO_POSITION
        if (position == RecyclerView.NO_POSITION) {
            position = recyclerView.seslFindNearChildViewUnder(x, y)?.let {
                recyclerView.getChildLayoutPosition(it)
            } ?: RecyclerView.NO_POSITION
        }
        return position
    }

    private fun handleItemSelection(position: Int, itemId: Long) {
        // Only ids above 0 count, so a missing adapter (NO_ID, -1) or an id of 0 leaves the
        // position out; a position already in the list is removed again.
        if (itemId > 0) {
            if(selectedItemPositions.contains(position)) {
                selectedItemPositions.remove(position)
            } else {
                selectedItemPositions.add(position)
            }
        }
    }

    /**
     * item が multi-select された場合に呼ばれる。
     */
    override fun onMultiSelected(recyclerView: RecyclerView, view: View, position: Int, id: Long) {
        // Only logs; all selection work is done in one pass in onMultiSelectStop.
        logger.debug { "onMultiSelected".toPrivacy() }
    }


    /**
     * Multiselect の開始時に呼ばれる
     */
    override fun onMultiSelectStart(x: Int, y: Int) {
        logger.debug { "onMultiSelectStart() startX=$x, startY=$y".toPrivacy() }
        // Kept until onMultiSelectStop, which may swap it with the end position.
        startPosition = findPosition(x.toFloat(), y.toFloat())
        selectedItemPositions.clear()
    }

    /**
     * Multiselect の終了時に呼ばれる
     */
    override fun onMultiSelectStop(endX: Int, endY: Int) {
        logger.debug { "onMultiSelectStop() endX=$endX, endY=$endY".toPrivacy() }
        // If the view has been released, stop returns before endPosition is updated.
        val recyclerView = recyclerViewRef.get() ?: return
        endPosition = findPosition(endX.toFloat(), endY.toFloat())

        // Swap positions if necessary
        if (endPosition < startPosition) {
            val temp = startPosition
            startPosition = endPosition
            endPosition = temp
        }

        // Handle different layout managers
        when (val layoutManager = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                // GridLayoutManager extends LinearLayoutManager, so this branch must come first;
                // any other layout manager collects nothing.
                val spanCount = layoutManager.spanCount
                var startCol = startPosition % spanCount
                var endCol = endPosition % spanCount

                // Widen the range when the start column is after the end column
                if (startCol > endCol) {
                    // With 4 spans, start 2 (column 2) and end 5 (column 1) differ by 1 and become
                    // 1 and 6, giving columns 1 to 2.
                    startPosition -= (startCol - endCol)
                    endPosition += (startCol - endCol)
                    startCol = startPosition % spanCount
                    endCol = endPosition % spanCount
                }

                // Keeps only positions whose column is inside the band; in the example above, that
                // is 1, 2, 5 and 6, a two-by-two block.
                for (i in startPosition..endPosition) {
                    if (i % spanCount in startCol..endCol) {
                        handleItemSelection(i, recyclerView.adapter?.getItemId(i)?: RecyclerView.NO_ID)
                    }
                }
            }
            is LinearLayoutManager -> {
                for (i in startPosition..endPosition) {
                    handleItemSelection(i, recyclerView.adapter?.getItemId(i)?: RecyclerView.NO_ID)
                }
            }
        }

        // With nothing collected, no check state changes and no refresh happens.
        if (selectedItemPositions.isEmpty()) return

        // Handle different choice modes
        when (recyclerView.choiceMode) {
            // Each collected position is flipped rather than set, so an item that was already
            // checked becomes unchecked.
            AbsListView.CHOICE_MODE_MULTIPLE -> {
                for (position in selectedItemPositions) {
                    recyclerView.setItemChecked(position, recyclerView.isItemChecked(position).not())
                }
                recyclerView.adapter?.notifyDataSetChanged()
            }
            AbsListView.CHOICE_MODE_MULTIPLE_MODAL -> {
                for (position in selectedItemPositions) {
                    recyclerView.setItemChecked(position, recyclerView.isItemChecked(position).not())
                }
                // In modal mode, the first selection starts the action mode; the explicit refresh
                // happens only when an action mode already exists.
                if (recyclerView.actionMode == null) {
                    recyclerView.startSupportActionMode()
                } else {
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /** The selected positions' first value (MultiSelectedSupplier). */
        @JvmStatic
        fun newSelectedItemPositions(): ArrayList<Int> = arrayListOf<Int>()
    }
}
