/*
 * Builds the row of column values for one watch face in a category, taking category columns from
 * the category, order and item, and PRELOAD and TYPE from the item's flags.
 */
package com.samsung.android.companionservice.watchface.database.data

import android.content.ContentValues

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.companionservice.watchface.database.util.set

fun CategoryContentValues(
    categories: WatchFaceCategory, cOrder: Int, category: WatchFaceCategoryItem, cursorId: Int?
): ContentValues = ContentValues().apply {
    set("CATEGORY_NAME", categories.categoryName )
    set("CATEGORY_TITLE", categories.categoryTitle)
    set("CATEGORY_BG", categories.categoryType)
    set(
        "CATEGORY_ORDER", cOrder
    )
    set("CATEGORY_NAME_RSRC", category.appNameRsrc )

    // With a null cursorId the identity columns are added too; otherwise only category and type
    // columns are set.
    if (cursorId == null) {
        set("NAME", null)
        set("PACKAGE", category.packageName )
        set("CLASS", category.className )
        set("FAVORITE_ID", 0)
        set("DOWNLOAD", false )
    }

    when {
        // The first true flag wins: an item both preloaded and third party becomes
        // preload_customize.
        category.preloadWatchFace -> {
            set("PRELOAD", true )
            set("TYPE", "preload_customize" )
        }
        // PRELOAD holds the string "check" here rather than a boolean.
        category.isNeedToCheck -> {
            set("PRELOAD", "check" )
            set("TYPE", "preload_customize" )
        }
        category.isThirdParty -> {
            set("PRELOAD", false )
            set("TYPE", "3rd_preload" )
        }
        category.isThirdPartyDownload -> {
            set("PRELOAD", false )
            set("TYPE", "download" )
        }
        else -> {
            set("PRELOAD", false )
            set("TYPE", "download_customize" )
        }
    }
}
