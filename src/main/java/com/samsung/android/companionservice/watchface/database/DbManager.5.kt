package com.samsung.android.companionservice.watchface.database

import android.content.ContentValues
import android.content.Context
import com.samsung.android.companionservice.watchface.database.data.emptyCategoryContentValues
import com.samsung.android.companionservice.watchface.database.data.WatchFaceContentValues
import com.samsung.android.companionservice.watchface.database.log.DbLog
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.database.util.toTableName
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace

class DbManager(private val dbHelper: DbHelper, private val context: Context) {
    fun getAvailableWatchFaceList(deviceId: String): MutableList<WatchFaceData> =
        dbHelper.getAvailableWatchFaceList(deviceId)

    fun getWatchFaceCategoryList(keyword: String, deviceId: String): MutableList<WatchFaceData> =
        dbHelper.getWatchFaceCategoryList(keyword, deviceId)

    fun getFavoriteId(packageName: String, className: String, deviceId: String): Int {
        // A missing row is reported as 0, the same value that marks non-favorite rows.
        val favoriteId = dbHelper.getFavoriteId(packageName, className, deviceId) ?: 0
        WFLog.d(TAG, "getFavoriteId(): $packageName / $className / $favoriteId")

        return favoriteId
    }
    /**
     * A null result from the helper becomes an empty list, so callers never see null.
     */
    fun getInstalledPackageIdList(deviceId: String): List<String> = dbHelper.getInstalledPackageIdList(deviceId) ?: emptyList()
    fun getPreloadWatchfaceVersionMap(deviceId: String): Map<CacheKey, Int> = dbHelper.getPreloadWatchfaceVersionMap(deviceId) ?: emptyMap()
    /**
     * Safe to call repeatedly: the table is created only when the helper reports it missing.
     */
    fun checkAndCreateTable(deviceId: String) {
        if (!dbHelper.isTableCreated(deviceId)) {
            WFLog.w(TAG, DB_NOT_FOUND)
            dbHelper.createTable(deviceId)
        }
    }

