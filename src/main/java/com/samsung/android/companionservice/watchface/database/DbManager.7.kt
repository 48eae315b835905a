package com.samsung.android.companionservice.watchface.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderList
import com.samsung.android.companionservice.watchface.database.data.CategoryContentValues
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.database.util.toTableName
import com.samsung.android.companionservice.watchface.util.WFLog
import java.util.ArrayList
import java.util.HashMap

class DbManager(private val dbHelper: DbHelper, private val context: Context) {

    /**
     * Synchronized so the read, compare and write of favorites does not interleave with other
     * synchronized calls on this instance.
     */
    @Synchronized
    fun updateFavoriteWatchFaceList(
        favoriteWfList: HashMap<String, ExWatchFace>,
        deviceId: String
    ) {
        WFLog.d(TAG, "updateFavoriteWatchFaceList() : " + favoriteWfList.size)
        dbHelper.query(
            deviceId.toTableName(),
            DbConstants.watchFaceDuplicationWFContent,
            "FAVORITE_ID>0 AND DOWNLOAD='true'",
            null,
            null,
            null,
            "FAVORITE_ID ASC"
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                var cursorId: Int
                var newlyDownloaded: Boolean
                var preloadString: String?
                var watchFace: ExWatchFace?
                do {
                    cursorId = cursor.getInt(
                        cursor.getColumnIndexOrThrow("PRIMARY_NUMBER")
                    )
                    preloadString = cursor.getString(
                        cursor.getColumnIndexOrThrow("PRELOAD")
                    )
                    // The query only returns rows with DOWNLOAD='true', so this is true for every
                    // row read here.
                    newlyDownloaded = cursor.getString(
                        cursor.getColumnIndexOrThrow("DOWNLOAD")
                    ).toBoolean()
                    watchFace = ExWatchFace()
                    // Null columns become "" so the concatenated key never contains the text
                    // "null".
                    watchFace.packageName =
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("PACKAGE")
                        ) ?: ""
                    watchFace.className = cursor.getString(
                        cursor.getColumnIndexOrThrow("CLASS")
                    ) ?: ""
                    watchFace.favoriteId = cursor.getInt(
                        cursor.getColumnIndexOrThrow("FAVORITE_ID")
                    )
                    // The key is package + class + favorite id, e.g. "com.x" + "Face" + 3 gives
                    // "com.xFace3". Matched entries are removed, so only entries with no stored
                    // row are left for addFavoriteWatchFaceList, which runs even when the cursor
                    // is null or empty.
                    val newWatchface =
                        favoriteWfList.remove(watchFace.packageName + watchFace.className + watchFace.favoriteId)
                    if (newWatchface != null) {
                        updateFavoriteWatchFace(
                            cursorId,
                            newWatchface,
                            preloadString,
                            newlyDownloaded,
                            deviceId
                        )
                    } else if (watchFace.className != "SEC_IDLE_WATCHFACE") {
                        removeFavoriteWatchface(
                            cursorId,
                            watchFace.packageName,
                            watchFace.className,
                            watchFace.favoriteId,
                            deviceId
                        )
                    }
                } while (cursor.moveToNext())
            }

