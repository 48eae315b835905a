package com.samsung.android.companionservice.watchface.database

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.ExWatchFaceList
import com.samsung.android.companionservice.watchface.database.data.exWatchFaceFrom
import com.samsung.android.companionservice.watchface.database.util.toTableName
import com.samsung.android.companionservice.watchface.util.WFLog

class DbManager(private val context: Context) {
    private val dbHelper: DbHelper = DbHelper(context)
    private val TAG = "DbManager"

    // Import DB functions
    fun addFavoriteWatchFaceList(
        favoriteWfList: HashMap<String, ExWatchFace>,
        deviceId: String
    ) {
        // Map keys are ignored and each value is inserted by its own call.
        favoriteWfList.values.forEach {
            addFavoriteWatchFace(it, deviceId)
        }
    }

    // Get DB functions
    fun getWatchFaceBy(
        packageName: String?,
        className: String?,
        favoriteId: Int?,
        deviceId: String
    ): ExWatchFace? {
        // The flag is true only for favoriteId 0, the value the available-face lookups pass in.
        val isFavoriteWF = (favoriteId != null && favoriteId == 0)
        return dbHelper.getWatchFaceTableCursor(packageName, className, favoriteId, deviceId).use { cursor ->
            if (cursor.count > 0 && cursor.moveToFirst()) {
                cursor.exWatchFaceFrom(
                    isFavoriteWF
                )
            } else {
                null
            }
        }
    }

    fun getFavoriteWatchFace(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String
    ): ExWatchFace? {
        return getWatchFaceBy(packageName, className, favoriteId, deviceId).also {
            WFLog.d(TAG, "getFavoriteWatchFace() : $it ($packageName, $favoriteId, " +
                    "$className, $deviceId)")
        }
    }

    fun getAvailableWatchFace(
        packageName: String,
        className: String,
        deviceId: String
    ): ExWatchFace? {
        return getWatchFaceBy(packageName, className, 0, deviceId).also {
            WFLog.d(TAG, "getAvailableWatchFace() : $it ($packageName, $className, $deviceId)")
        }
    }

    fun getIdleWatchFace(deviceId: String): ExWatchFace? {
        // The idle record is found by fixed names with Int.MAX_VALUE as its id; its NAME, TYPE and
        // VERSION columns hold the package, class and favorite id of the face to resolve.
        val idleWatchFace =
            dbHelper.getWatchFaceTableCursor("SEC_IDLE_WATCHFACE", "SEC_IDLE_WATCHFACE",
                Int.MAX_VALUE, deviceId).use { cursor ->
                if (cursor.count == 0) {
                    WFLog.e(TAG,
                        "getIdleWatchFace() : cursor.count == 0 (from $deviceId)")
                    // This returns from getIdleWatchFace itself; use still closes the cursor on
                    // the way out.
                    return null
                }
                cursor.moveToFirst()
                val wfPackage: String? = cursor.getString(cursor.getColumnIndexOrThrow("NAME"))
                val wfClass: String? = cursor.getString(cursor.getColumnIndexOrThrow("TYPE"))
                val favoriteId: Int = cursor.getInt(cursor.getColumnIndexOrThrow("VERSION"))
                if (wfPackage == null || wfClass == null) {
                    return null
                }
                // Resolution order is a favorite row first, then the available row with id 0, then
                // a bare face built from the stored names.
                val favoriteWatchFace =
                    getFavoriteWatchFace(wfPackage, wfClass, favoriteId, deviceId)
                if (favoriteWatchFace != null) {
                    return favoriteWatchFace
                }
                var watchFace = getAvailableWatchFace(wfPackage, wfClass, deviceId)
                if (watchFace == null) {
                    // The fallback face has an empty display name and only package and class set.
                    watchFace = ExWatchFace()
                    watchFace.run {
                        displayName = ""
                        packageName = wfPackage
                        className = wfClass
                    }
                }
                // A stored id of -1 is reported as favorite id 1; any other value passes through
                // unchanged.
                if (favoriteId == -1) {
                    watchFace.favoriteId = 1
                } else {
                    watchFace.favoriteId = favoriteId
                }
                return watchFace
            }
        return idleWatchFace
    }

