/*
 * Picks and inflates the row layout for a RecyclerView view type: 0 gives a group header, 1 a
 * calendar row, and any other value an empty filler row. Each layout is inflated against the
 * parent for layout params without attaching it, because RecyclerView adds the view itself.
 */
package com.samsung.android.companionapps.calendar.common.account.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.companionapps.R

class ManageCalendarViewHolderFactory {

    companion object {
        @JvmStatic
        fun create(viewGroup: ViewGroup, viewType: Int): ManageCalendarViewHolder {
            val context = viewGroup.context
            return when (viewType) {
                // group account
                0 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_setting_calendar_group, viewGroup, false)
                    GroupHolder(view)
                }

                // child account
                1 -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_setting_calendar_account, viewGroup, false)
                    ChildHolder(view)
                }

                else -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_setting_calendar_empty, viewGroup, false)
                    EmptyHolder(view)
                }
            }
        }
    }
}
