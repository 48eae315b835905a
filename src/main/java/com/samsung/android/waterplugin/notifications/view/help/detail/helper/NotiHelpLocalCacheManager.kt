/*
 * Reads and stores an integer status for the help-with-notification introduction in
 * SharedPreferences, in a file whose name is built from the device ID followed by a fixed suffix.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.helper

import android.content.Context

import com.samsung.android.waterplugin.notifications.log.NULog

class NotiHelpLocalCacheManager {

    private val TAG: String = "NotiHelpLocalCacheManager"
    private val HELP_WITH_NOTIFICATION_PREF_NAME = "notificationHelpPrefName"
    private val HELP_WITH_NOTIFICATION_INTRODUCTION_STATUS_KEY = "notificationHelpIntroductionKey"

    /**
     * The two parts are concatenated with no separator, so device "abc" gets the file
     * "abcnotificationHelpPrefName".
     */
    private fun getPreferenceName(deviceID: String, fileName: String): String {
        return deviceID + fileName
    }

    /**
     * Returns 0 when the context is null or nothing was saved, so callers cannot tell those cases
     * from a stored 0.
     */
    fun getHelpWithNotificationIntroductionStatus(context: Context?, deviceID: String): Int {
        return context?.run {
            getSharedPreferences(
                getPreferenceName(deviceID, HELP_WITH_NOTIFICATION_PREF_NAME),
                Context.MODE_PRIVATE
            )?.getInt(HELP_WITH_NOTIFICATION_INTRODUCTION_STATUS_KEY, 0)
        } ?: 0
    }

    /**
     * apply() writes asynchronously, and a null context skips the save without any log of the
     * failure.
     */
    fun saveHelpWithNotificationIntroductionStatus(context: Context?, deviceID: String, status: Int) {
        NULog.i(TAG, "saveHelpWithNotificationIntroductionStatus", "Enter")
        context?.run {
            getSharedPreferences(
                getPreferenceName(deviceID, HELP_WITH_NOTIFICATION_PREF_NAME),
                Context.MODE_PRIVATE
            )
        }?.edit()?.putInt(HELP_WITH_NOTIFICATION_INTRODUCTION_STATUS_KEY, status)?.apply()
    }
}
