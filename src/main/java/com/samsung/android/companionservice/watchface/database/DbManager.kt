/*
 * Keeps a per-device table of watch face rows in step with lists the caller passes in, and reads
 * those rows back as watch faces, category groups and order data. Within a device table, whose
 * name comes from deviceId.toTableName(), rows looked up with favorite id 0 are the available
 * rows, rows with FAVORITE_ID > 0 are favorites, and one marker row with FAVORITE_ID Int.MAX_VALUE
 * records the idle face. The sync methods walk a query cursor: they update rows whose key is in
 * the incoming map and remove that key, delete or clear rows with no match, then insert whatever
 * is left in the map. Favorite rows copy several fields from the face's available row, so
 * available rows must be stored before favorites are added. The companion hands out one shared
 * instance through getInstance.
 */
package com.samsung.android.companionservice.watchface.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.ExWatchFaceList
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderList
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.watchface.data.WatchFacePackageClassInfo
import com.samsung.android.companionservice.watchface.database.data.CategoryContentValues
import com.samsung.android.companionservice.watchface.database.data.WatchFaceContentValues
import com.samsung.android.companionservice.watchface.database.data.Where
import com.samsung.android.companionservice.watchface.database.data.delete
import com.samsung.android.companionservice.watchface.database.data.emptyCategoryContentValues
import com.samsung.android.companionservice.watchface.database.data.exWatchFaceFrom
import com.samsung.android.companionservice.watchface.database.log.DbLog
import com.samsung.android.companionservice.watchface.database.util.map
import com.samsung.android.companionservice.watchface.database.util.runIfNull
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.database.util.toTableName
import com.samsung.android.companionservice.watchface.feature.WearOSVersion
import com.samsung.android.companionservice.watchface.model.DefaultSystemWatchFace
import com.samsung.android.companionservice.watchface.util.WFLog
import java.util.ArrayList
import java.util.HashMap
import unnamed.StringFormatter

class DbManager(private val dbHelper: DbHelper, private val context: Context) {
    /**
     * Two-letter country codes compared with the watch's reported country code; a match excludes
     * every item whose category argument equals "theme_name_sgg" in
     * checkExceptionalConditionOfCategory.
     */
    private val BLOCKED_COUNTRIES = listOf("CU", "IR", "SD", "SY", "CN", "KP")

    /**
     * Appends a category only when at least one item survived filtering, so groups whose rows were
     * all excluded never reach the caller; empty ones are logged and dropped.
     */
    private fun ArrayList<WatchFaceCategory>.addUnlessItemEmpty(category: WatchFaceCategory) {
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

        // Only packages with this prefix are checked for duplicates; any other package returns
        // true at once without touching the iterator.
        if (packageName.startsWith("com.samsung.sree")) {
            while (itr.hasNext()) {
                val watchFaceCategoryItem: WatchFaceCategoryItem = itr.next()
                val pkg: String? = watchFaceCategoryItem.packageName
                val pkg2 = packageName
                if (pkg != pkg2) {
                    continue
                } else if (isFullList) {
                    LogHelper.logWithFourParts("checkDuplicatedAndroidXAndDWFSGGWatchFaceData remove ", watchFaceCategoryItem.packageName, " / ", pkg2, TAG)
                    // Removing through the iterator shrinks the caller's category list in place,
                    // so the incoming item can take the place of the earlier one.
                    itr.remove()
                }
                canAddWf = false
                break
            }
            LogHelper.logWithThreePartsAndFlag("checkDuplicatedAndroidXAndDWFSGGWatchFaceData ", packageName, " / ", TAG, canAddWf)
            // Outcome: a match in a non-full list returns false; in every other case canAddWf is
            // reset to true. Example: the list holds P and a new P arrives with isFullList true,
            // so the old P is removed and true is returned, letting the new P be added.
            if (!canAddWf) {
                if (!isFullList) {
                    return false
                }
            }
            canAddWf = true
        }
        return canAddWf
    }

    /**
     * Returns true when a category item must be left out. getWatchFaceCategoryLists passes the
     * row's category name as wfString, its category title as category, its PRELOAD text as hidden
     * and its download flag as isFullList, so the "full list" cases here mean downloaded rows.
     */
    @ExcludeJacocoCoverageGenerated
    private fun checkExceptionalConditionOfCategory(deviceId: String, wfString: String?, category: String, hidden: String, isFullList: Boolean, type: String, watchface: WatchFaceCategoryItem, watchOsVersion: Float): Boolean {
        // Plain string checks come first: a null or empty wfString, a hidden value of "check", or
        // a "3rd_preload" or "hidden" type on a row that is not in the full list each exclude the
        // item before any per-device lookup runs.
        if (wfString == null || wfString.isEmpty() || hidden == "check" || ((type == "3rd_preload" && !isFullList) || (type == "hidden" && !isFullList))) {
            return true
        }
        // The kids-mode, version and portrait checks depend on the device and on the item's
        // package and class; each one that answers true excludes the item.
        if (isNotAvailableInKidsMode(context, deviceId, watchface.packageName, watchface.className)) {
            return true
        }

        if (shouldHideNewWatchface(watchface.packageName, watchOsVersion)) {
            return true
        }

        // The portrait rule has two stages: only packages reported as portrait are checked a
        // second time, and isFullList then decides whether they are still allowed.
        if (watchface.packageName.isPortraitWatchFace()) {
            if (watchface.packageName.isNotAvailableIfPortrait(isFullList)) {
                return true
            }
        }

        if (category == "theme_name_sgg") {
            // The country code is fetched for each row of this category, so a watch whose code is
            // in BLOCKED_COUNTRIES loses every item of the category.
            val watchCode = WatchStatusCompanionLinker.getWatchCountryCode(deviceId)
            LogHelper.logWithTwoParts(" theme_name_sgg - ", watchCode, TAG)
            if (watchCode in BLOCKED_COUNTRIES) {
                WFLog.d(TAG, " theme_name_sgg - removed")
                return true
            }
        }
        return false
    }

