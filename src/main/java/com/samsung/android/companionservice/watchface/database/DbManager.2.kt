package com.samsung.android.companionservice.watchface.database

import android.content.Context

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.database.data.WatchFaceContentValues
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.util.WFLog

/**
 * Helper class for database operations using DbHelper.
 */
internal class DbManager (private val context: Context, private val dbHelper: DbHelper) {

    /** Add "favorite" of the given watch face to the database.
     *
     * @param watchFace ExWatchFace class of the desired watch face to be added as favorite
     *
     * @return true if insertion of the given watch face as favorite is success
     * */
    fun addFavoriteWatchFace(
        watchFace: ExWatchFace,
        deviceId: String
    ): Boolean {
        LogHelper.logDebug("addFavoriteWatchFace : ", watchFace.className, "DbManager")

        dbHelper.getWatchFaceTableCursor(watchFace.packageName, watchFace.className, 0, deviceId)
            .use { cursor ->
                if (cursor.count == 0) {
                    WFLog.e("DbManager", "addFavoriteWatchFace cursor is null or empty")
                    return false
                }
                // A cursor starts before its first row, so this move is needed before any read; if
                // several rows match, only the first is copied.
                cursor.moveToFirst()

                val values =
                    WatchFaceContentValues(
                        watchFace,
                        isNew = false,
                        isFavorite = 1,
                        context = context,
                        deviceId = deviceId
                    )

                // These stored columns are copied from the existing row into the new entry. Null
                // strings become "", and a missing column throws instead of being skipped.
                values["PRELOAD"] =
                    cursor.getString(cursor.getColumnIndexOrThrow("PRELOAD")) ?: ""
                values["VERSION"] =
                    cursor.getInt(cursor.getColumnIndexOrThrow("VERSION"))
                values["APP_VERSION"] =
                    cursor.getLong(cursor.getColumnIndexOrThrow("APP_VERSION"))
                values["TYPE"] =
                    cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) ?: ""
                values["NEWLY_DOWNLOAD"] =
                    cursor.getString(cursor.getColumnIndexOrThrow("NEWLY_DOWNLOAD")) ?: ""
                values["UPDATE_ENABLE"] =
                    cursor.getString(cursor.getColumnIndexOrThrow("UPDATE_ENABLE")) ?: ""
                values["CATEGORY_SUB_STRING"] =
                    cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_SUB_STRING")) ?: ""

                // Returning from inside use still closes the cursor.
                return dbHelper.insertWatchface(values, deviceId)
            }
    }
}
