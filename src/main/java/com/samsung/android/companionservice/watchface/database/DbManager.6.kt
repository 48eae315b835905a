package com.samsung.android.companionservice.watchface.database

import android.content.ContentValues
import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.database.data.WatchFaceContentValues
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.database.util.toTableName
import com.samsung.android.companionservice.watchface.util.WFLog
import java.util.HashMap

class DbManager internal constructor(private val dbHelper: DbHelper, private val context: Context) {
    /**
     * The caller's map is mutated here, so callers should not reuse it afterwards.
     */
    @Synchronized
    fun updateAvailableWatchFaceList(watchFaceMap: HashMap<String, ExWatchFace>, deviceId: String) {
        WFLog.d(TAG, "updateAvailableWatchFaceList() : " + watchFaceMap.size)

        dbHelper.query(
            deviceId.toTableName(),
            DbConstants.watchFaceDuplicationWFContent,
            "FAVORITE_ID=0 AND DOWNLOAD='true'",
            null,
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val packageName = cursor.getString(cursor.getColumnIndexOrThrow("PACKAGE")) ?: ""
                    val className = cursor.getString(cursor.getColumnIndexOrThrow("CLASS")) ?: ""
                    val cursorId = cursor.getInt(cursor.getColumnIndexOrThrow("PRIMARY_NUMBER"))
                    val preloadString = cursor.getString(cursor.getColumnIndexOrThrow("PRELOAD"))
                    // A null PRELOAD reads as false. toBoolean ignores case, unlike the exact
                    // "true" match for DOWNLOAD.
                    val isPreload = preloadString.toBoolean()
                    val isDownload = cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD")) == "true"
                    val categoryName = cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME"))
                    // A null TYPE becomes "not_checked", which never equals "3rd_preload".
                    val watchFaceType = cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) ?: "not_checked"

                    ExWatchFace().apply {
                        this.packageName = packageName
                        this.className = className
                        preload = isPreload
                        type = watchFaceType
                    }.let {
                        val watchfaceInMap = watchFaceMap.remove(
                            it.packageName + it.className
                        )
                        if (watchfaceInMap != null) {
                            updateAvailableWatchFace(cursorId, watchfaceInMap, preloadString, isDownload, deviceId)
                        } else {
                            // A row with no match is removed if it is not preloaded, is typed
                            // "3rd_preload", or is a preload unavailable in kids mode. Any other
                            // preload is removed only when it counts as deletable.
                            if (!isPreload || watchFaceType == "3rd_preload" || (isPreload && isNotAvailableInKidsMode(
                                    context,
                                    deviceId,
                                    packageName,
                                    className
                                ))
                            ) {
                                removeAvailableWatchface(cursorId, it, categoryName, deviceId)
                            } else if (isPreload && IsPreloadButDeletableWatchFace(it.packageName)) {
                                removeAvailableWatchface(cursorId, it, categoryName, deviceId)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
            // This also runs when the cursor is null or empty, and then every map entry is added.
            addAvailableWatchFaceList(watchFaceMap, deviceId)
            WFLog.d(TAG, "updateAvailableWatchFaceList() : added : " + watchFaceMap.size)
        }
    }


    fun updateCustomizableItemResourceData(
        packageName: String,
        className: String,
        customizableText: String,
        deviceId: String
    ): Boolean {
        val values = ContentValues()
        values.set("CATEGORY_SUB_STRING", customizableText)

        val resultAvailableWatchface =
            updateAvailableWatchFaceColumn(
                packageName,
                className,
                values,
                deviceId
            )
        val resultFavoriteWatchface =
            updateFavoriteWatchFaceColumn(
                packageName,
                className,
                values,
                deviceId
            )
        // Both tables are updated even if the first update fails. The result is true only when
        // both succeed.
        return resultAvailableWatchface && resultFavoriteWatchface
    }

    fun updateFavoriteWatchFace(
        cursorId: Int,
        watchFace: ExWatchFace,
        preloadString: String?,
        download: Boolean,
        deviceId: String
    ): Boolean {
        WFLog.d(TAG, "updateFavoriteWatchFace : " + watchFace.className)
        val values = WatchFaceContentValues(
            watchFace,
            false,
            cursorId,
            context,
            deviceId,
            preloadString,
            download
        )
        return dbHelper.updateWatchface(cursorId, values, deviceId)
    }

    companion object {
        private const val TAG = "DbManager"

    }
}
