/*
 * Builds the list of calendars the app works with by querying the calendar provider. It reads
 * personal calendars from the current user and, when the cross-profile setting is enabled,
 * work-profile calendars through a user-prefixed URI from CrossProfileUriConverter. getCalendars
 * calls getPersonalCalendars first and appends getCrossProfileCalendar's rows, so personal
 * calendars always come first. getCalendarId separately resolves the preferred calendar stored in
 * PreferenceModel to a provider row id, falling back to 1. Each query closes its cursor via use,
 * and a null cursor yields an empty list or the fallback id.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import android.provider.CalendarContract
import android.text.TextUtils
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CursorUtils

class CalendarModelImpl(
    private val mContext: Context,
    private val mPreferenceModel: PreferenceModel
) : CalendarModel{
    companion object{
        private const val TAG = "CalendarModelImpl"
        /**
         * Fallback id returned by getCalendarId when no preferred calendar is stored or when no
         * provider row matches it.
         */
        private const val CALENDAR_DEFAULT_ID = 1L
    }

    /**
     * Reads every calendar row except those whose account_type equals the single excluded type in
     * the selection args. No sort order is given, so rows come in provider order. Null strings
     * become empty strings. Every column except visible is looked up with getColumnIndexOrThrow,
     * which throws IllegalArgumentException if the column is absent.
     */
    private fun getPersonalCalendars(): List<Calendars> {
        val calendars = mutableListOf<Calendars>()
        val cursor = mContext.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(
                "_id",
                "visible",
                "calendar_displayName",
                "calendar_color",
                "account_type",
                "account_name",
                "ownerAccount",
                "calendar_access_level",
                "maxReminders",
                "cal_sync1",
                "cal_sync2",
                "cal_sync9"
            ),
            "account_type!=?", arrayOf("com.opencalendar.subscribe"),null
        )
        cursor?.use {
            while (it.moveToNext()) {
                val accountType = it.getString(
                    it.getColumnIndexOrThrow("account_type")
                ) ?: ""

                val calendar = Calendars(
                    id = it.getLong(it.getColumnIndexOrThrow("_id")),
                    visibility = CursorUtils.getSafeInt(
                        it, it.getColumnIndex("visible")
                    ),
                    displayName = it.getString(
                        it.getColumnIndexOrThrow("calendar_displayName")
                    ) ?: "",
                    calendarColor = CursorUtils.getSafeInt(
                        it, it.getColumnIndexOrThrow("calendar_color")
                    ),
                    accountType = accountType,
                    accountName = it.getString(
                        it.getColumnIndexOrThrow("account_name")
                    ) ?: "",
                    ownerAccount = it.getString(
                        it.getColumnIndexOrThrow("ownerAccount")
                    ) ?: "",
                    accessLevel = it.getInt(
                        it.getColumnIndexOrThrow("calendar_access_level")
                    ),
                    groupShareId = it.getString(
                        it.getColumnIndexOrThrow("cal_sync1")
                    ) ?: "",
                    groupSpaceId = it.getString(
                        it.getColumnIndexOrThrow("cal_sync2")
                    ) ?: "",
                    calSync9 = it.getString(
                        it.getColumnIndexOrThrow("cal_sync9")
                    ) ?: "",
                    maxReminders = it.getInt(
                        it.getColumnIndexOrThrow("maxReminders")
                    )
                )

                calendars.add(calendar)
            }
        }

        CLogger.i(TAG, "PCL : "+calendars.size+" "+getVisibilityLog(calendars))
        return calendars
    }

    /**
     * Formats visibilities for logging: calendars with visibility 1, 0, 1 give "(1,0,1)", and an
     * empty list gives "()".
     */
    private fun getVisibilityLog(calendarList : List<Calendars>): String {
        return calendarList.joinToString(prefix = "(", postfix = ")", separator = ",") { it.visibility.toString() }.replace(",)", ")")
    }

    /**
     * Looks up the row whose owner account, account type and display name equal the stored
     * preference, that is not deleted, and whose access level is at least 500, the contributor
     * level. If several rows match, the first one returned wins. If none match, the fallback of 1
     * is kept.
     */
    override fun getCalendarId(): Long {
        val defaultCalendar = mPreferenceModel.defaultCalendar()
        if (TextUtils.isEmpty(defaultCalendar.calendar)) return CALENDAR_DEFAULT_ID
        var calendarId = CALENDAR_DEFAULT_ID
        val whereClause = ("ownerAccount = ? AND "
                + "account_type = ? AND "
                + "calendar_displayName = ? AND "
                + "deleted !=1"
                + "  AND calendar_access_level>=500")
        val cursor = mContext.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf("_id"),
            whereClause,
            arrayOf(defaultCalendar.calendar, defaultCalendar.accountType, defaultCalendar.displayName),
            null
        )

        cursor?.use {
            if (it.moveToFirst()) {
                calendarId = it.getLong(0)
            }
        }

        return calendarId
    }

    /**
     * Returns a new list on each call; cross-profile rows are queried only when
     * crossProfileCalendar.enabled is true.
     */
    override fun getCalendars(crossProfileCalendar: CrossProfileCalendar): List<Calendars> {
        val calendars = arrayListOf<Calendars>()
        calendars.addAll(getPersonalCalendars())

        if (crossProfileCalendar.enabled) {
            calendars.addAll(getCrossProfileCalendar(crossProfileCalendar))
        }

        return calendars
    }

    override fun getCrossProfileCalendar(crossProfileCalendar: CrossProfileCalendar): List<Calendars> {
        val calendars = mutableListOf<Calendars>()
        // When there is no work profile or the URI cannot be converted, the empty list is returned
        // without querying.
        val uri = CrossProfileUriConverter.convertToCrossProfileUri(mContext, CalendarContract.Calendars.CONTENT_URI) ?: return calendars
        val cursor = mContext.contentResolver.query(
            uri,
            arrayOf(
                "_id",
                "visible",
                "calendar_displayName",
                "calendar_color",
                "account_type"
            ),
            null,null,null
        )

        cursor?.use {
            while (it.moveToNext()) {
                // When the visibility setting is off, every work calendar is reported as hidden
                // (0).
                val visibility = if (crossProfileCalendar.visibility)
                    CursorUtils.getSafeInt(it, it.getColumnIndex("visible")) else 0
                // Offsets work-profile ids to keep them apart from personal ids in the same list;
                // for example, work id 5 becomes 1000000000005.
                val calId = (it.getLong(it.getColumnIndex("_id")) + 1000000000000L)

                // Work calendars get fixed labels and the configured colour; access level 200 is
                // CalendarContract's read-only level.
                val calendar = Calendars(
                    id = calId,
                    visibility = visibility,
                    displayName = "My calendars (Work profile)",
                    calendarColor = crossProfileCalendar.color,
                    accountType = "LOCAL",
                    accountName = "CrossProfileCalendar",
                    ownerAccount = "CrossProfileCalendar",
                    accessLevel = 200,
                    groupShareId = "",
                    groupSpaceId = "",
                    calSync9 = "",
                    maxReminders = 5
                )

                calendars.add(calendar)
            }
        }

        CLogger.i(TAG, "CPCL : "+calendars.size+" "+getVisibilityLog(calendars))
        return calendars
    }
}
