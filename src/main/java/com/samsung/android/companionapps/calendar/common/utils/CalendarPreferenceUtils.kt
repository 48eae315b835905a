/*
 * Stores calendar settings in one private SharedPreferences file: a custom-settings flag, and a
 * list of event ids whose notifications were dismissed while disconnected. The id list is one
 * comma-separated string, newest first, capped at three entries. Writers edit and then apply;
 * readers fall back to false or an empty string.
 */
package com.samsung.android.companionapps.calendar.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.CLogger

object CalendarPreferenceUtils {

    private const val TAG: String = "CalendarPreferenceUtils"

    private const val SHARED_PREFS_NAME = "com.android.calendar_preferences"
    private const val KEY_CUSTOM_SETTINGS = "custom_setting"
    private const val KEY_DISMISS_NOTIFICATION_IN_DISCONNECTED = "dismiss_notification_in_disconnected"
    private const val MAX_DISMISS_NOTIFICATION_EVENT_ID_COUNT = 3

    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    fun setCustomPreferences(context: Context, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.putBoolean(KEY_CUSTOM_SETTINGS, value)
        editor.apply()
    }

    fun getCustomPreference(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(KEY_CUSTOM_SETTINGS, false)
    }

    /**
     * Moves eventId to the front, dropping any earlier copy, then trims the oldest entry beyond
     * three. Stored "5,7,9" plus 4 gives "4,5,7"; plus 7 gives "7,5,9". Any exception is logged
     * and nothing is saved.
     */
    fun setDismissNotificationInDisconnected(context: Context, eventId: Long) {
        try {
            val removeDuplicatedEventId = eventId.toString()
            val dismissEventId = getDismissNotificationInDisconnected(context).split(",")
            // Splitting an empty stored string yields one empty element, which the filter removes,
            // so a first save stores just the id.
            val eventSet = dismissEventId
                    .filter { !it.isEmpty() }
                    .toMutableList()
            if (eventSet.contains(removeDuplicatedEventId)) {
                eventSet.remove(removeDuplicatedEventId)
            }
            eventSet.add(0, removeDuplicatedEventId)

            // Each call adds only one id, so removing a single last element keeps the list at
            // three when the stored list held at most three.
            if (eventSet.size > MAX_DISMISS_NOTIFICATION_EVENT_ID_COUNT) {
                eventSet.removeAt(eventSet.size -1)
            }

            // joinToString separates items with ", ", so the spaces are stripped to match the
            // comma-only format that is split on read.
            val eventIdListStr = eventSet.joinToString().replace(" ","")
            CLogger.i(TAG, "Save dismissed event id list : $eventIdListStr")
            val editor = getSharedPreferences(context).edit()
            editor.putString(KEY_DISMISS_NOTIFICATION_IN_DISCONNECTED, eventIdListStr)
            editor.apply()
        } catch (e: Exception) {
            LogHelper.logWithCompanion("Exception on setDismissNotificationInDisconnected : ", e.message, CLogger, TAG)
        }
    }

    fun getDismissNotificationInDisconnected(context: Context): String {
        val eventId = getSharedPreferences(context).getString(KEY_DISMISS_NOTIFICATION_IN_DISCONNECTED, "")
        return eventId ?: ""
    }

    /**
     * Removing the key makes the getter return an empty string again.
     */
    fun clearDismissNotifications(context: Context) {
        val editor = getSharedPreferences(context).edit()
        editor.remove(KEY_DISMISS_NOTIFICATION_IN_DISCONNECTED)
        editor.apply()
    }

    fun containsKey(context: Context, key: String): Boolean {
        return getSharedPreferences(context).contains(key)
    }
}
