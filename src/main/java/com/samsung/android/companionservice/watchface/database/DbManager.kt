package com.samsung.android.companionservice.watchface.database

import android.content.ContentValues
import android.content.Context

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.watchface.data.WatchFacePackageClassInfo
import com.samsung.android.companionservice.watchface.database.data.WatchFaceContentValues
import com.samsung.android.companionservice.watchface.database.util.map
import com.samsung.android.companionservice.watchface.database.util.runIfNull
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.database.util.toTableName
import com.samsung.android.companionservice.watchface.model.DefaultSystemWatchFace
import com.samsung.android.companionservice.watchface.util.WFLog

import unnamed.StringFormatter

class DbManager(private val dbHelper: DbHelper, private val context: Context) {
    private val BLOCKED_COUNTRIES = listOf("CU", "IR", "SD", "SY", "CN", "KP")

    companion object {
        private const val TAG = "DbManager"
        private lateinit var dbManager: DbManager

        @Synchronized
        fun getInstance(context: Context): DbManager {
            // Synchronized, so only one instance is ever built. It keeps the context from the
            // first call.
            if (!this::dbManager.isInitialized) {
                dbManager = DbManager(DbHelper.getInstance(context), context)
            }
            return dbManager
        }
    }

    private fun ArrayList<WatchFaceCategory>.addUnlessItemEmpty(category: WatchFaceCategory) {
        // Empty categories are never added and only logged.
        if (category.categoryContentList.isEmpty()) {
            WFLog.e(TAG, "addIfNotItemEmpty() : Exception : categoryContentList.isEmpty() (from ${category.categoryName} / ${category.categoryType})")
        } else {
            add(category)
            WFLog.d(TAG, "addIfNotItemEmpty() : Added : ${category.categoryName} size : ${category.categoryContentList.size}")
        }
    }

    // A matching item is removed when downloading; otherwise an existing match blocks adding.
    private fun checkDuplicatedAndroidXAndDWFSGGWatchFaceData(
        itr: MutableIterator<WatchFaceCategoryItem>,
        isFullList: Boolean,
        packageName: String
    ): Boolean {
        var canAddWf = true

        // Only packages with this prefix are checked. For them, the first item with the same
        // package name decides: in the full list it is removed and adding goes ahead, otherwise
        // adding is refused. Any other package always returns true.
        if (packageName.startsWith("com.samsung.sree")) {
            while (itr.hasNext()) {
                val watchFaceCategoryItem: WatchFaceCategoryItem = itr.next()
                val pkg: String? = watchFaceCategoryItem.packageName
                val pkg2 = packageName
                if (pkg != pkg2) {
                    continue
                } else if (isFullList) {
                    LogHelper.logWithFourParts("checkDuplicatedAndroidXAndDWFSGGWatchFaceData remove ", watchFaceCategoryItem.packageName, " / ", pkg2, TAG)
                    itr.remove()
                }
                canAddWf = false
                break
            }
            LogHelper.logWithThreePartsAndFlag("checkDuplicatedAndroidXAndDWFSGGWatchFaceData ", packageName, " / ", TAG, canAddWf)
            if (!canAddWf) {
                if (!isFullList) {
                    return false
                }
            }
            // Reached only when no match was found or the match was removed from the full list, so
            // the full list never refuses.
            canAddWf = true
        }
        return canAddWf
    }

    @ExcludeJacocoCoverageGenerated
    private fun checkExceptionalConditionOfCategory(deviceId: String, wfString: String?, category: String, hidden: String, isFullList: Boolean, type: String, watchface: WatchFaceCategoryItem, watchOsVersion: Float): Boolean {
        // A true result means the item is left out. A null or empty string and hidden set to
        // "check" always exclude it. The "3rd_preload" and "hidden" types are kept only in the
        // full list.
        if (wfString == null || wfString.isEmpty() || hidden == "check" || ((type == "3rd_preload" && !isFullList) || (type == "hidden" && !isFullList))) {
            return true
        }
        if (isNotAvailableInKidsMode(context, deviceId, watchface.packageName, watchface.className)) {
            return true
        }

        if (shouldHideNewWatchface(watchface.packageName, watchOsVersion)) {
            return true
        }

        if (isPortraitWatchFace(watchface.packageName)) {
            if (isNotAvailableIfPortrait(watchface.packageName, isFullList)) {
                return true
            }
        }

        // Only this category depends on the watch's country code. Codes listed in
        // BLOCKED_COUNTRIES drop it.
        if (category == "theme_name_sgg") {
            val watchCode = WatchStatusCompanionLinker.getWatchCountryCode(deviceId)
            LogHelper.logWithTwoParts(" theme_name_sgg - ", watchCode, TAG)
            if (watchCode in BLOCKED_COUNTRIES) {
                WFLog.d(TAG, " theme_name_sgg - removed")
                return true
            }
        }
        return false
    }

    private fun updateAvailableWatchFaceColumn(packageName: String, className: String, values: ContentValues,
                                               deviceId: String): Boolean {
        val availableCursorId = dbHelper.getWatchFaceTableCursorId(packageName, className, 0, deviceId).runIfNull {
            WFLog.e(TAG, "updateAvailableWfColumn() : availableCursorId not found")
        } ?: return false
        return dbHelper.updateWatchface(availableCursorId, values, deviceId)
    }

