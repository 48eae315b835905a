/*
 * Reads holidays from a content provider over a window from January 1 of last year to December 31
 * of next year. Both bounds are Julian days appended to the provider URI. The bounds are
 * recomputed from the clock on every access, so each read of holidays builds a fresh URI and
 * queries again. Each cursor row becomes a Holiday. Any exception is logged, and the rows
 * collected so far are returned.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.TimeUtils
import com.samsung.android.companionapps.calendar.common.contract.SecCalendarContract
import java.util.Calendar

class HolidayModelImpl (private val mContext: Context) : HolidayModel {
    companion object {
        private const val TAG: String = "HolidayModelImpl"
    }

    // First day of the previous year, as a Julian day
    private val mBegin: Long
        get() {
            // Recomputed on every read: any moment in year Y yields midnight of January 1 of Y-1.
            val beginCal = Calendar.getInstance()
            beginCal.timeInMillis = System.currentTimeMillis()
            beginCal.add(Calendar.YEAR, -1)
            beginCal[Calendar.MONTH] = Calendar.JANUARY
            beginCal[Calendar.DAY_OF_MONTH] = 1
            beginCal[Calendar.HOUR_OF_DAY] = 0
            beginCal[Calendar.MINUTE] = 0
            beginCal[Calendar.SECOND] = 0
            beginCal[Calendar.MILLISECOND] = 0
            val beginTime = beginCal.timeInMillis
            return TimeUtils.getJulianDayFromMillis(beginTime, 0)
        }

    // Last day of the next year, as a Julian day
    private val mEnd: Long
        get() {
            val endCal = Calendar.getInstance()
            endCal.timeInMillis = System.currentTimeMillis()
            // The month is set before the day so that day 31 is valid. Setting the day while the
            // calendar is still in a shorter month would let the lenient calendar roll the date
            // over.
            endCal.add(Calendar.YEAR, 1)
            endCal[Calendar.MONTH] = Calendar.DECEMBER
            endCal[Calendar.DAY_OF_MONTH] = 31
            endCal[Calendar.HOUR_OF_DAY] = 0
            endCal[Calendar.MINUTE] = 0
            endCal[Calendar.SECOND] = 0
            endCal[Calendar.MILLISECOND] = 0
            val endTime = endCal.timeInMillis
            return TimeUtils.getJulianDayFromMillis(endTime, 0)
        }

    private val mHolidayURL: Uri
        get() {
            val uriBuilder = SecCalendarContract.Holidays.CONTENT_URI.buildUpon()
            // Begin is appended before end, giving a path of the form CONTENT_URI/begin/end.
            ContentUris.appendId(uriBuilder, mBegin)
            ContentUris.appendId(uriBuilder, mEnd)
            return uriBuilder.build()
        }

    override val holidays: List<Holiday>
        get() {
            val getHolidays: MutableList<Holiday> = ArrayList()
            try {
                // A null cursor returns the still-empty list without logging anything.
                val cursor = mContext.contentResolver.query(
                    mHolidayURL, null,
                    null, null, null
                ) ?: return getHolidays
                cursor.use {
                    while (cursor.moveToNext()) {
                        val holiday = Holiday(
                            type = cursor
                                .getInt(cursor.getColumnIndexOrThrow("holidayType")),
                            subst = if (cursor
                                    .getString(cursor.getColumnIndexOrThrow("calendarType")) ==
                                "legalSubstHoliday") "1" else "",
                            day = cursor
                                .getInt(cursor.getColumnIndexOrThrow("day"))
                        )
                        getHolidays.add(holiday)
                    }
                }
            } catch (e: Exception) {
                CLogger.e(TAG, "HolidayProvider is not supported." + e.message)
            }

            return getHolidays
        }
}
