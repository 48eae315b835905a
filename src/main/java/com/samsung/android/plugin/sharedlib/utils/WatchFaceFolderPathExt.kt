/*
 * Builds gallery folder paths from a watch face package name and classifies package names. The
 * folder name comes from SYNC_RESOURCE_MAP, or "MyPhoto" when the name has no entry, and appendDir
 * joins each segment.
 */
package com.samsung.android.plugin.sharedlib.utils

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

fun String.getGalleryFolderPath(): String = "Gallery".appendDir(getGalleryFolderName())

fun String.getGalleryFolderPath(favoriteId: Int): String {
    // For example, favoriteId 5 adds the segment "id_5", while -1 adds "temp".
    val targetPath = if (favoriteId != -1) "id_$favoriteId" else "temp"
    return getGalleryFolderPath().appendDir(targetPath)
}

fun <T> String.appendDir(value: T?): String = WatchFaceSharedUtil.separator(this) + value

fun String.getGalleryFolderName(): String =
    WatchFaceSharedConstant.SYNC_RESOURCE_MAP[this] ?: "MyPhoto"

fun String.isArEmojiType(): Boolean = this == "com.samsung.android.watch.watchface.aremoji"
val String.isGalleryType: Boolean
    get() = WatchFaceSharedConstant.GALLERY_WATCHFACES_GROUP.contains(this)