    /**
     * Writes values to the available row (favorite id 0) of the package and class and returns
     * whether the update succeeded. When no row id is found, logAvailableCursorMissing logs the
     * miss, nothing is written and the result is false.
     */
    private fun updateAvailableWatchFaceColumn(packageName: String, className: String, values: ContentValues,
                                               deviceId: String): Boolean {
        val availableCursorId = dbHelper.getWatchFaceTableCursorId(packageName, className, 0, deviceId).runIfNull { logAvailableCursorMissing() } ?: return false
        return dbHelper.updateWatchface(availableCursorId, values, deviceId)
    }

    /**
     * Writes the same values to every favorite row of the package and class, because one face can
     * be a favorite several times under different FAVORITE_ID values. Returns false when no such
     * row exists.
     */
    private fun updateFavoriteWatchFaceColumn(packageName: String, className: String, values: ContentValues,
                                              deviceId: String): Boolean {
        var result = false
        // The selection covers favorite rows only; the available row is written separately by
        // updateAvailableWatchFaceColumn.
        dbHelper.query(deviceId.toTableName(), DbConstants.watchFaceExistContent, "PACKAGE=? AND CLASS=? AND FAVORITE_ID>0",
            arrayOf(packageName, className), null, null, null).use { cursor ->
            result = cursor.takeIf { it.count > 0 }
                ?.map { readPrimaryNumber(it) }?.all {
                    // all stops at the first update that fails, so later favorite rows are left
                    // unwritten and the result is false. Example: with rows A, B and C and the
                    // update of B failing, C is not updated.
                    dbHelper.updateWatchface(it, values, deviceId)
                } ?: false
            WFLog.d(TAG, "updateFavoriteWatchFaceColumn() : $result (${cursor.count})")
        }
        return result
    }

    /**
     * Applies new WATCH_ORDER values to the downloaded favorite rows from a map of favorite id to
     * order. The selection also matches the idle marker row, because its favorite id is positive,
     * so the expected map size is the row count minus one: 6 rows call for a map of 5 entries.
     */
    private fun updateOrderFavoriteIdHashMap(favoriteIdHashMap: HashMap<Int, Int>, deviceId: String): Boolean {
        dbHelper.query(deviceId.toTableName(), DbConstants.watchFaceOrderContent, "FAVORITE_ID>0 AND DOWNLOAD='true'",
            null, null, null, "WATCH_ORDER ASC").use {
            // With no rows there is nothing to order and false is returned; returning from inside
            // use still closes the cursor.
            if (it.count == 0) {
                WFLog.e(TAG, "updateOrderFavoriteIdHashMap no data")
                return false
            }

            var result = true
            // A size mismatch is logged and makes the result false, but the rows are still updated
            // so the entries that are known get their order.
            if (it.count - 1 != favoriteIdHashMap.size) {
                WFLog.w(TAG, "updateOrderFavoriteIdHashMap Different size - OrderSize : ${favoriteIdHashMap.size} favoriteListSize : ${it.count-1}")
                result = false
            }

            if (it.moveToFirst()) {
                do {
                    // A failing row does not stop the loop; every row is tried, and any failure
                    // makes the overall result false.
                    if (!updateOrderFavoriteId(favoriteIdHashMap, it, deviceId)) {
                        WFLog.e(TAG, "updateOrderFavoriteIdHashMap update fail")
                        result = false
                    }
                } while (it.moveToNext())
            }
            return result
        }
    }

    /**
     * Numbers the faces of the order list 1, 2, 3... in list order and writes that number as
     * WATCH_ORDER to all favorite rows of each face.
     */
    private fun updateOrderList(orderList: List<WatchFacePackageClassSet>, deviceId: String): Boolean {
        var result = true
        WFLog.e(TAG, StringFormatter.format(orderList.size, "updateOrderList() : "))
        var number = 1
        orderList.forEach {
            // Default system faces are skipped without using up a number: for [A, default face,
            // B], A gets 1 and B gets 2.
            if(DefaultSystemWatchFace.list.contains(WatchFacePackageClassInfo(it))) {
                return@forEach
            }
            val contentValues = ContentValues().apply {
                set("WATCH_ORDER", number)
            }
            // A face with no favorite row fails here and makes the result false, yet the number
            // still advances, so the next face keeps the number of its place in the list.
            if (!updateFavoriteWatchFaceColumn(it.packageName, it.className, contentValues, deviceId)) {
                WFLog.e(TAG, "updateOrderList update fail : ${it.packageName} / ${it.className}")
                result = false
            }
            number++
        }

        return result
    }

