/*
 * Filler row of the manage-calendar list: binding ignores the item and only paints the row in the
 * theme colour.
 */
package com.samsung.android.companionapps.calendar.common.account.holder

import android.view.View
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.calendar.common.account.item.ManageCalendarItem

class EmptyHolder(itemView: View) : ManageCalendarViewHolder(itemView) {

    override fun bind(manageCalendarItem: ManageCalendarItem?) {
        itemView.setBackgroundColor(itemView.context.getColor(R.color.companionui_theme_color))
    }
}
