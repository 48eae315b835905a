/*
 * Shows the header row for one calendar account group. bind casts the item to CalendarGroupItem,
 * stores its CalendarGroup, and writes the account name, passing whether the group name mentions
 * "my device". It then decides whether the sub-title shows.
 */
package com.samsung.android.companionapps.calendar.common.account.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.calendar.common.account.CalendarGroup
import com.samsung.android.companionapps.calendar.common.account.item.CalendarGroupItem
import com.samsung.android.companionapps.calendar.common.account.item.ManageCalendarItem
import com.samsung.android.companionapps.calendar.common.utils.ManageCalendarUtils

class GroupHolder(itemView: View) : ManageCalendarViewHolder(itemView) {
    private val mContext: Context = itemView.context
    private var mCalendarGroup: CalendarGroup? = null

    // GROUP
    private val mAccountTitle = itemView.findViewById<TextView>(R.id.calendar_account_title)
    private val mAccountSubTitle = itemView.findViewById<TextView>(R.id.calendar_account_title_sub)
    private val mAccountContainer =
        itemView.findViewById<LinearLayout>(R.id.calendar_account_title_container)

    /**
     * Case-insensitive, so a group named "My Device Calendar" counts; the !! throws if this is
     * read before bind.
     */
    private val isMyDevice: Boolean
        get() = mCalendarGroup!!.groupName != null && mCalendarGroup!!.groupName.contains("my device", ignoreCase = true)

    private fun setAccountSubText() {
        // The sub-title is hidden when the display name is null or empty, or the account type is
        // app event or reminder; otherwise it shows the group name.
        if (TextUtils.isEmpty(mCalendarGroup?.displayName) || ManageCalendarUtils.isAppEvent(mCalendarGroup?.accountType) || ManageCalendarUtils.isReminder(mCalendarGroup?.accountType)) {
            // GONE
            mAccountSubTitle.visibility = View.GONE
            // The text is cleared as well as hidden, so a reused holder keeps no earlier group's
            // sub-title.
            mAccountSubTitle.text = ""
        } else {
            // VISIBLE
            mAccountSubTitle.visibility = View.VISIBLE
            mAccountSubTitle.text = mCalendarGroup!!.groupName
        }
    }

    override fun bind(manageCalendarItem: ManageCalendarItem?) {
        // A null item throws at the !! below.
        val calendarGroupItem = manageCalendarItem as CalendarGroupItem?
        mCalendarGroup = calendarGroupItem!!.calendarGroup
        mAccountTitle.text = ManageCalendarUtils.getAccountName(mContext, mCalendarGroup, isMyDevice)
        setAccountSubText()
    }
}
