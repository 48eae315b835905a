/*
 * Builds an ExWatchFace from the cursor's current row. The one-argument form reads each column by
 * name, turning null strings into defaults and the string "true" into booleans, then splits
 * FLAVORS with flavorListFrom. The three-argument form calls it first and then overrides the
 * update and related-app flags from per-package lookup maps.
 */
package com.samsung.android.companionservice.watchface.database.data

import android.database.Cursor
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.util.WFLog

fun Cursor.exWatchFaceFrom(
    isAvailableWatchFace: Boolean,
    updateList: Map<String, Boolean>, // packageName, updateEnabled
    relatedAppList: Map<String, Boolean>, // packageName, related app existed
): ExWatchFace = exWatchFaceFrom(isAvailableWatchFace).also {
    // An empty map keeps the UPDATE_ENABLE value read from the cursor, while a non-empty map
    // without this package sets the flag false.
    if (updateList.isNotEmpty()) {
        it.isUpdateEnable = updateList[it.packageName] == true
    }
    if (relatedAppList.isNotEmpty()) {
        it.isRelatedAppExisted = relatedAppList[it.packageName] == true
    }
}

fun Cursor.exWatchFaceFrom(
    isAvailableWatchface: Boolean,
): ExWatchFace = let { cursor -> ExWatchFace().apply {
    // getColumnIndexOrThrow throws if a column is missing, so the query must select every column
    // read here.
    displayName = cursor.getString(cursor.getColumnIndexOrThrow("NAME")) ?: ""
    packageName = cursor.getString(cursor.getColumnIndexOrThrow("PACKAGE")) ?: ""
    className = cursor.getString(cursor.getColumnIndexOrThrow("CLASS")) ?: ""
    // Only the exact string "true" gives true, so "TRUE", "1" or null all give false.
    isPreload = cursor.getString(cursor.getColumnIndexOrThrow("PRELOAD")) == "true"
    version = cursor.getInt(cursor.getColumnIndexOrThrow("VERSION"))
    appVersion = cursor.getLong(cursor.getColumnIndexOrThrow("APP_VERSION"))
    type = cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) ?: "not_checked"
    isNewlyDownloaded = cursor.getString(cursor.getColumnIndexOrThrow("NEWLY_DOWNLOAD")) == "true"
    isUpdateEnable = cursor.getString(cursor.getColumnIndexOrThrow("UPDATE_ENABLE")) == "true"
    isEditable = cursor.getString(cursor.getColumnIndexOrThrow("EDITABLE")) == "true"
    // Unlike the fields above, subString stays null when the column is null.
    subString = cursor.getString(cursor.getColumnIndexOrThrow("CATEGORY_SUB_STRING"))
    isSupportsMultipleFavoriteInstances =
        cursor.getString(cursor.getColumnIndexOrThrow("MULTI_INSTANCE")) == "true"
    // Available rows skip FAVORITE_ID, so favoriteId keeps the new object's own value.
    if (!isAvailableWatchface) {
        favoriteId = cursor.getInt(cursor.getColumnIndexOrThrow("FAVORITE_ID"))
    }

    // Null or empty FLAVORS yields null, so addFlavorList is skipped.
    flavorListFrom(cursor.getString(cursor.getColumnIndexOrThrow("FLAVORS")))?.let {
        WFLog.d("exWatchFaceFrom", "exWatchFaceFrom() : flavorList = $it ")
        addFlavorList(it)
    }
} }