    fun getFavoriteWatchFaceList(
        deviceId: String, updateList: Map<String, Boolean>,
        relatedAppList: Map<String, Boolean>
    ): ArrayList<ExWatchFace> {
        val favoriteWatchFaceList = ArrayList<ExWatchFace>()
        dbHelper.query(
            TABLE_NAME = toTableName(deviceId),
            columns = DbConstants.watchFaceContent,
            selection = "FAVORITE_ID>0 AND DOWNLOAD='true'",
            selectionArgs = null,
            groupBy = null,
            having = null,
            orderBy = "WATCH_ORDER ASC"
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Set favoriteList with cursor
                    val watchFace =
                        cursor.exWatchFaceFrom(
                            false,
                            updateList, relatedAppList
                        )
                    // The idle record sits in the same table and is kept out of the returned
                    // favorites.
                    if (watchFace.className != "SEC_IDLE_WATCHFACE") {
                        favoriteWatchFaceList.add(watchFace)
                    }
                } while (cursor.moveToNext())
            }
            WFLog.d(TAG, "getFavoriteWatchFaceList() : ${favoriteWatchFaceList.size}")
        }
        return favoriteWatchFaceList
    }

    fun getPreloadWatchFaceCount(deviceId: String): Int {
        val cnt = dbHelper.query(
            TABLE_NAME = toTableName(deviceId),
            columns = DbConstants.watchFaceContent,
            selection = "FAVORITE_ID=0 AND PRELOAD='true'",
            selectionArgs = null,
            groupBy = null,
            having = null,
            orderBy = null
        ).use { cursor ->
            cursor.count
        }
        WFLog.d(TAG, "getPreloadWatchFaceCount() : $cnt")
        return cnt
    }

    fun getAvailableWatchFaceList(
        deviceId: String, updateList: Map<String, Boolean>,
        relatedAppList: Map<String, Boolean>
    ): ArrayList<ExWatchFaceList> {
        val watchFaceList = arrayListOf<ExWatchFaceList>()
        dbHelper.query(
            TABLE_NAME = toTableName(deviceId),
            columns = DbConstants.watchFaceContent,
            selection = "FAVORITE_ID=0 AND DOWNLOAD='true'",
            selectionArgs = null,
            groupBy = null,
            having = null,
            orderBy = null
        ).use { cursor ->
            if (cursor.count > 0) {
                var exWatchFaceList = ArrayList<ExWatchFace>()
                // Split the result into lists of 1000 watch faces each
                if (cursor.moveToFirst()) {
                    var number = 1
                    do {
                        exWatchFaceList.add(
                            cursor.exWatchFaceFrom(
                                true,
                                updateList, relatedAppList
                            )
                        )
                        // Each chunk is closed after its 1000th row, so 2500 rows give chunks of
                        // 1000, 1000 and 500; with exactly 2000 rows the final add below appends
                        // an empty third list.
                        if (number++ % 1000 == 0) {
                            watchFaceList.add(ExWatchFaceList(exWatchFaceList))
                            exWatchFaceList = ArrayList<ExWatchFace>()
                        }
                    } while (cursor.moveToNext())
                }
                // Whatever remains after the last full chunk is always added, including when
                // nothing remains.
                watchFaceList.add(ExWatchFaceList(exWatchFaceList))
            }
        }
        return watchFaceList
    }

    fun getCustomizableItemResourceData(packageName: String, className: String, deviceId: String): String {
        val resourceData = dbHelper.getWatchFaceTableCursor(packageName, className, 0, deviceId).use { cursor ->
            cursor.takeIf {
                cursor.count > 0
            }?.takeIf {
                it.moveToFirst()
            }?.let {
                // A null column value is returned as an empty string, as is a missing row.
                it.getString(it.getColumnIndexOrThrow("CATEGORY_SUB_STRING")) ?: ""
            } ?: ""
        }
        WFLog.d(TAG, "getCustomizableItemResourceData() : $resourceData")
        return resourceData
    }

    fun checkAndCreateTable(deviceId: String) {
        // The table is created only when absent, so calling this again for the same device leaves
        // existing rows untouched.
        if (!dbHelper.isTableCreated(deviceId)) {
            val db = dbHelper.writableDatabase
            // Create table for requested device
            dbHelper.createTable(db, toTableName(deviceId))
        }
    }

    fun getDeviceIdsWithDB(): List<String> {
        return dbHelper.getTableNames().map {
            // Table names are read back as device ids, so "WF_AA_BB" becomes "AA:BB".
            val deviceId = it.removePrefix("WF_")
            deviceId.replace("_", ":")
        }
    }

    fun getContext(): Context {
        return context
    }
}