    private fun updateFavoriteWatchFaceColumn(packageName: String, className: String, values: ContentValues,
                                              deviceId: String): Boolean {
        var result = false
        dbHelper.query(deviceId.toTableName(), DbConstants.watchFaceExistContent, "PACKAGE=? AND CLASS=? AND FAVORITE_ID>0",
            arrayOf(packageName, className), null, null, null).use { cursor ->
            result = cursor.takeIf { it.count > 0 }
                ?.map {
                    it.getInt(it.getColumnIndexOrThrow("PRIMARY_NUMBER"))
                }?.all {
                    dbHelper.updateWatchface(it, values, deviceId)
                } ?: false
            WFLog.d(TAG, "updateFavoriteWatchFaceColumn() : $result (${cursor.count})")
        }
        return result
    }

    private fun updateOrderFavoriteIdHashMap(favoriteIdHashMap: HashMap<Int, Int>, deviceId: String): Boolean {
        dbHelper.query(deviceId.toTableName(), DbConstants.watchFaceOrderContent, "FAVORITE_ID>0 AND DOWNLOAD='true'",
            null, null, null, "WATCH_ORDER ASC").use {
            if (it.count == 0) {
                WFLog.e(TAG, "updateOrderFavoriteIdHashMap no data")
                return false
            }

            var result = true
            // The map is expected to hold one entry fewer than the favorite rows. A mismatch makes
            // the result false, but every row is still updated.
            if (it.count - 1 != favoriteIdHashMap.size) {
                WFLog.w(TAG, "updateOrderFavoriteIdHashMap Different size - OrderSize : ${favoriteIdHashMap.size} favoriteListSize : ${it.count-1}")
                result = false
            }

            if (it.moveToFirst()) {
                do {
                    // A failure does not stop the loop, so each remaining row is still tried.
                    if (!updateOrderFavoriteId(favoriteIdHashMap, it, deviceId)) {
                        WFLog.e(TAG, "updateOrderFavoriteIdHashMap update fail")
                        result = false
                    }
                } while (it.moveToNext())
            }
            return result
        }
    }

    private fun updateOrderList(orderList: List<WatchFacePackageClassSet>, deviceId: String): Boolean {
        var result = true
        WFLog.e(TAG, StringFormatter.formatCount(orderList.size, "updateOrderList() : "))
        var number = 1
        orderList.forEach {
            // Default system faces are skipped and use no order number. For example, [A, default,
            // B] gives A = 1 and B = 2.
            if(DefaultSystemWatchFace.list.contains(WatchFacePackageClassInfo(it))) {
                return@forEach
            }
            val contentValues = ContentValues().apply {
                set("WATCH_ORDER", number)
            }
            if (!updateFavoriteWatchFaceColumn(it.packageName, it.className, contentValues, deviceId)) {
                WFLog.e(TAG, "updateOrderList update fail : ${it.packageName} / ${it.className}")
                result = false
            }
            number++
        }

        return result
    }

    private fun updateWatchFaceByContentValues(packageName: String, className: String, deviceId: String,
                                               putter: ContentValues.() -> Unit) {
        // The same values go to the available row and to every favorite row. Both results are
        // ignored.
        val values = ContentValues().apply(putter)
        updateAvailableWatchFaceColumn(packageName, className, values, deviceId)
        updateFavoriteWatchFaceColumn(packageName, className, values, deviceId)
    }

    private fun ContentValues.buildVersionValues(version: Int) {
        put("VERSION", version)
    }

    private fun ContentValues.buildAppVersionValues(appVersion: Long) {
        put("APP_VERSION", appVersion)
    }

    private fun ContentValues.buildTypeValues(type: String) {
        put("TYPE", type)
    }

    private fun ContentValues.buildPreloadTypeValues(preloadType: String) {
        put("PRELOAD", preloadType)
    }

    private fun ContentValues.buildNewlyDownloadedValues(isNewlyDownloaded: Boolean) {
        put("NEWLY_DOWNLOAD", isNewlyDownloaded.toString())
    }

    fun addAvailableWatchFace(watchFace: ExWatchFace, deviceId: String): Boolean {
        LogHelper.logWithFourParts("addAvailableWatchFace() : ", watchFace.packageName, "/", watchFace.className, TAG)
        val cursor = dbHelper.getWatchFaceTableCursor(watchFace.packageName, watchFace.className, 0, deviceId)
        cursor.use {
            // With no matching row a new one is inserted. Otherwise the row is overwritten,
            // keeping its stored PRELOAD and DOWNLOAD values.
            if (it.count == 0) {
                WFLog.e(TAG, "addAvailableWatchFace() : cursor.count == 0")
                val contentValues = WatchFaceContentValues(watchFace, true, null, context, deviceId)
                return dbHelper.insertWatchface(contentValues, deviceId)
            } else {
                it.moveToFirst()
                val id = it.getInt(it.getColumnIndexOrThrow("PRIMARY_NUMBER"))
                val preloadType = it.getString(it.getColumnIndexOrThrow("PRELOAD"))
                val isDownloaded = it.getString(it.getColumnIndexOrThrow("DOWNLOAD")) == "true"
                val contentValues = WatchFaceContentValues(watchFace, true, id, context, deviceId,
                    preloadType, isDownloaded)
                return dbHelper.updateWatchface(id, contentValues, deviceId)
            }
        }
    }

    fun addAvailableWatchFaceList(watchFaceMap: HashMap<String, ExWatchFace>, deviceId: String): Boolean {
        var result = true
        watchFaceMap.values.forEach {
            // After the first failure the remaining entries are skipped and false is returned.
            // HashMap order decides which entries were written before that.
            if (result) {
                result = addAvailableWatchFace(it, deviceId)
            }
        }
        return result
    }
}
