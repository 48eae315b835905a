/*
 * Tells DiffUtil how tip groups change between two lists: entries are the same item when both
 * pending reason and tip type match, and unchanged only when they are equal by equals. A tip
 * keeping its reason and type but gaining a new title or icons is therefore redrawn in place
 * rather than removed and inserted.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup

class NotiHelpTipsDiffCallback(
    private val oldList: List<NotificationHelpTipsGroup>,
    private val newList: List<NotificationHelpTipsGroup>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldList[oldItemPosition].pendingReason != newList[newItemPosition].pendingReason ||
            oldList[oldItemPosition].tipType != newList[newItemPosition].tipType
        ) {
            return false
        }

        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldTip = oldList[oldItemPosition]
        val newTip = newList[newItemPosition]

        return oldTip == newTip
    }
}
