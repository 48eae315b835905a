/*
 * Builds the list of watch face categories once, on first read, by picking a DefaultCategoryTheme
 * subclass from the model checks in WatchFaceSharedUtil. Each branch creates its theme object,
 * calls initTheme to fill that object's list, logs which model matched, and hands back the
 * object's categories list.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class CategoryInfo {
    private val TAG = "CategoryInfo"

    /**
     * Lazy, so the model checks and the list build run only on first access, and every later read
     * returns that same list object.
     */
    val categories: ArrayList<WatchFaceCategory> by lazy {
        createCategories()
    }

    private fun createCategories(): ArrayList<WatchFaceCategory> {
        val categories =
            when {
                // Checks run top to bottom and the first true one wins; a device matching none of
                // the four checks gets Watch8CategoryItems.
                WatchFaceSharedUtil.isWatch4() -> {
                    val categoryItems: DefaultCategoryTheme = Watch4CategoryItems()
                    // initTheme must run before categories is read, or the returned list is still
                    // empty.
                    categoryItems.initTheme()
                    WFLog.d(TAG, "init category list for watch4")
                    categoryItems.categories
                }

                WatchFaceSharedUtil.isWatch5() -> {
                    val categoryItems: DefaultCategoryTheme = Watch5CategoryItems()
                    categoryItems.initTheme()
                    WFLog.d(TAG, "init category list for watch5")
                    categoryItems.categories
                }

                WatchFaceSharedUtil.isWatch6() -> {
                    val categoryItems: DefaultCategoryTheme = Watch6CategoryItems()
                    categoryItems.initTheme()
                    WFLog.d(TAG, "init category list for watch6")
                    categoryItems.categories
                }

                WatchFaceSharedUtil.isWatch7() -> {
                    val categoryItems: DefaultCategoryTheme = Watch7CategoryItems()
                    categoryItems.initTheme()
                    WFLog.d(TAG, "init category list for watch7")
                    categoryItems.categories
                }

                else -> {
                    val categoryItems: DefaultCategoryTheme = Watch8CategoryItems()
                    categoryItems.initTheme()
                    WFLog.d(TAG, "init category list")
                    categoryItems.categories
                }
            }
        return categories
    }
}