    /**
     * Builds one ContentValues from the putter block and writes it to the available row and to all
     * favorite rows of the face so both kinds of row carry the same value. Both results are
     * ignored, and the favorite rows are written even when the available row is missing.
     */
    private fun updateWatchFaceByContentValues(packageName: String, className: String, deviceId: String,
                                               putter: ContentValues.() -> Unit) {
        val values = ContentValues().apply(putter)
        updateAvailableWatchFaceColumn(packageName, className, values, deviceId)
        updateFavoriteWatchFaceColumn(packageName, className, values, deviceId)
    }

    /**
     * These builders serve as putter blocks for the public update...Info methods; the preload type
     * and the type are written through putPreloadType and putType in the companion.
     */
    private fun ContentValues.buildVersionValues(version: Int) {
        put("VERSION", version)
    }

    private fun ContentValues.buildAppVersionValues(appVersion: Long) {
        put("APP_VERSION", appVersion)
    }

    private fun ContentValues.buildTypeValues(type: String) {
        putType(type, this)
    }

    private fun ContentValues.buildPreloadTypeValues(preloadType: String) {
        putPreloadType(preloadType, this)
    }

    private fun ContentValues.buildNewlyDownloadedValues(isNewlyDownloaded: Boolean) {
        // The flag is stored as the text "true" or "false", the same form in which DOWNLOAD is
        // compared as a string elsewhere in this class.
        put("NEWLY_DOWNLOAD", isNewlyDownloaded.toString())
    }

    /**
     * Upserts the available row (favorite id 0) of a face. With no row it inserts fresh values;
     * otherwise it updates the first row and hands that row's stored PRELOAD text and DOWNLOAD
     * flag to WatchFaceContentValues along with the new face data.
     */
    fun addAvailableWatchFace(watchFace: ExWatchFace, deviceId: String): Boolean {
        LogHelper.logWithFourParts("addAvailableWatchFace() : ", watchFace.packageName, "/", watchFace.className, TAG)
        val cursor = dbHelper.getWatchFaceTableCursor(watchFace.packageName, watchFace.className, 0, deviceId)
        cursor.use {
            if (it.count == 0) {
                WFLog.e(TAG, "addAvailableWatchFace() : cursor.count == 0")
                val contentValues = WatchFaceContentValues(watchFace, true, null, context, deviceId)
                return dbHelper.insertWatchface(contentValues, deviceId)
            } else {
                it.moveToFirst()
                val id = it.getInt(it.getColumnIndexOrThrow("PRIMARY_NUMBER"))
                val preloadType = it.getString(it.getColumnIndexOrThrow("PRELOAD"))
                // DOWNLOAD is stored as text, so only the exact string "true" counts as
                // downloaded; null or any other text reads as false.
                val isDownloaded = it.getString(it.getColumnIndexOrThrow("DOWNLOAD")) == "true"
                val contentValues = WatchFaceContentValues(watchFace, true, id, context, deviceId,
                    preloadType, isDownloaded)
                return dbHelper.updateWatchface(id, contentValues, deviceId)
            }
        }
    }

    /**
     * Adds every face of the map but stops calling addAvailableWatchFace after the first failure,
     * so any entries after it are skipped; a HashMap does not fix which entries those are. An
     * empty map returns true.
     */
    fun addAvailableWatchFaceList(watchFaceMap: HashMap<String, ExWatchFace>, deviceId: String): Boolean {
        var result = true
        watchFaceMap.values.forEach {
            if (result) {
                result = addAvailableWatchFace(it, deviceId)
            }
        }
        return result
    }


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

