package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Handler
import android.os.Looper
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditAdapter

/**
 * An action tied to a list position and run later, picked by kind. Kind 3: the quick command
 * keyword row at [position] is redrawn, posted to the main thread so that the text change that
 * asked for it has finished first. The payload has the row's own holder rebound in place: a plain
 * change would swap in a new row, whose field takes the focus and, setting its text, asks again.
 * The row is redrawn from the item it was bound with, which its field writes into: a newer list
 * whose keyword item the diff finds unchanged leaves the row on its older item, and the newer one
 * would put an older keyword back into the field.
 */
class TipsDeferredAction(val target: Any, val position: Int, val kind: Int) : () -> Unit {
    // Made right after the adapter binds the row, so the list holds the row's item here.
    private val boundItem: AppendableTextItem? =
        if (kind == 3) (target as QuickCommandEditAdapter).itemList[position] else null

    override fun invoke() {
        when (kind) {
            3 -> {
                val adapter = target as QuickCommandEditAdapter
                adapter.setItemList(adapter.itemList.toMutableList().also { it[position] = boundItem!! }, null)
                Handler(Looper.getMainLooper()).post { adapter.notifyItemChanged(position, "forceUpdate") }
            }
        }
    }
}