    fun isTableCreated(deviceId: String): Boolean = dbHelper.isTableCreated(deviceId)
    fun getAvailableWatchFace(
        packageName: String,
        className: String,
        deviceId: String
    ): WatchFaceData? = dbHelper.getAvailableWatchFace(packageName, className, deviceId)
    fun getFavoriteWatchFaceList(
        preloadOnly: Boolean,
        deviceId: String
    ): MutableList<WatchFaceData> = dbHelper.getFavoriteWatchFaceList(preloadOnly, deviceId)
    fun descreasePreloadWatchfaceCount(deviceId: String) = dbHelper.decreasePreloadWatchfaceCount(deviceId)
    fun updateAvailableWatchFace(
        cursorId: Int,
        watchFace: ExWatchFace,
        preloadString: String?,
        download: Boolean,
        deviceId: String
    ): Boolean {
        return dbHelper.updateWatchface(
            cursorId,
            WatchFaceContentValues(
                watchFace,
                true,
                cursorId,
                context,
                deviceId,
                preloadString,
                download
            ),
            deviceId
        )
    }
    fun insertAvailableWatchFace(
        watchFace: ExWatchFace,
        packageName: String = watchFace.packageName,
        name: String = watchFace.className,
        preloadName: String = "",
        version: Int,
        appVersion: Int,
        download: Boolean,
        hidden: Boolean,
        deviceId: String
    ): Long? {
        var watchFace = watchFace
        if (watchFace == null) {
            watchFace = ExWatchFace()
        }
        // The caller's watch face object is changed in place: its package, class and version are
        // overwritten with the arguments before the row is built.
        watchFace.packageName = packageName
        watchFace.className = name
        watchFace.version = version
        val contentValues = WatchFaceContentValues(
            watchFace,
            true,
            packageName,
            name,
            0,
            Int.MAX_VALUE,
            version,
            appVersion,
            preloadName,
            download,
            hidden)
        return dbHelper.insertWatchface(contentValues, deviceId)
    }
    fun insertFavoriteWatchface(
        packageName: String,
        name: String,
        preloadName: String,
        version: Int,
        orderNum: Int,
        deviceId: String
    ): Long? {
        val contentValues = WatchFaceContentValues(
            null,
            false,
            packageName,
            name,
            0,
            orderNum,
            version,
            -1,
            preloadName)
        return dbHelper.insertWatchface(contentValues, deviceId)
    }
    fun insertWatchface(cv: ContentValues, deviceId: String): Long? {
        WFLog.v(TAG, "insertWatchface()")

        return dbHelper.insertWatchface(cv, deviceId)
    }
    fun removeAvailableWatchface(
        cursorId: Int,
        targetWatchface: ExWatchFace,
        categoryName: String?,
        deviceId: String
    ): Boolean {
        WFLog.d(TAG, "removeAvailableWatchface - "
                + targetWatchface.packageName + "  " + targetWatchface.className)

        var result = false
        // A watch face that still belongs to a category keeps its row; only its install data is cleared
        if (categoryName != null) {
            val contentValues = ContentValues()
            contentValues["WATCH_ORDER"] = null
            contentValues["VERSION"] = 0
            contentValues["APP_VERSION"] = 0
            contentValues["NAME"] = null
            contentValues["DOWNLOAD"] = false
            result = dbHelper.updateWatchface(cursorId, contentValues, deviceId)
        } else {
            result = dbHelper.deleteWatchface(cursorId, deviceId)
        }

        return result
    }
    fun removeFavoriteWatchface(
        cursorId: Int,
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String
    ): Boolean {
        WFLog.d(TAG, "removeFavoriteWatchface - "
                + packageName + "  " + className + "  " + favoriteId)

        return dbHelper.deleteWatchface(cursorId, deviceId)
    }
    fun removeWatchface(packageName: String, className: String, deviceId: String) {
        dbHelper.runTransaction {
            // Deletes every row whose package and class match, whatever its favorite id or
            // category, in a single transaction.
            delete(toTableName(deviceId),
                "${DbConstants.PACKAGE_NAME}${WfwValue.EQUAL_ARG}${DbConstants.CLASS_NAME}${WfwValue.EQUAL_ARG}",
                arrayOf(packageName, className))
        }
    }
    fun getNextInstalledCustomId(deviceId: String): Int {
        // Falls back to 2 when the helper returns null, e.g. on a table with no created watch
        // faces.
        return dbHelper.getCreatedWatchFaceOrderNum(deviceId) ?: 2
    }
    fun setIdleWatchFace(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String
    ) {
        // A favorite id of 0 means no favorite (getFavoriteId returns 0 when none is found), so
        // there is nothing to record.
        if (favoriteId == 0) {
            return
        }
        WFLog.d(TAG, "setIdleWatchFace(): $packageName / $className / $favoriteId")

        // The idle watch face is kept in a marker row; its NAME and TYPE columns hold the real package and class
        val contentValues = ContentValues()
        // The idle face lives in one marker row, found by this fixed package and class plus
        // favorite id Int.MAX_VALUE; VERSION carries the favorite id and NAME/TYPE the real face.
        contentValues["PACKAGE"] = "SEC_IDLE_WATCHFACE"
        contentValues["CLASS"] = "SEC_IDLE_WATCHFACE"
        contentValues["NAME"] = packageName
        contentValues["TYPE"] = className
        contentValues["FAVORITE_ID"] = Int.MAX_VALUE
        contentValues["VERSION"] = favoriteId
        contentValues["DOWNLOAD"] = true
        contentValues["PRELOAD"] = true
        contentValues["NEWLY_DOWNLOAD"] = false

        val targetCursorId = dbHelper.getWatchFaceTableCursorId("SEC_IDLE_WATCHFACE", "SEC_IDLE_WATCHFACE", Int.MAX_VALUE, deviceId)
        // Insert only when no marker row exists, otherwise update it, so the table never holds two
        // idle rows.
        if (targetCursorId == null) {
            dbHelper.insertWatchface(contentValues, deviceId)
        } else {
            dbHelper.updateWatchface(targetCursorId, contentValues, deviceId)
        }
    }
    fun resetCategoryInfo(deviceId: String) {
        WFLog.d(TAG, "resetCategoryInfo()")

        dbHelper.query(
            toTableName(deviceId), DbConstants.getWatchFaceCategoryListContent(),
            "FAVORITE_ID=0", null,
            null, null, "CATEGORY_NAME ASC, CATEGORY_ORDER ASC")?.use { cursor ->
            if (!cursor.moveToFirst()) {
                return@use
            }
            do {
                val categoryName: String? = cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME"))
                // Only available rows (FAVORITE_ID=0) with a non-empty category are cleared; rows
                // without package or class are skipped.
                if (!categoryName.isNullOrEmpty()) {
                    val packageName: String? = cursor.getString(cursor.getColumnIndexOrThrow("PACKAGE"))
                    val className: String? = cursor.getString(cursor.getColumnIndexOrThrow("CLASS"))

                    if (packageName != null && className != null) {
                        // The row is looked up again by package, class and favorite id 0; if none
                        // is found, nothing is updated.
                        val targetCursorId = dbHelper.getWatchFaceTableCursorId(packageName, className, 0, deviceId)
                        targetCursorId?.let { dbHelper.updateWatchface(it, emptyCategoryContentValues(), deviceId)}
                    }
                }

            } while (cursor.moveToNext())
        }
    }
    fun resetDataBase(deviceId: String) {
        // A missing table has no rows to delete, so it is only created and the method returns.
        if (!dbHelper.isTableCreated(deviceId)) {
            WFLog.w(TAG, "resetDataBase() : not existed")
            checkAndCreateTable(deviceId)
            return
        }

        // Deletes all rows but keeps the table, so later reads do not need to recreate it.
        val count = dbHelper.writableDatabase.delete(toTableName(deviceId), null, null)
        DbLog.d(TAG, "resetDataBase() : $count")
    }
    companion object {
        private const val TAG = "DbManager"
        private const val DB_NOT_FOUND = "db not found "
    }
}
