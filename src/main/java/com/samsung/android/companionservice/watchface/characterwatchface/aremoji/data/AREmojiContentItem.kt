/*
 * Wraps a sticker package name and its optional tray image, and turns them either into a saved
 * image file for the current device or into an AREmojiItemData record; both paths need a non-empty
 * packageName.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji.data

import android.content.Context
import android.graphics.drawable.Drawable
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

data class AREmojiContentItem(var packageName: String,
                              var tryOnImageDrawable: Drawable? = null) {
    private val TAG: String = "AREmojiContentItem"

    /**
     * Returns false without writing when the drawable is null or the device ID is null or empty;
     * otherwise returns the save result for a ".png" file named by packageName under the device
     * ID, in a subpath joined with the platform file separator.
     */
    fun saveDrawableToFile(context: Context): Boolean {
        tryOnImageDrawable?.let {
            val deviceId = WatchFaceSharedUtil.getDeviceID(context)
            if (!deviceId.isNullOrEmpty()) {
                return WatchFaceFileUtil.saveDrawableToFileWithExtension(
                        context,
                        deviceId,
                        it,
                        packageName,
                        "com.samsung.android.watch.watchface.aremoji${File.separator}com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService",
                        ".png")
            }
        }
        return false
    }

    /**
     * An empty packageName is logged and gives null; otherwise the record holds the name, the name
     * WatchFaceSharedUtil.png derives from it, and 0.
     */
    fun toItemData(): AREmojiItemData? {
        if (packageName.isNotEmpty()) {
            return AREmojiItemData(packageName, WatchFaceSharedUtil.png(packageName), 0)
        } else {
            WFLog.e(TAG, "toItemData packageName is empty!!")
        }
        return null
    }
}
