/*
 * Forwards each cache operation unchanged to the SQLiteManager from getInstance with the given
 * context, adding no logic of its own.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context

import com.samsung.android.companionapps.calendar.common.database.SQLiteManager

class CalendarCacheModelImpl(context: Context) : CalendarCacheModel {
    private val mSQLiteManager: SQLiteManager

    companion object {
        private val TAG = "CalendarCacheModelImpl"
    }

    override fun getCalendarLastSyncTime(): Long {
        return mSQLiteManager.getCalendarLastSyncTime()
    }

    override fun getCalendars(lastCalendarSyncTime: Long): List<Calendars> {
        return mSQLiteManager.queryCalendarList(lastCalendarSyncTime)
    }

    override fun updateCalendars(calendarList: List<Calendars>) {
        mSQLiteManager.updateCalendars(calendarList)
    }

    /**
     * Runs during construction, so mSQLiteManager is assigned before any override can use it.
     */
    init {
        this.mSQLiteManager = SQLiteManager.getInstance(context)
    }
}