            // add new watchface
            addFavoriteWatchFaceList(favoriteWfList, deviceId)
        }
    }

    /**
     * Reads the row the cursor is already on and never moves it, so the caller controls
     * positioning.
     */
    @Suppress("unused")
    @ExcludeJacocoCoverageGenerated
    fun updateOrderFavoriteId(
        favoriteIdHashMap: HashMap<Int, Int>,
        cursor: Cursor,
        deviceId: String
    ): Boolean {
        val favoriteId = cursor.getInt(
            cursor.getColumnIndexOrThrow("FAVORITE_ID")
        )
        val orderNum =
            cursor.getInt(cursor.getColumnIndexOrThrow("WATCH_ORDER"))

        val className = cursor.getString(cursor.getColumnIndexOrThrow("CLASS"))

        val newOrder = favoriteIdHashMap[favoriteId]
        WFLog.d(TAG, "updateOrderFavoriteId favoriteId : $favoriteId    orderNum : $orderNum    className : ${className}     newOrder : $newOrder")

        // Idle watch face rows have no entry in the map and count as success. Any other missing
        // entry is a failure.
        if (newOrder == null) {
            return if (className != "SEC_IDLE_WATCHFACE") {
                WFLog.e(TAG, "updateOrderFavoriteId cannot find newOrder of favoriteIdHashMap")
                false
            } else {
                return true
            }
        }
        // The row is written only when its order changed, and the result comes from that update.
        if (orderNum != newOrder) {
            val contentValues = ContentValues()
            contentValues["WATCH_ORDER"] = newOrder
            val primaryNum =
                cursor.getInt(
                    cursor.getColumnIndexOrThrow("PRIMARY_NUMBER")
                )
            return dbHelper.updateWatchface(primaryNum, contentValues, deviceId)
        }
        return true
    }

    fun updateWatchFaceAppVersionInfo(
        packageName: String,
        className: String,
        appVersion: Long,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            it.buildAppVersionValues(appVersion)
        }
    }

    fun updateWatchFaceCategoryInfo(
        categoryList: ArrayList<WatchFaceCategory>,
        deviceId: String
    ): Boolean {
        WFLog.w(TAG, "updateWatchFaceCategoryInfo()")
        // An empty list returns before the reset, so stored category data is left untouched.
        if (categoryList.isEmpty()) {
            WFLog.e(TAG, "updateWatchFaceCategoryInfo : categoryList null or empty")
            return false
        }
        // Existing category data is cleared before rebuilding, so a category skipped below for an
        // empty name or content list ends up with no data.
        resetCategoryInfo(deviceId)
        var result = true
        for (category in categoryList) {
            if (category.categoryName.isEmpty()) {
                WFLog.e(TAG, "updateWatchFaceCategoryInfo : categoryName null or empty")
                result = false
                continue
            }
            if (category.categoryContentList.isEmpty()) {
                WFLog.e(TAG, "updateWatchFaceCategoryInfo : mCategoryContentList null or empty")
                result = false
                continue
            }
            // Positions restart at 1 for each category, so three contents get orders 1, 2 and 3.
            var orderNumber = 1
            for (categoryContent in category.categoryContentList) {
                // init() runs before packageName and className are read for the lookup.
                categoryContent.init()
                val cursorId = dbHelper.getWatchFaceTableCursorId(
                    categoryContent.packageName,
                    categoryContent.className,
                    0,
                    deviceId
                )
                val updateValues =
                    CategoryContentValues(category, orderNumber++, categoryContent, cursorId)
                // With no matching row the content is inserted. The insert result is not checked
                // and never affects the return value.
                if (cursorId == null) {
                    WFLog.e(
                        TAG,
                        "updateWatchFaceCategoryInfo - insert : ${categoryContent.packageName} preload : ${categoryContent.preloadWatchFace}"
                    )
                    dbHelper.insertWatchface(
                        updateValues,
                        deviceId
                    )
                } else {
                    if (!dbHelper.updateWatchface(
                            cursorId,
                            updateValues,
                            deviceId
                        )
                    ) {
                        WFLog.e(
                            TAG,
                            "updateWatchFaceCategoryInfo update available list fail : ${categoryContent.packageName}"
                        )
                        result = false
                    }
                    // A failure here is only logged and does not change the result.
                    if (!updateFavoriteWatchFaceColumn(
                            categoryContent.packageName,
                            categoryContent.className,
                            updateValues,
                            deviceId
                        )
                    ) {
                        WFLog.e(
                            TAG,
                            "updateWatchFaceCategoryInfo update favorite list fail : ${categoryContent.packageName}"
                        )
                    }
                }
            }
        }

        return result
    }

    fun updateWatchFaceNewlyDownloadedInfo(
        packageName: String,
        className: String,
        set: Boolean,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            it.buildNewlyDownloadedValues(set)
        }
    }

    fun updateWatchFaceOrder(watchfaceOrderList: WatchFaceOrderList, deviceId: String): Boolean {
        WFLog.d(TAG, "updateWatchFaceOrder : " + watchfaceOrderList.count)
        val favoriteIdHashMap = watchfaceOrderList.favoriteIdHashMap
        // A non-empty favorite id map takes precedence and the order list is then ignored. If both
        // are empty, the result is false.
        return if (favoriteIdHashMap.isNotEmpty()) {
            updateOrderFavoriteIdHashMap(favoriteIdHashMap, deviceId)
        } else {
            val orderList = watchfaceOrderList.orderArrayList
            if (orderList.isNotEmpty()) {
                updateOrderList(orderList, deviceId)
            } else {
                false
            }
        }
    }

    fun updateWatchFacePreloadTypeInfo(
        packageName: String,
        className: String,
        type: String,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            it.buildPreloadTypeValues(type)
        }
    }

    fun updateWatchFaceTypeInfo(
        packageName: String,
        className: String,
        type: String,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            it.buildTypeValues(type)
        }
    }

    fun updateWatchFaceVersionInfo(
        packageName: String,
        className: String,
        version: Int,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            it.buildVersionValues(version)
        }
    }

    companion object {
        private const val TAG = "DbManager"
        private lateinit var dbManager: DbManager

        @Synchronized
        fun getInstance(
            context: Context
        ): DbManager {
            // Created on first call only, so later callers get the instance built with the first
            // caller's context.
            if (!::dbManager.isInitialized) {
                dbManager = DbManager(DbHelper.getInstance(context), context)
            }
            return dbManager
        }
    }
}
