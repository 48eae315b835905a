/*
 * Collects the next 180 days of holiday and working-day dates from a content provider and pushes
 * them over the data layer, optionally also notifying the clock package. sendChinaHoliday drives
 * the flow. getChinaHolidayItem takes today's Julian day from getJulianDay, queries the provider
 * for rows whose startDay falls in the window, and splits them into working-day and holiday sets.
 * Those sets are wrapped in a HolidayItem, which DataLayerUtil sends. No state is kept between
 * calls, so each send rebuilds the sets from the provider.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.BaseColumns
import android.text.format.Time
import android.util.Log
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import java.util.Calendar
import java.util.LinkedHashSet

object ChinaHolidayManager {
    private const val TAG = "ChinaHolidayManager"

    object ChinaHolidayContract {
        private const val CHINA_HOLIDAY_AUTHORITY = "com.samsung.android.chinaholiday"
        val CHINA_HOLIDAY_WITH_WORKING_DAY_URI: Uri =
            Uri.parse("content://$CHINA_HOLIDAY_AUTHORITY/holidays_with_workingday")

        /**
         * Order matters: the cursor loop reads columns by index, so title must stay at index 1 and
         * startDay at index 3.
         */
        val PROJECTION = arrayOf(BaseColumns._ID, Column.TITLE, Column.BEGIN, Column.START_DAY)

        object Column : BaseColumns {
            const val TITLE = "title"
            const val BEGIN = "begin"
            const val START_DAY = "startDay"
        }
    }

    private fun getChinaHolidayItem(context: Context): HolidayItem {
        val cal = Calendar.getInstance()
        val startDay = getJulianDay(cal)
        // The window is inclusive at both ends, so it spans 181 days; e.g. a startDay of 2460000
        // gives an endDay of 2460180.
        val endDay = startDay + 180
        val builder: Uri.Builder =
            ChinaHolidayContract.CHINA_HOLIDAY_WITH_WORKING_DAY_URI.buildUpon()
        // LinkedHashSet drops repeated days while keeping the cursor's order.
        val holidaySet: MutableSet<String> = LinkedHashSet()
        val workingSet: MutableSet<String> = LinkedHashSet()
        try {
            context.contentResolver.query(
                builder.build(),
                ChinaHolidayContract.PROJECTION,
                ChinaHolidayContract.Column.START_DAY + " >= " + startDay + " AND " + ChinaHolidayContract.Column.START_DAY + " <= " + endDay,
                null,
                null
            ).use { cursor ->
                if (cursor != null) {
                    Log.i(
                        TAG,
                        "start-end : " + startDay + "-" + endDay + ", item count: " + cursor.count
                    )
                    while (cursor.moveToNext()) {
                        // Column indices follow PROJECTION: 1 = title, 3 = startDay
                        val key = cursor.getInt(3).toString()
                        // The match is case-sensitive, so a null title or any other title counts
                        // as a holiday.
                        if ("WorkingDay" == cursor.getString(1)) {
                            workingSet.add(key)
                        } else {
                            holidaySet.add(key)
                        }
                    }
                } else Log.e(TAG, "getChinaHolidayItem cursor == null")
            }
        } catch (e: Exception) {
            // Errors are only logged, so the item below is still built and sent with whatever days
            // were read before the failure, possibly none.
            Log.w(TAG, "getChinaHolidayItem ", e)
        }
        return HolidayItem(context, workingSet, holidaySet)
    }

    private fun getJulianDay(cal: Calendar): Int {
        val time = Time()
        // Time.set takes day, month and year in that order; the result is midnight of today in the
        // local zone.
        time.set(cal.get(Calendar.DATE), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR))
        val normalized = time.normalize(true)
        // normalize(true) ignores DST when computing the millis, and gmtoff turns them into the
        // local Julian day.
        return Time.getJulianDay(normalized, time.gmtoff)
    }

    fun sendChinaHoliday(context: Context, syncToClock: Boolean = true) {
        val chinaHolidayItem = getChinaHolidayItem(context)
        DataLayerUtil.sendChinaDBUpdateData(context, chinaHolidayItem)

        // Passing false updates the data layer only.
        if (syncToClock) {
            val syncServiceIntent =
                Intent("com.sec.android.clockpackage.SYNC_CHINA_HOLIDAY_CALENDAR_DATA_TO_CLOCK")
            // The component is explicit, so only that receiver in the clock package gets the
            // broadcast.
            syncServiceIntent.component = ComponentName(
                "com.sec.android.app.clockpackage",
                "com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
            )
            context.sendBroadcast(syncServiceIntent)
            Log.i(TAG, "SYNC_CHINA_HOLIDAY_CALENDAR_DATA")
        }
    }
}
