/*
 * Reads focus-mode state from a content provider, only on devices that pass the Samsung check and
 * run Android Q or later. getStatus queries one key URI and returns the value column of its first
 * row, or an empty string when the provider is absent, the row is missing or the query throws.
 * isFocusModeOn combines the child-account key with the on/off key, and
 * isReminderAddedOnExceptionAppList uses the active mode id to list the packages allowed during
 * that mode.
 */
package com.samsung.android.companionapps.reminder.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils

object FocusModeUtils {
    private const val TAG = "FocusModeUtils"
    private const val FOCUS_PERSISTENCE_DB =
        "content://com.samsung.android.forest.db/persistenceFocusmode/"
    private const val COLUMN_NAME = "name"
    private const val COLUMN_VALUE = "value"
    private const val KEY_IS_ON = "is_on"
    private const val KEY_MODE_ID_OF_USING = "mode_id_of_using"
    private const val FOCUS_TARGET_APPS_DB =
        "content://com.samsung.android.forest.db/FocusTargetApps"
    private const val COLUMN_APP_PKG_NAME = "appPkgName"
    private const val FOCUS_IS_CHILD_ACCOUNT =
        "content://com.samsung.android.forest.db/persistenceParentalcontrol/is_child_account"
    fun isFocusModeOn(context: Context): Boolean {
        if (!DeviceFeature.isSamsungFeatureSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }
        val isChildAccount = getStatus(context, FOCUS_IS_CHILD_ACCOUNT)
        // The on/off key is read only when the child-account value is present and not "true"; an
        // empty value and "true" both give false.
        if (!TextUtils.isEmpty(isChildAccount) && "true" != isChildAccount) {
            val value = getStatus(context, "$FOCUS_PERSISTENCE_DB$KEY_IS_ON")
            if (TextUtils.isEmpty(value)) return false
            Logger.i(TAG, "isFocusModeOn : $value")
            return "true" == value
        }
        return false
    }
    fun isReminderAddedOnExceptionAppList(context: Context): Boolean {
        if (!DeviceFeature.isSamsungFeatureSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }
        val list = ArrayList<String>()
        try {
            // A mode id that is not a number makes toLong throw; the catch below logs it and the
            // empty list yields false.
            val modeId = getStatus(context, "$FOCUS_PERSISTENCE_DB$KEY_MODE_ID_OF_USING")
            val resolver = context.contentResolver
            // The mode id becomes the last path segment of the target-apps URI, so mode 3 queries
            // .../FocusTargetApps/3.
            val cursor = resolver.query(
                ContentUris.withAppendedId(Uri.parse(
                    FOCUS_TARGET_APPS_DB), modeId.toLong()),
                null, null, null, null)
            // use closes the cursor on every path, including the early return.
            cursor.use { tmpCursor ->
                if (tmpCursor == null || tmpCursor.count == 0) {
                    Logger.i(TAG, "No item found.")
                    return false
                }
                while (tmpCursor.moveToNext()) {
                    val pkgNameIndex = tmpCursor.getColumnIndex(COLUMN_APP_PKG_NAME)
                    val value = tmpCursor.getString(pkgNameIndex)
                    list.add(value)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Exception on getExceptionAppList : " + e.message)
        }
        // An exception leaves the list partial or empty, so a failure reports the reminder package
        // as not excepted.
        return list.contains("com.samsung.android.app.reminder")
    }
    private fun getStatus(context: Context, type: String): String {
        try {
            val resolver = context.contentResolver
            // Only the first row is read, and its name column serves the log line alone.
            resolver.query(Uri.parse(type), null, null, null, null).use { cursor ->
                if (cursor == null) {
                    Logger.i(TAG, "FocusMode CP is not supported.")
                    return ""
                }
                if (!cursor.moveToFirst()) {
                    Logger.i(TAG, "No item found.")
                    return ""
                }
                val name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME))
                val value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE))
                Logger.i(TAG, "KeyName : $name, Value : $value")
                return value
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Exception on getStatus : " + e.message)
        }
        return ""
    }
}
