/*
 * Reads focus mode state from a content provider and reports it as 1 or 0. getStatus reads one
 * row's value column and returns an empty string when there is no row or an exception occurs.
 * isFocusModeOn runs three checks in order: feature and SDK level, then child account, then the on
 * flag. isCalendarAddedOnExceptionAppList reads the active mode id through getStatus, lists that
 * mode's target apps and checks whether the calendar package is among them.
 */
package com.samsung.android.companionapps.calendar.common

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.samsung.android.companionapps.alarm.model.LogHelper

object CalendarFocusMode {
    private const val TAG = "CalendarFocusMode"
    private const val PACKAGE_CALENDAR = "com.samsung.android.calendar"
    private const val FOCUS_PERSISTENCE_DB = "content://com.samsung.android.forest.db/persistenceFocusmode/"
    private const val FOCUS_IS_CHILD_ACCOUNT = "content://com.samsung.android.forest.db/persistenceParentalcontrol/is_child_account"
    private const val FOCUS_TARGET_APPS_DB = "content://com.samsung.android.forest.db/FocusTargetApps"
    private const val KEY_IS_ON = "is_on"
    private const val KEY_MODE_ID_OF_USING = "mode_id_of_using"

    // Focus mode table columns
    private const val COLUMN_NAME = "name"
    private const val COLUMN_VALUE = "value"

    // Focus mode app info table column
    private const val COLUMN_APP_PKG_NAME = "appPkgName"

    /**
     * Returns the value column of the first row at the URI string keyName. An empty string means
     * no cursor, no row or a caught exception, and callers treat it as an unknown value.
     */
    private fun getStatus(context: Context, keyName: String) : String {
        try {
            context.contentResolver.query(
                Uri.parse(keyName),
                null,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor == null || !cursor.moveToFirst()) {
                    return ""
                }
                val name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME))
                val value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE))
                CLogger.i(TAG, "KeyName : $name, Value : $value")
                return value!!
            }
        } catch (e: Exception) {
            LogHelper.logWithCompanion("Exception on getStatus : ", e.message, CLogger, TAG)
        }
        return ""
    }

    /**
     * Returns 1 if the calendar package is among the target apps of the mode in use, else 0. If
     * the mode id is empty or not numeric, toLong throws, the catch logs it, and the check then
     * runs on whatever the list already holds.
     */
    fun isCalendarAddedOnExceptionAppList(context: Context): Int {
        val appList = LogHelper.createCheckedList(context, "context")
        try {
            val modeId = getStatus(context, FOCUS_PERSISTENCE_DB + KEY_MODE_ID_OF_USING)
            context.contentResolver.query(
                ContentUris.withAppendedId(Uri.parse(FOCUS_TARGET_APPS_DB), modeId.toLong()),
                null, null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(cursor.getColumnIndex(COLUMN_APP_PKG_NAME))
                    appList.add(name)
                }
            }
        } catch (e: Exception) {
            LogHelper.logWithCompanion("Exception on getExceptionAppList : ", e.message, CLogger, TAG)
        }
        return if (appList.contains(PACKAGE_CALENDAR)) 1 else 0
    }

    fun isFocusModeOn(context: Context): Int {
        if (!DeviceFeature.isSamsungFeatureSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0
        }
        val childAccount = getStatus(context, FOCUS_IS_CHILD_ACCOUNT)
        // An empty reply and a child account both give 0. Only a non-empty value other than "true"
        // goes on to the on-flag check.
        if (TextUtils.isEmpty(childAccount) || childAccount == "true") {
            return 0
        }
        val status = getStatus(context, FOCUS_PERSISTENCE_DB + KEY_IS_ON)
        if (TextUtils.isEmpty(status)) {
            return 0
        }
        CLogger.i(TAG, "isFocusModeOn : $status")
        return if (TextUtils.equals(status, "true")) 1 else 0
    }
}
