/*
 * Reads calendar settings from a content provider under one authority, with one query per value.
 * Every public property and method calls getPreference with a selection key, a PrefType and a
 * default. The PrefType picks both the URI path and how column 0 of the first row is read.
 * getPreference returns the default when the URI is null, the cursor is null or empty, or any
 * exception is thrown, and callers cast its result to the default's type. Nothing is cached, so
 * each property read runs fresh queries: cTimeZone runs three and defaultCalendar runs five.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import android.net.Uri
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.CrossProfileFeature
import java.util.Calendar

/**
 * The Model which provides Preferences in calendar app
 *
 * @suppress
 */
class PreferenceModelImpl(private val mContext: Context) : PreferenceModel {
    /**
     * Maps the type to a URI path; TYPE_STRING and any unknown type use the plain Preference path.
     * The pref key goes in as the query's selection string, with no where-arguments and no
     * projection, so the provider decides which columns come back.
     */
    private fun getPreference(pref: String, @PrefType type: Int, defaultVal: Any, isCrossProfile: Boolean): Any? {
        var uri: Uri? = when (type) {
            PrefType.TYPE_BOOLEAN -> BOOLEAN_CONTENT_URI
            PrefType.TYPE_INTEGER -> INT_CONTENT_URI
            PrefType.TYPE_CROSS_PROFILE -> CROSS_PROFILE_CALENDAR_URI
            PrefType.TYPE_CLOSED_LONG -> CLOSED_LONG_CONTENT_URI
            else -> CONTENT_URI
        }
        // Starts as the default, so an early exit, an empty cursor or a caught exception hands the
        // default back unchanged.
        var result: Any? = defaultVal
        try {
            if (isCrossProfile) {
                // The converter may return null; the next check turns that into a return of the
                // default.
                uri = CrossProfileUriConverter.convertToCrossProfileUri(mContext, uri!!)
            }
            if (uri == null) {
                return result
            }
            val crossProfileCalendarCursor = mContext.contentResolver.query(uri, null, pref, null, null)
            crossProfileCalendarCursor?.use { crossProfileCalendarCursor ->
                if (crossProfileCalendarCursor.count > 0) {
                    crossProfileCalendarCursor.moveToFirst()
                    if (type == PrefType.TYPE_BOOLEAN) {
                        // Any nonzero int counts as true here, so 2 gives true. The cross-profile
                        // branch below differs: it needs exactly 1.
                        result = if (crossProfileCalendarCursor.getInt(0) == 0) false else true
                    } else if (type == PrefType.TYPE_INTEGER) {
                        result = crossProfileCalendarCursor.getInt(0)
                    } else if (type == PrefType.TYPE_STRING) {
                        result = crossProfileCalendarCursor.getString(0)
                    } else if (type == PrefType.TYPE_CROSS_PROFILE) {
                        // Reads three columns of the first row. Columns 0 and 1 are true only when
                        // they equal 1, and column 2 is kept as an int, so a row of 1, 2, 5 gives
                        // (true, false, 5).
                        result = CrossProfileCalendar(if (crossProfileCalendarCursor.getInt(0) == 1) true else false,
                                if (crossProfileCalendarCursor.getInt(1) == 1) true else false,
                                crossProfileCalendarCursor.getInt(2))
                    } else if (type == PrefType.TYPE_CLOSED_LONG) {
                        result = crossProfileCalendarCursor.getLong(0)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged at info level; callers never see them and get the default
            // instead.
            CLogger.i(TAG, "Exception on getPreference " + e.message)
        }
        return result
    }

    override fun crossProfileCalendar(): CrossProfileCalendar {
        val defaultPreference = CrossProfileCalendar(false, false, 0)
        // When the feature is not supported, no query is made and the all-false, zero default is
        // returned.
        if (!CrossProfileFeature.isSupported()) {
            return defaultPreference
        }
        return getPreference("CrossProfileCalendarInfo", PrefType.TYPE_CROSS_PROFILE, defaultPreference, false) as CrossProfileCalendar
    }

    override fun defaultCalendar(): DefaultCalendar {
        // A stored 1 selects the four custom keys below. Any other value, including the -1 default
        // after a failed read, selects the plain defaultCalendar keys.
        val dCSetting = getPreference("preferences_settings_default_calendar", PrefType.TYPE_INTEGER, -1, false) as Int
        CLogger.i(TAG, "DefaultCalendarSetting : $dCSetting")
        val name: String
        val accountType: String
        val displayName: String
        val calendarId: Long
        if (dCSetting == 1) {
            name = getPreference("preference_settings_default_calendar_custom", PrefType.TYPE_STRING, "My calendar", false) as String
            accountType = getPreference("preference_settings_default_calendar_account_type_custom", PrefType.TYPE_STRING, "LOCAL", false) as String
            displayName = getPreference("preference_settings_default_calendar_display_name_custom", PrefType.TYPE_STRING, "My calendar", false) as String
            calendarId = getPreference("preference_settings_default_calendar_calendar_id_custom", PrefType.TYPE_CLOSED_LONG, 1L, false) as Long
        } else {
            name = getPreference("preference_defaultCalendar", PrefType.TYPE_STRING, "My calendar", false) as String
            accountType = getPreference("preference_defaultCalendar_account_type", PrefType.TYPE_STRING, "LOCAL", false) as String
            displayName = getPreference("preference_defaultCalendar_display_name", PrefType.TYPE_STRING, "My calendar", false) as String
            calendarId = getPreference("preference_defaultCalendar_calendar_id", PrefType.TYPE_CLOSED_LONG, 1L, false) as Long
        }
        // A stored id of 0 is replaced with 1, the same value used when the id can't be read, so
        // the returned id is never 0.
        return DefaultCalendar(name, accountType, displayName, if (calendarId == 0L) 1L else calendarId)
    }

    override fun defaultReminder(key: String, default: String): String {
        return getPreference(key, PrefType.TYPE_STRING, default, false) as String
    }

    override val alertType: Int
        get() = getPreference("preferences_notification_type_value", PrefType.TYPE_INTEGER, -1, false) as Int

    override val alternateCalendar: String
        get() = getPreference("preferences_alternate_calendar", PrefType.TYPE_STRING, "-1", false) as String

    override val cTimeZone: CTimeZone
        get() {
            // These are three independent queries, so a failure in one leaves only that field at
            // its default of false or an empty string.
            val isHomeTz = getPreference("preferences_home_tz_enabled", PrefType.TYPE_BOOLEAN, false, false) as Boolean
            val homeTz = getPreference("preferences_home_tz", PrefType.TYPE_STRING, "", false) as String
            val fixedTz = getPreference("preferences_today_tz", PrefType.TYPE_STRING, "", false) as String
            return CTimeZone(isHomeTz, homeTz, fixedTz)
        }

    override val firstDayOfWeek: String
        get() {
            // The "-1" default marks an unset value. It is replaced by the default locale's first
            // day from Calendar, e.g. "1" for Sunday or "2" for Monday.
            var firstDayOfWeek = getPreference("preferences_week_start_day", PrefType.TYPE_STRING, "-1", false) as String
            if (firstDayOfWeek == "-1") {
                firstDayOfWeek = Calendar.getInstance().firstDayOfWeek.toString()
            }
            return firstDayOfWeek
        }

    /**
     * Turns the boolean preference into the string "1" or "0".
     */
    override val hidePastEvent: String
        get() = if (getPreference("preferences_hide_past_events", PrefType.TYPE_BOOLEAN, false, false) as Boolean) "1" else "0"

    override val islamCorrection: String
        get() = getPreference("preferences_islam_correction", PrefType.TYPE_STRING, "0", false) as String

    override val wearableManagerVersionCode: Int
        get() = getPreference("wearable_manager_version", PrefType.TYPE_INTEGER, -1, false) as Int

    override val isHideContactsEvent: Boolean
        get() = getPreference("preferences_hide_contacts_events", PrefType.TYPE_BOOLEAN, false, false) as Boolean

    /**
     * Reads the same key as isHideContactsEvent, but the URI first goes through the cross-profile
     * converter; if that yields null, the result is false.
     */
    override val isHideContactsEventForCrossProfile: Boolean
        get() = getPreference("preferences_hide_contacts_events", PrefType.TYPE_BOOLEAN, false, true) as Boolean

    override val isHideDeclinedEvent: Boolean
        get() = getPreference("preferences_hide_declined", PrefType.TYPE_BOOLEAN, false, false) as Boolean

    /**
     * Cross-profile read of the same key as isHideDeclinedEvent, falling back to false the same
     * way.
     */
    override val isHideDeclinedEventForCrossProfile: Boolean
        get() = getPreference("preferences_hide_declined", PrefType.TYPE_BOOLEAN, false, true) as Boolean

    override val isShowCompletedReminder: Boolean
        get() = getPreference("preferences_show_completed_reminders", PrefType.TYPE_BOOLEAN, false, false) as Boolean

    /**
     * Integer tags for getPreference's type argument. They are compared by value in its when and
     * if chains, and each one picks both the URI path and the cursor getter.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PrefType {
        companion object {
            var TYPE_BOOLEAN = 0
            var TYPE_INTEGER = 1
            var TYPE_STRING = 2
            var TYPE_CROSS_PROFILE = 3
            var TYPE_CLOSED_LONG = 4
        }
    }

    /**
     * All five paths share one authority; the path tells the provider which typed table to read.
     */
    companion object {
        private const val TAG = "PreferenceModelImpl"
        private const val AUTHORITY = "com.sec.android.calendar.preference"
        private val CONTENT_URI = Uri.parse("content://$AUTHORITY/Preference")
        private val BOOLEAN_CONTENT_URI = Uri.parse("content://$AUTHORITY/PreferenceBoolean")
        private val INT_CONTENT_URI = Uri.parse("content://$AUTHORITY/PreferenceInt")
        private val CROSS_PROFILE_CALENDAR_URI = Uri.parse("content://$AUTHORITY/CrossProfile")
        private val CLOSED_LONG_CONTENT_URI = Uri.parse("content://$AUTHORITY/Closed/PreferenceLong")
    }
}
