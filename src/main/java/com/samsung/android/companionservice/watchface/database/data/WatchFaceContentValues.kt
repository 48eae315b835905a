/*
 * Turns an ExWatchFace into ContentValues for a watch face row. The base columns come from the
 * watch face, and a null cursorId adds defaults for version and type. Later steps overwrite
 * NEWLY_DOWNLOAD, TYPE and PRELOAD in order: a preload map match, then the installed check for one
 * package, then checkWfTypeInfo when download is given. When several steps match, the last one
 * wins.
 */
package com.samsung.android.companionservice.watchface.database.data

import android.content.ContentValues
import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.watchFaceEditionPreloadHashMap
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFacePreference

private const val TAG = "WatchFaceContentValues"

fun WatchFaceContentValues(
    watchFace: ExWatchFace,
    isAvailable: Boolean,
    cursorId: Int?,
    context: Context,
    deviceId: String,
    preload: String? = null,
    download: Boolean? = null,
): ContentValues = ContentValues().also { values ->
    values["NAME"] = watchFace.displayName
    values["PACKAGE"] = watchFace.packageName
    values["CLASS"] = watchFace.className
    values["EDITABLE"] = watchFace.isEditable
    // DOWNLOAD is written true whatever the download argument holds.
    values["DOWNLOAD"] = true
    values["MULTI_INSTANCE"] = watchFace.isSupportsMultipleFavoriteInstances
    // Available rows store 0, which matches Query.WHERE_FOR_AVAILABLE.
    values["FAVORITE_ID"] = if (isAvailable) 0 else watchFace.favoriteId
    // An empty list writes no FLAVORS column; ["a","b"] is stored as "a/b", which flavorListFrom
    // splits back.
    if (watchFace.flavorList.isNotEmpty()) {
        values["FLAVORS"] = watchFace.flavorList.joinToString("/")
    }

    // With a cursorId, these columns are left out of the values entirely.
    if (cursorId == null) {
        values["VERSION"] = 0
        values["APP_VERSION"] = 0
        values["NEWLY_DOWNLOAD"] = true
        values["TYPE"] = "not_checked"
    }

    watchFaceEditionPreloadHashMap[watchFace.packageName]?.let {
        // A class name of "_placeholder_" also counts as a match.
        if (watchFace.className == it.className || watchFace.className == "_placeholder_") {
            values["NEWLY_DOWNLOAD"] = false
            values["TYPE"] = it.type
            values["PRELOAD"] = true
        }
    }

    if (watchFace.packageName.contains("com.samsung.sree")) {
        if (!isUninstalled(watchFace.packageName, context, deviceId)) {
            values["NEWLY_DOWNLOAD"] = false
            values["TYPE"] = "download"
        }
    }

    download?.let {
        checkWfTypeInfo(values, preload, it)
    }
}

fun checkWfTypeInfo(values: ContentValues, preload: String?, download: Boolean) {
    // toBoolean is true only for "true" in any case, and null gives false; an existing
    // "3rd_preload" type is kept.
    if (preload.toBoolean()) {
        if (values.getAsString("TYPE") != "3rd_preload") {
            values["TYPE"] = "preload_customize"
        }
    } else if (preload == "check") {
        values["PRELOAD"] = true
        values["NEWLY_DOWNLOAD"] = false
    } else {
        // With download true, NEWLY_DOWNLOAD keeps whatever the earlier steps set.
        if (!download) {
            values["NEWLY_DOWNLOAD"] = true
        }
    }
}

private fun isUninstalled(pkgName: String, context: Context, deviceId: String): Boolean {
    // Any non-empty stored value counts as uninstalled.
    val isUninstalled = WatchFacePreference.getSharedPref(
        context, "watchface_global_is_uninstalled", pkgName, deviceId
    ).isNotEmpty()
    WFLog.d(TAG, "isUninstalled() : $isUninstalled ($pkgName)")
    return isUninstalled
}
