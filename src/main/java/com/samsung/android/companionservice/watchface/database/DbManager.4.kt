package com.samsung.android.companionservice.watchface.database

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.companionservice.watchface.database.util.toTableName
import com.samsung.android.companionservice.watchface.feature.WearOSVersion
import com.samsung.android.companionservice.watchface.util.WFLog

class DbManager(private val dbHelper: DbHelper) {

    fun getWatchFaceCategoryLists(deviceId: String): ArrayList<WatchFaceCategory> {
        val tag = "getWatchFaceCategoryLists()"
        WFLog.d("DbManager", tag)
        val wearOsVersion = WearOSVersion(deviceId)
        val watchFaceCategoryList = ArrayList<WatchFaceCategory>()
        // Ordering by CATEGORY_NAME first keeps each category's rows contiguous, which the
        // grouping below depends on. CATEGORY_ORDER then sets item order within a category, and
        // only FAVORITE_ID 0 rows are read.
        val query = dbHelper.query(
            toTableName(deviceId),
            DbConstants.watchFaceCategoryListContent,
            "FAVORITE_ID=0",
            null,
            null,
            null,
            "CATEGORY_NAME ASC, CATEGORY_ORDER ASC"
        )
        // use closes the cursor even if getColumnIndexOrThrow throws.
        query.use { cursor ->
            if (cursor.count > 0) {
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
                    // Only the exact string "true" counts as downloaded; null or any other text
                    // gives false.
                    val isDownload = cursor.getString(cursor.getColumnIndexOrThrow("DOWNLOAD")) == "true"
                    val type = cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) ?: ""
                    val name = cursor.getString(cursor.getColumnIndexOrThrow("NAME")) ?: ""
                    val categoryNameResource =
                        cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_NAME_RSRC"))
                            ?: ""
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
                        // Title and background come from the category's first row, and later rows'
                        // values are ignored.
                        currentCategory = WatchFaceCategory(
                            categoryName,
                            categoryTitle,
                            ArrayList(),
                            categoryBg
                        )
                    } else if (categoryName != currentCategory.categoryName) {
                        addUnlessItemEmpty(watchFaceCategoryList, currentCategory)
                        currentCategory = WatchFaceCategory(
                            categoryName,
                            categoryTitle,
                            ArrayList(),
                            categoryBg
                        )
                    }

                    val match = checkExceptionalConditionOfCategory(
                        deviceId,
                        categoryName, categoryTitle,
                        preload,
                        isDownload,
                        type, categoryItem,
                        wearOsVersion
                    )
                    // An item is kept only when the exceptional check returns false and the
                    // duplicate check returns true. The duplicate check sees only items already
                    // added to the current category.
                    if (!match && checkDuplicatedAndroidXAndDWFSGGWatchFaceData(
                            currentCategory.categoryContentList.iterator(),
                            isDownload,
                            categoryItem.packageName
                        )
                    ) {
                        currentCategory.categoryContentList.add(categoryItem)
                    }
                    // The last category is never closed by a name change, so it is flushed here
                    // before moveToNext ends the loop. Without this, it would be dropped.
                    if (cursor.isLast) {
                        addUnlessItemEmpty(watchFaceCategoryList, currentCategory)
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
}
