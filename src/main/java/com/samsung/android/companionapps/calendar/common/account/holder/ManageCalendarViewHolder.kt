/*
 * Common base for the three row holders, so the factory can return any of them as one type and
 * every row binds through the same bind call.
 */
package com.samsung.android.companionapps.calendar.common.account.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.calendar.common.account.item.ManageCalendarItem

abstract class ManageCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(manageCalendarItem: ManageCalendarItem?)
}
