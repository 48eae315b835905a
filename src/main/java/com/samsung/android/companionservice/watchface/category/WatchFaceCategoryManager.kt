/*
 * Loads watch face categories for one device into the database and keeps a class-to-package map in
 * WatchFaceDataMap in step with them. checkWatchFaceCategory acts only when the version check
 * passes: it moves the preview images, then setCategoryData refreshes the map, writes the DB and
 * updates the stored version. getCategoryData reads the categories back and refreshes the map
 * again.
 */
package com.samsung.android.companionservice.watchface.category

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.watchface.database.DbManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCategoryUtil
import java.security.InvalidParameterException

class WatchFaceCategoryManager(val context: Context, val dbManager: DbManager) {
    private val TAG = "WatchFaceCategoryManager"

    /**
     * Null or empty input returns without touching WatchFaceDataMap. Keys are class names, so
     * items that share a class name collapse: for (A, p1) then (A, p2), the map holds A to p2 at
     * A's first position.
     */
    private fun convertCategoryPackageClass(categoryLists: ArrayList<WatchFaceCategory>?) {
        categoryLists?.let { it ->
            if (it.isEmpty()) {
                return
            }
            val map = LinkedHashMap<String, String>()
            it.forEach {
                if (!it.categoryContentList.isEmpty()) {
                    it.categoryContentList.forEach {
                        val className = it.className
                        val packageName = it.packageName
                        map.put(className, packageName)
                    }
                }
            }
            WatchFaceDataMap.setPreloadedPackageClass(map)
        }
    }

    private fun setCategoryData(
        context: Context,
        categoryLists: ArrayList<WatchFaceCategory>,
        deviceId: String
    ) {
        WFLog.w(TAG, "setCategoryData : " + categoryLists.size)
        // An empty list exits before the map, the DB or the version is touched.
        if (categoryLists.isEmpty()) {
            return
        }
        convertCategoryPackageClass(categoryLists)
        // The version is written, as the literal 11, only after a successful DB update. If that
        // call throws InvalidParameterException, the error is logged and the version is left
        // unchanged.
        val result = dbManager.updateWatchFaceCategoryInfo(categoryLists, deviceId)
        if (result) {
            try {
                WatchFaceCategoryUtil.updateWatchFaceCategoryVersion(
                    context,
                    deviceId,
                    11
                )
            } catch (e: InvalidParameterException) {
                WFLog.e(TAG, "setCategoryData : $e")
            }
        }
        // This runs whether or not the DB update succeeded and empties the caller's list, so the
        // list must not be reused afterwards.
        categoryLists.clear()
    }

    /**
     * Check WatchFace Category Version and load WatchFace Category info of local file.
     */
    fun checkWatchFaceCategory(deviceID: String): Boolean {
        var result = false
        if (WatchFaceCategoryUtil.checkWatchfaceCategoryVersion(context, deviceID)) {
            val categoryInfo = CategoryInfo()
            val categoryLists = categoryInfo.categories
            WatchFaceCategoryUtil.checkAndMovePreviewImageFiles(
                context,
                categoryLists,
                deviceID
            )
            // result becomes true whenever the version check passes, even if the DB write failed.
            setCategoryData(context, categoryLists, deviceID)
            result = true
        }

        return result
    }

    /**
     * Get WatchFace Category Data from DB.
     */
    fun getCategoryData(deviceId: String): ArrayList<WatchFaceCategory> {
        val categoryLists = dbManager.getWatchFaceCategoryLists(deviceId)
        // An empty list from the DB is returned as is and leaves WatchFaceDataMap unchanged.
        if (categoryLists.isNotEmpty()) {
            WFLog.w(TAG, "getCategoryData : " + categoryLists.size)
            convertCategoryPackageClass(categoryLists)
        }
        return categoryLists
    }

    /**
     * Reset WatchFace Category list
     */
    fun resetCategory(deviceId: String) {
        WatchFaceCategoryUtil.resetCategoryList(context, deviceId)
    }

    fun updateWatchfaceCategory(deviceID: String) {
        WatchFaceCategoryUtil.resetCategoryList(context, deviceID)
        // The boolean from the check is discarded, so callers cannot tell whether data was
        // reloaded.
        checkWatchFaceCategory(deviceID)
    }
}
