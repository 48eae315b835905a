/*
 * Binds one calendar row in the manage-calendars list. bind takes a CalendarChildItem, tints the
 * check box with the calendar's colour, sets its checked state and title, picks which sharing
 * icons show, wires the click listeners and finally writes the accessibility label. Clicks on the
 * row and on the check box both go through companion functions that look up the calendar-clicked
 * observer and push the bound CalendarChild to it; a check-box click flips the box first.
 * setGroupCalendarData has to be called before bind for the leader icon to reflect it, while
 * setBackground and setDividerVisibility are separate calls for the row's place in its group.
 */
package com.samsung.android.companionapps.calendar.common.account.holder

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.calendar.common.account.CalendarChild
import com.samsung.android.companionapps.calendar.common.account.GroupCalendarData
import com.samsung.android.companionapps.calendar.common.account.ManageCalendarObservers
import com.samsung.android.companionapps.calendar.common.account.item.CalendarChildItem
import com.samsung.android.companionapps.calendar.common.account.item.ManageCalendarItem
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver
import com.samsung.android.companionapps.calendar.common.utils.ManageCalendarUtils

class ChildHolder(
    itemView: View
) : ManageCalendarViewHolder(itemView) {
    /**
     * Used for string lookups and, in the click handlers, to reach the observer registry.
     */
    private val context: Context = itemView.context
    private val divider: View = itemView.findViewById(R.id.divider)
    private val colorView: CheckBox = itemView.findViewById(R.id.account_checkbox)
    private val memberIcon: ImageView = itemView.findViewById(R.id.group_calendar_member_icon)
    private val leaderIcon: ImageView = itemView.findViewById(R.id.group_calendar_leader_icon)
    private val container: View = itemView.findViewById(R.id.account_container)
    private val title: TextView = itemView.findViewById(R.id.account_title)

    /**
     * Null until the first bind; the click handlers read it at click time, so they always send
     * whichever calendar is currently bound.
     */
    private var calendarChild: CalendarChild? = null
    /**
     * Read only while bind runs, so a value set after bind takes effect at the next bind.
     */
    private var groupCalendarData: GroupCalendarData? = null

    /**
     * Reads the check box's current state, so bind must set isChecked before calling this; a
     * checked row titled Work gets the selected string followed by " , Work".
     */
    private fun setContentDescription() {
        // "Selected or not selected" + "title"
        val selected = if (colorView.isChecked) {
            context.getString(R.string.accs_opt_selected_tts)
        } else {
            context.getString(R.string.accs_opt_not_selected_tts)
        }

        itemView.contentDescription = "$selected , ${title.text}"
    }

    private fun setGroupCalendarView() {
        // Copying the mutable property into a local lets the compiler smart-cast it after the null
        // check.
        val calendarChild = this.calendarChild
        // The member icon shows for group calendars, calendars shared with others, or shared
        // reminders; any other row, or no bound calendar, hides both icons.
        if (calendarChild != null && (ManageCalendarUtils.isGroupCalendar(calendarChild.accountType)
                || ManageCalendarUtils.isGoogleCalendarSharingWithOthers(calendarChild)
                || ManageCalendarUtils.isSharedReminder(calendarChild))
        ) {
            memberIcon.visibility = View.VISIBLE
            // A null groupCalendarData counts as not leader because of the == true comparison; the
            // leader icon also shows when reminderSharedType is 2.
            leaderIcon.visibility = if (groupCalendarData?.isLeader == true || calendarChild.reminderSharedType == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            memberIcon.visibility = View.GONE
            leaderIcon.visibility = View.GONE
        }
    }

    private fun updateAccountInfo(context: Context, calendarChild: CalendarChild) {
        // The title shown comes from ManageCalendarUtils.getChangedAccountTitle, not directly from
        // a field of the calendar.
        val changedTitle = ManageCalendarUtils.getChangedAccountTitle(context, calendarChild)
        title.text = changedTitle
    }

    override fun bind(manageCalendarItem: ManageCalendarItem?) {
        // A null item throws at the !! below, and an item of another type throws
        // ClassCastException here.
        val calendarChildItem = manageCalendarItem as CalendarChildItem?
        calendarChild = calendarChildItem!!.calendarChild

        // ColorStateList.valueOf uses one colour for every state, so the box keeps the calendar
        // colour whether checked or not.
        CompoundButtonCompat.setButtonTintList(colorView, ColorStateList.valueOf(calendarChild!!.color))
        colorView.isChecked = calendarChild!!.selected
        updateAccountInfo(context, calendarChild!!)
        setGroupCalendarView()
        // Listeners are set again on each bind because RecyclerView reuses holders for other rows.
        itemView.setOnClickListener { onItemSelectClick(this, it) }

        colorView.setOnClickListener { onItemSelectChildClick(this, it) }

        setContentDescription()
    }

    /**
     * The last child of a group gets the bottom-rounded background; the others get the flat one.
     */
    fun setBackground(isLastChild: Boolean) {
        if (isLastChild) {
            container.setBackgroundResource(R.drawable.calendar_bottom_rounded_background)
        } else {
            container.setBackgroundResource(R.drawable.calendar_no_rounded_background)
        }
    }

    fun setDividerVisibility(isVisible: Boolean) {
        divider.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    fun setGroupCalendarData(groupCalendarData: GroupCalendarData?) {
        this.groupCalendarData = groupCalendarData
    }

    companion object {
        // The row's clicks and their observers' steps under the names ChildHolderClickListener and
        // ChildHolderObserverFunction call them by: each click hands the calendar to the clicked
        // observer; a click on the colour box also flips it.
        @JvmStatic
        fun onItemSelectClick(holder: ChildHolder, view: View?) {
            // If either the registry instance or the observer is absent, the click does nothing.
            ManageCalendarObservers.getInstance(holder.context)?.getCalendarChildClickedObserver()?.ifPresent {
                onSelectClickSubscribe(holder, it)
            }
        }

        @JvmStatic
        fun onItemSelectChildClick(holder: ChildHolder, view: View?) {
            // Only the view is toggled here; the CalendarChild's selected field is not changed by
            // this code.
            holder.colorView.isChecked = !holder.colorView.isChecked
            ManageCalendarObservers.getInstance(holder.context)?.getCalendarChildClickedObserver()?.ifPresent {
                onItemSelectChildSubscribe(holder, it)
            }
        }

        @JvmStatic
        fun onSelectClickSubscribe(holder: ChildHolder, observer: CleanObserver<CalendarChild>): Any {
            // Sends holder.calendarChild, which is null if the holder has not been bound yet.
            observer.onNext(holder.calendarChild)
            // Unit typed as Any; the return value carries no data.
            return Unit
        }

        @JvmStatic
        fun onItemSelectChildSubscribe(holder: ChildHolder, observer: CleanObserver<CalendarChild>): Any =
            onSelectClickSubscribe(holder, observer)
    }
}
