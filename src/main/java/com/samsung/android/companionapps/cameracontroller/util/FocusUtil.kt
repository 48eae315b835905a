/*
 * Reads focus-mode state from a Samsung content provider through getStatus, which queries a full
 * content URI and returns the value column of the first row. checkFocusMode first reads the
 * child-account flag and reads the focus is_on flag only when that first value is non-empty and
 * not "true". A missing provider, an empty result or a query error gives null, and checkFocusMode
 * treats null as off.
 */
package com.samsung.android.companionapps.cameracontroller.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionapps.calendar.common.DeviceFeature

class FocusUtil {

    private val KEY_MODE_ID_OF_USING: String =  "mode_id_of_using"
    private val COLUMN_APP_PKG_NAME: String = "appPkgName"

    companion object {
        private val TAG = "FocusUtil"
        private val FOCUS_PERSISTENCE_DB = "content://com.samsung.android.forest.db/persistenceFocusmode/"
        private val FOCUS_IS_CHILD_ACCOUNT = "content://com.samsung.android.forest.db/persistenceParentalcontrol/is_child_account"
        private val KEY_IS_ON: String = "is_on"
        private val COLUMN_NAME = "name"
        private val COLUMN_VALUE = "value"
        /**
         * keyName is a whole URI string, not a bare key; the finally block closes the cursor on
         * every path.
         */
        private fun getStatus(context: Context?, keyName: String): String? {
            var cursor: Cursor? = null
            try {
                cursor = context?.contentResolver?.query(Uri.parse(keyName), null, null, null, null)

                if (cursor == null) {
                    Log.e(TAG, " Cursor is null")
                    return null
                }

                if (cursor.moveToFirst() == false) {
                    Log.e(TAG, " No data in db")
                    return null
                }

                // If a column is missing, getColumnIndex gives -1, getString then throws, and the
                // catch turns that into null.
                val mColNameIndex = cursor.getColumnIndex(COLUMN_NAME)
                val mColValueIndex = cursor.getColumnIndex(COLUMN_VALUE)

                val mKeyName = cursor.getString(mColNameIndex)
                val mKeyValue = cursor.getString(mColValueIndex)
                Log.e(TAG," KeyName : $mKeyName Value is : $mKeyValue")
                return mKeyValue
            } catch (e: Exception) {
                Log.e(TAG, " Exception on getStatus ${e.message}")
            } finally {
                cursor?.close()
            }
            return null
        }

        fun checkFocusMode(mContext: Context?): Boolean {
            var isFocusModeOn = false

            // Without the Samsung feature, or below Android Q, the result is false and no query
            // runs.
            if (DeviceFeature.isSamsungFeatureSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val isChildAccount: String? = getStatus(mContext, FOCUS_IS_CHILD_ACCOUNT)
                // For example, "false" goes on to the focus query, while "true", empty or null
                // leaves the result false.
                if (!TextUtils.isEmpty(isChildAccount) && !isChildAccount.equals("true", ignoreCase = true)) {
                    val mFocusIsOnStatus: String? =
                        getStatus(mContext, FOCUS_PERSISTENCE_DB + KEY_IS_ON)
                    Log.e(TAG, "isFocusModeOn : $mFocusIsOnStatus")
                    isFocusModeOn = if (TextUtils.isEmpty(mFocusIsOnStatus)) false else mFocusIsOnStatus.equals("true", ignoreCase = true)
                }
            }

            return isFocusModeOn
        }
    }
}