        // A favorite can only be added for a face that already has an available row; without one
        // the method returns false and inserts nothing.
        dbHelper.getWatchFaceTableCursor(watchFace.packageName, watchFace.className, 0, deviceId)
            .use { cursor ->
                if (cursor.count == 0) {
                    WFLog.e("DbManager", "addFavoriteWatchFace cursor is null or empty")
                    return false
                }
                cursor.moveToFirst()

                // The values are built as a non-available row. PRELOAD, VERSION, APP_VERSION,
                // TYPE, NEWLY_DOWNLOAD, UPDATE_ENABLE and CATEGORY_SUB_STRING are then overwritten
                // with the available row's stored values, and null text becomes an empty string.
                val values =
                    WatchFaceContentValues(
                        watchFace,
                        isAvailable = false,
                        cursorId = null,
                        context = context,
                        deviceId = deviceId
                    )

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

                // Always inserts, so a second call for the same face adds another favorite row
                // instead of updating the first.
                return dbHelper.insertWatchface(values, deviceId)
            }
    }

    private val TAG = "DbManager"

    // Import DB functions
    fun addFavoriteWatchFaceList(
        favoriteWfList: HashMap<String, ExWatchFace>,
        deviceId: String
    ) {
        // Insert failures are ignored; each face of the map is tried exactly once.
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
        // The flag handed to exWatchFaceFrom is true only when favoriteId is exactly 0; a null
        // favoriteId or a positive one gives false.
        val isFavoriteWF = (favoriteId != null && favoriteId == 0)
        // Only the first matching row is read, and null is returned when no row matches.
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

    /**
     * Resolves the idle face from the marker row that setIdleWatchFace writes, which is found with
     * the marker value as both package and class and with favorite id Int.MAX_VALUE. The marker's
     * VERSION column holds the favorite id of the idle face.
     */
    fun getIdleWatchFace(deviceId: String): ExWatchFace? {
        val idleWatchFace =
            dbHelper.getWatchFaceTableCursor("SEC_IDLE_WATCHFACE", "SEC_IDLE_WATCHFACE",
                Int.MAX_VALUE, deviceId).use { cursor ->
                if (cursor.count == 0) {
                    WFLog.e(TAG,
                        "getIdleWatchFace() : cursor.count == 0 (from $deviceId)")
                    return null
                }
                cursor.moveToFirst()
                val wfPackage: String? = cursor.getString(cursor.getColumnIndexOrThrow("NAME"))
                val wfClass: String? = cursor.getString(cursor.getColumnIndexOrThrow("TYPE"))
                val favoriteId: Int = cursor.getInt(cursor.getColumnIndexOrThrow("VERSION"))
                // A marker row with a null package or class gives no idle face.
                if (wfPackage == null || wfClass == null) {
                    return null
                }
                // Lookup order: the matching favorite row first, then the available row, then a
                // bare face that holds only the package and class and an empty display name.
                val favoriteWatchFace =
                    getFavoriteWatchFace(wfPackage, wfClass, favoriteId, deviceId)
                if (favoriteWatchFace != null) {
                    return favoriteWatchFace
                }
                var watchFace = getAvailableWatchFace(wfPackage, wfClass, deviceId)
                if (watchFace == null) {
                    watchFace = ExWatchFace()
                    watchFace.run {
                        displayName = ""
                        packageName = wfPackage
                        className = wfClass
                    }
                }
                // A stored favorite id of -1 is reported as 1; any other value is used as stored.
                if (favoriteId == -1) {
                    watchFace.favoriteId = 1
                } else {
                    watchFace.favoriteId = favoriteId
                }
                return watchFace
            }
        return idleWatchFace
    }

    /**
     * Returns the downloaded favorite faces in WATCH_ORDER order. The idle marker row matches the
     * same selection and is dropped by its class value.
     */
    fun getFavoriteWatchFaceList(
        deviceId: String, updateList: Map<String, Boolean>,
        relatedAppList: Map<String, Boolean>
    ): ArrayList<ExWatchFace> {
        val favoriteWatchFaceList = ArrayList<ExWatchFace>()
        dbHelper.query(
            tableName = deviceId.toTableName(),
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
        // Counts the available rows whose PRELOAD is 'true'; only the cursor's row count is used.
        val cnt = dbHelper.query(
            tableName = deviceId.toTableName(),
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

    /**
     * Reads every downloaded available row and wraps each chunk of faces in its own
     * ExWatchFaceList.
     */
    fun getAvailableWatchFaceList(
        deviceId: String, updateList: Map<String, Boolean>,
        relatedAppList: Map<String, Boolean>
    ): ArrayList<ExWatchFaceList> {
        val watchFaceList = arrayListOf<ExWatchFaceList>()
        dbHelper.query(
            tableName = deviceId.toTableName(),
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
                        // number is tested before it is increased, so a chunk closes after the
                        // 1000th, 2000th... row. Example: 2500 rows give chunks of 1000, 1000 and
                        // 500, while exactly 1000 rows give one full chunk and then the empty
                        // chunk added after the loop.
                        if (number++ % 1000 == 0) {
                            watchFaceList.add(ExWatchFaceList(exWatchFaceList))
                            exWatchFaceList = ArrayList<ExWatchFace>()
                        }
                    } while (cursor.moveToNext())
                }
                // The last chunk is added whenever there were rows; with no rows the returned list
                // is empty and holds no chunk at all.
                watchFaceList.add(ExWatchFaceList(exWatchFaceList))
            }
        }
        return watchFaceList
    }

    /**
     * Returns the CATEGORY_SUB_STRING of the available row, or an empty string when there is no
     * row or the column is null.
     */
    fun getCustomizableItemResourceData(packageName: String, className: String, deviceId: String): String {
        val resourceData = dbHelper.getWatchFaceTableCursor(packageName, className, 0, deviceId).use { cursor ->
            cursor.takeIf {
                cursor.count > 0
            }?.takeIf {
                it.moveToFirst()
            }?.let {
                it.getString(it.getColumnIndexOrThrow("CATEGORY_SUB_STRING")) ?: ""
            } ?: ""
        }
        WFLog.d(TAG, "getCustomizableItemResourceData() : $resourceData")
        return resourceData
    }

    /**
     * Creates the per-device table only when it is missing, so repeated calls create it once.
     */
    fun checkAndCreateTable(deviceId: String) {
        if (!dbHelper.isTableCreated(deviceId)) {
            val db = dbHelper.writableDatabase
            // Create table for requested device
            dbHelper.createTable(db, deviceId.toTableName())
        }
    }

    /**
     * Turns each table name back into a device id by dropping the "WF_" prefix and turning every
     * underscore into a colon: "WF_AB_CD" becomes "AB:CD". A name without the prefix only has its
     * underscores changed.
     */
    fun getDeviceIdsWithDB(): List<String> {
        return dbHelper.tableNames.map {
            val deviceId = it.removePrefix("WF_")
            deviceId.replace("_", ":")
        }
    }

    fun getContext(): Context {
        return context
    }


    /**
     * Builds the category lists from all available rows (FAVORITE_ID=0), sorted so that the rows
     * of one category arrive together and in CATEGORY_ORDER within it.
     */
    fun getWatchFaceCategoryLists(deviceId: String): ArrayList<WatchFaceCategory> {
        val tag = "getWatchFaceCategoryLists()"
        WFLog.d("DbManager", tag)
        val wearOsVersion = WearOSVersion(deviceId)
        val watchFaceCategoryList = ArrayList<WatchFaceCategory>()
        val query = dbHelper.query(
            deviceId.toTableName(),
            DbConstants.watchFaceCategoryListContent,
            "FAVORITE_ID=0",
            null,
            null,
            null,
            "CATEGORY_NAME ASC, CATEGORY_ORDER ASC"
        )
        query.use { cursor ->
            if (cursor.count > 0) {
                // count > 0 means moveToFirst succeeds, so the loop reads a row before it moves,
                // and it ends when moveToNext returns false.
                cursor.moveToFirst()
                var currentCategory: WatchFaceCategory? = null
                while (true) {

                    val categoryName =
                        cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME"))
                            ?: ""
                    val categoryTitle =
                        cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_TITLE")) ?: ""
                    val categoryBg =
                        cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_BG")) ?: ""
                    val preload = cursor.getString(cursor.getColumnIndexOrThrow("PRELOAD")) ?: ""
                    val isDownload = cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD")) == "true"
                    val type = cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) ?: ""
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("NAME")) ?: ""
                    val categoryNameResource =
                        cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME_RSRC"))
                            ?: ""
                    // Null text columns become empty strings, so a row with no category name joins
                    // the group named "" and is then excluded by the empty-wfString check in
                    // checkExceptionalConditionOfCategory.
                    val categoryItem = WatchFaceCategoryItem(
                        name,
                        categoryNameResource,
                        cursor.getString(cursor.getColumnIndexOrThrow("PACKAGE")) ?: "",
                        cursor.getString(cursor.getColumnIndexOrThrow("CLASS")) ?: "",
                        isDownload
                    )
                    WFLog.d(
                        "DbManager",
                        "getWatchFaceCategoryLists() : " + categoryItem.packageName + " " + categoryName + " " + categoryBg + " " + isDownload + " " + preload + " " + type
                    )
                    // Rows are sorted by category name, so a new name starts a new category
                    if (currentCategory == null) {
                        // A category takes its title and background from its first row; later rows
                        // with the same name only add items.
                        currentCategory = WatchFaceCategory(
                            categoryName,
                            categoryTitle,
                            ArrayList(),
                            categoryBg
                        )
                    } else if (categoryName != currentCategory.categoryName) {
                        watchFaceCategoryList.addUnlessItemEmpty(currentCategory)
                        currentCategory = WatchFaceCategory(
                            categoryName,
                            categoryTitle,
                            ArrayList(),
                            categoryBg
                        )
                    }

                    // true means the row is excluded; only rows that pass this check and the
                    // duplicate check are appended to the current category.
                    val match = checkExceptionalConditionOfCategory(
                        deviceId,
                        categoryName, categoryTitle,
                        preload,
                        isDownload,
                        type, categoryItem,
                        wearOsVersion
                    )
                    // Passing the current category's iterator lets the duplicate check remove an
                    // earlier item with the same package before this one is added.
                    if (!match && checkDuplicatedAndroidXAndDWFSGGWatchFaceData(
                            currentCategory.categoryContentList.iterator(),
                            isDownload,
                            categoryItem.packageName
                        )
                    ) {
                        currentCategory.categoryContentList.add(categoryItem)
                    }
                    // The last row flushes the current category, since no later change of name
                    // will do it. Example: for rows A1, A2, B1, category A is added when B1 is
                    // read, and B when B1 turns out to be the last row.
                    if (cursor.isLast) {
                        watchFaceCategoryList.addUnlessItemEmpty(currentCategory)
                    }
                    if (!cursor.moveToNext()) {
                        break
                    }
                }
            }
        }
        WFLog.d("DbManager", tag + " : " + watchFaceCategoryList.size)
        return watchFaceCategoryList
    }

    fun getFavoriteId(packageName: String, className: String, deviceId: String): Int {
        // Reads FAVORITE_ID from the first row that matches package and class, with null passed as
        // the favorite id of the lookup; returns 0 when no row matches.
        val favoriteId = dbHelper.getWatchFaceTableCursor(packageName, className, null, deviceId).use {
            if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow("FAVORITE_ID")) else null
        } ?: 0
        WFLog.d(TAG, "getFavoriteId(): $packageName / $className / $favoriteId")

        return favoriteId
    }

    fun isTableCreated(deviceId: String): Boolean = dbHelper.isTableCreated(deviceId)
    /**
     * Rewrites an available row by id with fresh values from the face, passing the caller's
     * preload text and download flag through to WatchFaceContentValues.
     */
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
    /**
     * Inserts a new available row. The passed face object is changed in place, since its package,
     * class and version are overwritten with the arguments before the values are built; VERSION
     * and APP_VERSION are then set on the values from the arguments.
     */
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
    ): Boolean {
        var watchFace = watchFace
        if (watchFace == null) {
            watchFace = ExWatchFace()
        }
        watchFace.packageName = packageName
        watchFace.className = name
        watchFace.version = version
        val contentValues = WatchFaceContentValues(watchFace, true, null, context, deviceId, preloadName, download).also {
            it["VERSION"] = version
            it["APP_VERSION"] = appVersion
        }
        return dbHelper.insertWatchface(contentValues, deviceId)
    }
    /**
     * Inserts a favorite row built from package, class and version alone, with WATCH_ORDER set to
     * orderNum; unlike addFavoriteWatchFace it neither needs nor reads an available row.
     */
    fun insertFavoriteWatchface(
        packageName: String,
        name: String,
        preloadName: String,
        version: Int,
        orderNum: Int,
        deviceId: String
    ): Boolean {
        val contentValues = WatchFaceContentValues(
            ExWatchFace(className = name, packageName = packageName, version = version),
            false, null, context, deviceId, preloadName).also {
            it["VERSION"] = version
            it["WATCH_ORDER"] = orderNum
        }
        return dbHelper.insertWatchface(contentValues, deviceId)
    }
    /**
     * Inserts caller-built values as they are, with no lookup or merge.
     */
    fun insertWatchface(cv: ContentValues, deviceId: String): Boolean {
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
            // WATCH_ORDER and NAME are cleared, both versions are set to 0 and DOWNLOAD to false;
            // the sync queries select DOWNLOAD='true', so the kept row drops out of them.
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
    /**
     * Deletes the favorite row by its id; package, class and favorite id are only logged.
     */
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
        // Deletes every row whose package and class match, whatever its favorite id or
        // category, in a single statement.
        dbHelper.writableDatabase.delete(deviceId.toTableName(),
            Where(DbConstants.PACKAGE to packageName, DbConstants.CLASS to className))
    }
    /**
     * Upserts the single idle marker row. A favorite id of 0 is ignored and leaves any earlier
     * marker as it was.
     */
    fun setIdleWatchFace(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String
    ) {
        if (favoriteId == 0) {
            return
        }
        WFLog.d(TAG, "setIdleWatchFace(): $packageName / $className / $favoriteId")

        // The idle watch face is kept in a marker row; its NAME and TYPE columns hold the real package and class
        val contentValues = ContentValues()
        contentValues["PACKAGE"] = "SEC_IDLE_WATCHFACE"
        contentValues["CLASS"] = "SEC_IDLE_WATCHFACE"
        contentValues["NAME"] = packageName
        contentValues["TYPE"] = className
        // FAVORITE_ID Int.MAX_VALUE keeps the marker inside the FAVORITE_ID>0 queries, where
        // callers drop it by its class value, and VERSION stores the favorite id.
        contentValues["FAVORITE_ID"] = Int.MAX_VALUE
        contentValues["VERSION"] = favoriteId
        contentValues["DOWNLOAD"] = true
        contentValues["PRELOAD"] = true
        contentValues["NEWLY_DOWNLOAD"] = false

        // Looking the marker up first keeps it a single row: the first call inserts it and later
        // calls update it.
        val targetCursorId = dbHelper.getWatchFaceTableCursorId("SEC_IDLE_WATCHFACE", "SEC_IDLE_WATCHFACE", Int.MAX_VALUE, deviceId)
        if (targetCursorId == null) {
            dbHelper.insertWatchface(contentValues, deviceId)
        } else {
            dbHelper.updateWatchface(targetCursorId, contentValues, deviceId)
        }
    }
    /**
     * Clears category data from each available row that has a category name by writing
     * emptyCategoryContentValues to the row found again by package and class with favorite id 0.
     */
    fun resetCategoryInfo(deviceId: String) {
        WFLog.d(TAG, "resetCategoryInfo()")

        dbHelper.query(
            deviceId.toTableName(), DbConstants.watchFaceCategoryListContent,
            "FAVORITE_ID=0", null,
            null, null, "CATEGORY_NAME ASC, CATEGORY_ORDER ASC")?.use { cursor ->
            if (!cursor.moveToFirst()) {
                return@use
            }
            do {
                val categoryName: String? = cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME"))
                if (!categoryName.isNullOrEmpty()) {
                    val packageName: String? = cursor.getString(cursor.getColumnIndexOrThrow("PACKAGE"))
                    val className: String? = cursor.getString(cursor.getColumnIndexOrThrow("CLASS"))

                    // Rows with a null package or class, or whose lookup finds no row id, are
                    // skipped without an error.
                    if (packageName != null && className != null) {
                        val targetCursorId = dbHelper.getWatchFaceTableCursorId(packageName, className, 0, deviceId)
                        targetCursorId?.let { dbHelper.updateWatchface(it, emptyCategoryContentValues(), deviceId)}
                    }
                }

            } while (cursor.moveToNext())
        }
    }
    /**
     * Empties the device's table; when the table does not exist it is created instead, so the
     * table exists afterwards in both cases.
     */
    fun resetDataBase(deviceId: String) {
        if (!dbHelper.isTableCreated(deviceId)) {
            WFLog.w(TAG, "resetDataBase() : not existed")
            checkAndCreateTable(deviceId)
            return
        }

        // A null where clause deletes every row; the returned count is only logged.
        val count = dbHelper.writableDatabase.delete(deviceId.toTableName(), null, null)
        DbLog.d(TAG, "resetDataBase() : $count")
    }

    /**
     * Reconciles the stored downloaded available rows with the incoming map, which is keyed by
     * package name followed directly by class name, e.g. "com.a.b" + "Face" gives "com.a.bFace".
     * Synchronized, so this sync and updateFavoriteWatchFaceList never interleave on this
     * instance. Matched keys are removed from the caller's map, so afterwards it holds only the
     * faces that were inserted.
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
                    // toBoolean treats null as false and ignores case, so only the text "true" in
                    // some letter case marks a preload face.
                    val isPreload = preloadString.toBoolean()
                    val isDownload = cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD")) == "true"
                    val categoryName = cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME"))
                    val watchFaceType = cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) ?: "not_checked"

                    ExWatchFace().apply {
                        this.packageName = packageName
                        this.className = className
                        this.isPreload = isPreload
                        type = watchFaceType
                    }.let {
                        // Removing the key marks the face as handled; whatever stays in the map
                        // after the loop is new and is inserted at the end.
                        val watchfaceInMap = watchFaceMap.remove(
                            it.packageName + it.className
                        )
                        if (watchfaceInMap != null) {
                            updateAvailableWatchFace(cursorId, watchfaceInMap, preloadString, isDownload, deviceId)
                        } else {
                            // An unmatched row is removed when it is not preload, when its type is
                            // "3rd_preload", when it is a preload face not available in kids mode,
                            // or when it is a preload face whose package counts as deletable; any
                            // other unmatched preload row stays.
                            if (!isPreload || watchFaceType == "3rd_preload" || (isPreload && isNotAvailableInKidsMode(
                                    context,
                                    deviceId,
                                    packageName,
                                    className
                                ))
                            ) {
                                removeAvailableWatchface(cursorId, it, categoryName, deviceId)
                            } else if (isPreload && it.packageName.IsPreloadButDeletableWatchFace()) {
                                removeAvailableWatchface(cursorId, it, categoryName, deviceId)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
            // Runs even when the cursor found no rows, in which case every face of the map is
            // inserted.
            addAvailableWatchFaceList(watchFaceMap, deviceId)
            WFLog.d(TAG, "updateAvailableWatchFaceList() : added : " + watchFaceMap.size)
        }
    }


    /**
     * Writes the customizable text to the available row and to all favorite rows. Both updates
     * always run and true needs both to succeed, so a face with no favorite row returns false even
     * when its available row was written.
     */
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
        return resultAvailableWatchface && resultFavoriteWatchface
    }

    /**
     * Rewrites one favorite row by id with fresh non-available values built from the face.
     */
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


    /**
     * Reconciles the downloaded favorite rows, in FAVORITE_ID order, with a map keyed by package,
     * class and favorite id joined with no separator, e.g. "p" + "C" + 3 gives "pC3". Matched rows
     * are updated, unmatched rows other than the idle marker are deleted, and the leftover entries
     * are added as new favorites, which needs each face's available row to exist already.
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
                    // The selection requires DOWNLOAD='true', so this parses to true for every row
                    // read here and is passed as the download argument of updateFavoriteWatchFace.
                    newlyDownloaded = cursor.getString(
                        cursor.getColumnIndexOrThrow("DOWNLOAD")
                    ).toBoolean()
                    watchFace = ExWatchFace()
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
                        // The idle marker is never deleted here, even though it never appears in
                        // the map.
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
     * Sets WATCH_ORDER of the cursor's current row from the map entry for its FAVORITE_ID; the
     * caller moves the cursor. A missing entry is an error except for the idle marker row, which
     * returns true, and an order that already matches is not rewritten and also returns true.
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

        if (newOrder == null) {
            return if (className != "SEC_IDLE_WATCHFACE") {
                WFLog.e(TAG, "updateOrderFavoriteId cannot find newOrder of favoriteIdHashMap")
                false
            } else {
                return true
            }
        }
        // Only a changed order is written, so repeating a call with the same map causes no
        // updates.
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

    /**
     * Writes APP_VERSION to the available row and to all favorite rows; failures are not reported.
     */
    fun updateWatchFaceAppVersionInfo(
        packageName: String,
        className: String,
        appVersion: Long,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            buildAppVersionValues(appVersion)
        }
    }

    /**
     * Replaces all category data: resetCategoryInfo first clears the categories of every row, then
     * the items of each category are numbered from 1 in list order and written. An empty list
     * returns false before anything is cleared.
     */
    fun updateWatchFaceCategoryInfo(
        categoryList: ArrayList<WatchFaceCategory>,
        deviceId: String
    ): Boolean {
        WFLog.w(TAG, "updateWatchFaceCategoryInfo()")
        if (categoryList.isEmpty()) {
            WFLog.e(TAG, "updateWatchFaceCategoryInfo : categoryList null or empty")
            return false
        }
        resetCategoryInfo(deviceId)
        var result = true
        for (category in categoryList) {
            // A category with no name or no items is skipped and makes the result false, while the
            // remaining categories are still written.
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
            var orderNumber = 1
            for (categoryContent in category.categoryContentList) {
                categoryContent.init()
                val cursorId = dbHelper.getWatchFaceTableCursorId(
                    categoryContent.packageName,
                    categoryContent.className,
                    0,
                    deviceId
                )
                // orderNumber++ hands out 1, 2, 3... within this category, and the count starts
                // again at 1 for the next category.
                val updateValues =
                    CategoryContentValues(category, orderNumber++, categoryContent, cursorId)
                // With no available row, the category values become a new row, and the result of
                // the insert is not checked.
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
                    // Favorite rows get the same category values; a failure here, including a face
                    // with no favorite row, is logged but leaves the result unchanged.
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
            buildNewlyDownloadedValues(set)
        }
    }

    /**
     * Uses the favorite-id map when it has entries; otherwise numbers the faces by the order list;
     * with both empty it returns false and writes nothing.
     */
    fun updateWatchFaceOrder(watchfaceOrderList: WatchFaceOrderList, deviceId: String): Boolean {
        WFLog.d(TAG, "updateWatchFaceOrder : " + watchfaceOrderList.count)
        val favoriteIdHashMap = watchfaceOrderList.favoriteIdHashMap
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

    /**
     * Writes the given text as PRELOAD to the available row and to all favorite rows.
     */
    fun updateWatchFacePreloadTypeInfo(
        packageName: String,
        className: String,
        type: String,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            buildPreloadTypeValues(type)
        }
    }

    /**
     * Writes the given text as TYPE to the available row and to all favorite rows.
     */
    fun updateWatchFaceTypeInfo(
        packageName: String,
        className: String,
        type: String,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            buildTypeValues(type)
        }
    }

    /**
     * Writes VERSION to the available row and to all favorite rows; failures are not reported.
     */
    fun updateWatchFaceVersionInfo(
        packageName: String,
        className: String,
        version: Int,
        deviceId: String
    ) {
        updateWatchFaceByContentValues(packageName, className, deviceId) {
            buildVersionValues(version)
        }
    }

    companion object {
        private const val TAG = "DbManager"

        /** The available watch face row to update was not found (also StaticCallDispatcher id 26). */
        @JvmStatic
        fun logAvailableCursorMissing(): Any {
            WFLog.e(TAG, "updateAvailableWfColumn() : availableCursorId not found")
            return Unit
        }
        /**
         * Shared instance made on the first getInstance call; it keeps the Context of that first
         * call from then on.
         */
        private lateinit var dbManager: DbManager

        /**
         * Synchronized, so concurrent first calls create a single instance; later calls ignore
         * their context argument.
         */
        @Synchronized
        fun getInstance(context: Context): DbManager {
            if (!this::dbManager.isInitialized) {
                dbManager = DbManager(DbHelper.getInstance(context), context)
            }
            return dbManager
        }

        private const val DB_NOT_FOUND = "db not found "

        /** The row id of the cursor's current row. */
        fun readPrimaryNumber(cursor: Cursor): Int = cursor.getInt(cursor.getColumnIndexOrThrow("PRIMARY_NUMBER"))

        /** The watch face's preload type, as the update of its rows writes it. */
        @JvmStatic
        fun putPreloadType(preloadType: String, values: ContentValues) {
            values.put("PRELOAD", preloadType)
        }

        /** The watch face's type, as the update of its rows writes it. */
        @JvmStatic
        fun putType(type: String, values: ContentValues) {
            values.put("TYPE", type)
        }
    }
}
