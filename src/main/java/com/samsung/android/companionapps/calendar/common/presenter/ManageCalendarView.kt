/*
 * Declares what the calendar-management presenter pushes into its screen: grouped account
 * calendars, a string-keyed group-calendar map, single-row updates and clearing. It also exposes
 * the row-click stream the presenter subscribes to.
 */
package com.samsung.android.companionapps.calendar.common.presenter

import com.samsung.android.companionapps.calendar.common.account.CalendarChild
import com.samsung.android.companionapps.calendar.common.account.CalendarGroup
import com.samsung.android.companionapps.calendar.common.account.GroupCalendarData
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable

interface ManageCalendarView {
    /**
     * When this is null, the presenter wires no click handling.
     */
    val calendarChildClickedObservable: CleanObservable<CalendarChild>?

    fun setGroupCalendarData(data: HashMap<String, GroupCalendarData>)

    fun setAccounts(accountGroups: List<CalendarGroup>)
    fun clear()
    fun updateCalendarChild(calendarChild: CalendarChild)
}
