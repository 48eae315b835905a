package com.samsung.android.plugin.sharedlib.contentprovider.data

import android.graphics.drawable.Drawable

/**
 * One row of the registry's app table: a plug-in package, its app name and version, and the watch
 * (bt_id) it serves. The image, when set, is stored as PNG; updateCancelCount is read only where
 * the table has that column.
 */
data class AppRegistryData(
    var packagename: String?,
    var appName: String? = null,
    var version: String? = null,
    var deviceId: String? = null,
) {
    var image: Drawable? = null
    var updateCancelCount: Int = 0
}
