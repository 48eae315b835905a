/*
 * Looks up the holiday alarm turn-off state, stored as an extended property, for each event whose
 * account type is one of two recognized accounts. The matching event ids are joined into an IN
 * list. The provider is queried as a sync adapter for a fixed account name and type. Each returned
 * row maps an event id to its stored value.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.ExtendedProperties
import com.samsung.android.companionapps.calendar.common.utils.CAccountUtils

class ExtendedPropertiesModelImpl(private val context: Context) : ExtendedPropertiesModel {

    companion object {
        private const val NAME_GOOGLE_AND_SAMSUNG_HOLIDAY_ALARM_TURN_OFF_STATE =
            "shared:secHolidayAlarmTurnOffState"
    }

    override fun getPauseAlertMap(eventList: List<Event>): Map<Long, String> {
        val resultMap = mutableMapOf<Long, String>()

        // Events with any other account type are dropped here, so they never appear in the result.
        val googleOrSamsungEvents =
            eventList.filter {
                CAccountUtils.isGoogleAccount(it.accountType) || CAccountUtils.isSamsungAccount(
                    it.accountType
                )
            }
        // joinToString uses its default comma-and-space separator, so ids 12 and 15 give "12, 15".
        // This text is placed directly in the IN clause; only the property name goes through a
        // bound argument.
        val eventIdsFilter = googleOrSamsungEvents.map { it.eventId }.joinToString()

        // A null cursor skips the loop, and the empty map is returned.
        context.contentResolver.query(
            ExtendedProperties.CONTENT_URI.buildUpon()
                .appendQueryParameter(
                    CalendarContract.CALLER_IS_SYNCADAPTER,
                    "true"
                )
                .appendQueryParameter("account_name", "holiday.sync@account.example")
                .appendQueryParameter("account_type", "com.google")
                .build(),
            arrayOf(
                ExtendedProperties.EVENT_ID,
                ExtendedProperties.VALUE
            ),
            "${ExtendedProperties.EVENT_ID} in ($eventIdsFilter) AND ${ExtendedProperties.NAME}=?",
            arrayOf(
                NAME_GOOGLE_AND_SAMSUNG_HOLIDAY_ALARM_TURN_OFF_STATE
            ),
            null
        )?.use {
            while (it.moveToNext()) {
                val eventId =
                    it.getLong(it.getColumnIndexOrThrow(ExtendedProperties.EVENT_ID))
                val value =
                    it.getString(it.getColumnIndexOrThrow(ExtendedProperties.VALUE)).orEmpty()
                resultMap += Pair(eventId, value)
            }
        }

        return resultMap
    }
}
