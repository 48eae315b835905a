package com.samsung.android.waterplugin.watchface.manage.presentation.data

/**
 * This class provides a watchface's names and the folder holding its image.
 *
 * @param displayName Watchface's display name.
 * @param packageName Watchface's package name.
 * @param className Watchface's class name.
 * @param watchfaceFolderPath Folder under which the watchface images are stored.
 */
data class WatchFacePermissionData(val displayName : String, val packageName : String, val className : String, val watchfaceFolderPath : String) {
    /**
     * watchfaceFolderPath must already end with a separator, since nothing joins it to
     * packageName; "/w/", "a.b", "C" gives "/w/a.b/C/C.webp".
     */
    fun getImagePath() : String {
        // Get target file path.
        val path = "$watchfaceFolderPath$packageName/$className/"
        return "${path}${className}.webp"
    }
}
