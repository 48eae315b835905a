/*
 * Message body bundling calendar and event lists with two sync timestamps, a region string and a
 * compression flag; lists start as empty mutable ArrayLists and timestamps at zero.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.samsung.android.companionapps.calendar.common.model.Calendars
import com.samsung.android.companionapps.calendar.common.model.Event

@Keep
class EventMessage : Message() {
    @Expose var canCompress = false
    @Expose var lastCalendarSyncTime: Long = 0
    @Expose var lastEventSyncTime: Long = 0
    @Expose var calendarList: MutableList<Calendars> = ArrayList()
    @Expose var eventList: MutableList<Event> = ArrayList()
    @Expose var region: String = ""
}
