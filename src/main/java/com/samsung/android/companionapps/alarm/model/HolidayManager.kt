/*
 * Reads the next 180 days of legal holidays and substitute holidays from a holidays content
 * provider and sends them over the data layer as a HolidayItem. sendHoliday calls getHolidayItem,
 * which builds a URI ending in the start and end Julian days. It then sorts each row into one of
 * two sets by its type string. Unlike ChinaHolidayManager, it sends no broadcast to the clock
 * package.
 */
package com.samsung.android.companionapps.alarm.model

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.text.format.Time
import android.util.Log
import com.samsung.android.companionapps.alarm.sync.DataLayerUtil
import java.util.Calendar
import java.util.LinkedHashSet

object HolidayManager {
    private const val TAG = "HolidayManager"

    object HolidayContract {
        private const val HOLIDAY_AUTHORITY = "com.samsung.android.holidays"
        val HOLIDAY__URI: Uri = Uri.parse("content://$HOLIDAY_AUTHORITY/holidays")
    }

    private fun getHolidayItem(context: Context): HolidayItem {
        val cal = Calendar.getInstance()
        val startDay = getJulianDay(cal)
        val endDay = startDay + 180

        val builder = HolidayContract.HOLIDAY__URI.buildUpon()
        // The range is passed as path segments rather than as a selection, e.g.
        // .../holidays/2460000/2460180.
        ContentUris.appendId(builder, startDay.toLong())
        ContentUris.appendId(builder, endDay.toLong())

        val holidaySet: MutableSet<String> = LinkedHashSet()
        val workingSet: MutableSet<String> = LinkedHashSet()

        try {
            // With a null projection the provider's column order decides the indices: column 0 is
            // read as the day and column 1 as the type.
            context.contentResolver.query(builder.build(), null, null, null, null).use { cursor ->
                if (cursor != null) {
                    Log.e(TAG, "cursor count " + cursor.count)
                    while (cursor.moveToNext()) {
                        val key: String = cursor.getInt(0).toString()
                        when (cursor.getString(1)) {
                            "legalSubstHoliday" -> {
                                // Substitute holidays go into workingSet, so HolidayItem
                                // serializes them under "work"; types other than these two are
                                // dropped.
                                workingSet.add(key)
                            }

                            "legalHoliday" -> {
                                holidaySet.add(key)
                            }
                        }
                    }
                } else Log.e(TAG, "getHolidayItem cursor == null")
            }
        } catch (e: Exception) {
            // Failures are only logged; an item with whatever was read, possibly two empty sets,
            // is still returned.
            Log.w(TAG, "getHolidayItem ", e)
        }
        return HolidayItem(context, workingSet, holidaySet)
    }

    private fun getJulianDay(cal: Calendar): Int {
        val time = Time()
        time.set(cal.get(Calendar.DATE), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR))
        val normalized = time.normalize(true)
        return Time.getJulianDay(normalized, time.gmtoff)
    }

    fun sendHoliday(context: Context) {
        val holidayItem = getHolidayItem(context)
        DataLayerUtil.sendHolidayDBUpdateData(context, holidayItem)
    }
}
