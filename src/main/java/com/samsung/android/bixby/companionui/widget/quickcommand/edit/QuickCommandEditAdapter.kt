/*
 * Extends the list adapter for the quick command edit screen and owns the ItemTouchHelper that
 * reorders its rows. After the base bind, each command row's order icon gets a touch listener that
 * starts a drag on a down press. Each keyword row instead gets a forceUpdateAction built from this
 * adapter and the row position.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import androidx.recyclerview.widget.ItemTouchHelper
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.databinding.CompanionuiQcEditCommandItemBinding
import com.samsung.android.bixby.companionui.widget.base.BindingViewHolder
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.waterplugin.tipsandusermanual.TipsDeferredAction

class QuickCommandEditAdapter : ItemListAdapter() {
    val tag = "QuickCommandEditAdapter"
    /**
     * Built with this adapter so the callback can reach it; QuickCommandEditRecyclerView attaches
     * it to the list.
     */
    val itemTouchHelper = ItemTouchHelper(QuickCommandItemTouchCallback(this))
    /**
     * Takes two Int arguments and is null until a caller sets it.
     */
    var moveCallback: Function2<Int, Int, Unit>? = null

    override fun onBindViewHolder(viewHolder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder.itemViewType == CompanionUiLayoutIds.companionui_qc_edit_command_item) {
            val binding = viewHolder.binding as CompanionuiQcEditCommandItemBinding
            // Kind 0 starts a drag of this holder and still lets the touch pass on.
            binding.orderIcon.setOnTouchListener(EditTouchListener(this, viewHolder, 0))
        } else if (viewHolder.itemViewType == CompanionUiLayoutIds.companionui_quick_command_keyword_item) {
            (viewHolder.itemView as QuickCommandKeywordView).forceUpdateAction =
                TipsDeferredAction(this, position, 3)
        }
    }
}
