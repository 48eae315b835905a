/*
 * Computes spacing, corner rounding and divider visibility for a list of notices, so that
 * consecutive items with the same importance form one visual group. Each callback finds the item's
 * place in its group through getListOrder, which compares isImportant for the item and its two
 * neighbours. isImportant reads the parent's ItemListAdapter, so every decision depends on that
 * adapter's itemList at layout time. A neighbour that is missing, out of range or not a notice
 * ends the group.
 */
package com.samsung.android.bixby.companionui.widget.notice

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companion.notice.Notice
import com.samsung.android.bixby.companionui.widget.DividerItemDecoration
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.bixby.companionui.widget.base.LayoutItem

/**
 * Item decoration for [Notice] items.
 * Important notices are grouped apart from the others with rounded corners and margins.
 */
internal class NoticeItemDecoration(context: Context) : DividerItemDecoration(context) {

    /**
     * Where one group ends and the next item starts a new group, only a fixed bottom offset is
     * set. For example, with importance [true, true, false], position 1 is END and position 2 is
     * BEGIN_AND_END, so position 1 gets the gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        val curr = getListOrder(position, parent)
        val next = getListOrder(position + 1, parent)

        // Leave bottom margin where a group of important items meets a group of non-important items,
        // as there is no divider between them.
        if ((curr == ListOrder.BEGIN_AND_END || curr == ListOrder.END) &&
            (next == ListOrder.BEGIN_AND_END || next == ListOrder.BEGIN)) {
            outRect.bottom = androidx.media3.session.legacy.a_2.a(view.context, 1, 12f).toInt()
        } else {
            super.getItemOffsets(outRect, view, parent, state, position)
        }
    }

    override fun getRoundedCornerFlags(parent: RecyclerView, position: Int, attachTo: Int): Int =
        when (getListOrder(position, parent)) {
            // The single-item value 15 is the bitwise OR of the BEGIN value 3 and the END value
            // 12.
            ListOrder.BEGIN_AND_END -> 15
            ListOrder.BEGIN -> 3
            ListOrder.MID -> 0
            ListOrder.END -> 12
        }

    override fun shouldDrawDivider(parent: RecyclerView, position: Int, attachTo: Int): Boolean {
        val listOrder = getListOrder(position, parent)
        // END and BEGIN_AND_END items get no divider, so group boundaries stay free of dividers.
        return listOrder == ListOrder.BEGIN || listOrder == ListOrder.MID
    }

    private fun getListOrder(position: Int, parent: RecyclerView): ListOrder {
        // An item that is not a notice always counts as a group of its own.
        val imp: Boolean = isImportant(position, parent) ?: return ListOrder.BEGIN_AND_END
        val impPrev: Boolean? = isImportant(position - 1, parent)
        val impNext: Boolean? = isImportant(position + 1, parent)

        return when {
            // A null neighbour never equals imp, so an item with no known neighbour on either side
            // is BEGIN_AND_END.
            impPrev == null -> if (imp == impNext) ListOrder.BEGIN else ListOrder.BEGIN_AND_END
            impNext == null -> if (imp == impPrev) ListOrder.END else ListOrder.BEGIN_AND_END
            imp == impPrev -> if (imp == impNext) ListOrder.MID else ListOrder.END
            else -> if (imp == impNext) ListOrder.BEGIN else ListOrder.BEGIN_AND_END
        }
    }

    /**
     * Returns whether the item at [position] is important or not.
     * If the item is unknown or not a notice, returns null.
     */
    private fun isImportant(position: Int, parent: RecyclerView): Boolean? {
        val adapter = parent.adapter
        if (adapter !is ItemListAdapter ||
            position !in 0 until adapter.itemList.size
        ) {
            return null
        }
        val item = adapter.itemList[position]
        if (item !is LayoutItem) {
            return null
        }
        val data = item.data
        if (data !is Notice) {
            return null
        }
        return data.isImportant
    }

    enum class ListOrder {
        BEGIN,
        MID,
        END,
        BEGIN_AND_END
    }
}
