/*
 * Reads AR emoji stickers from the sticker center content provider and turns each usable row into
 * an AREmojiContentItem. A row is kept only when the local 3D model file for its package exists
 * and its tray image blob converts to a drawable. An exception ends the scan but keeps the items
 * already added, and the cursor is closed in every case.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.companionservice.constant.WatchFaceConstant
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.data.AREmojiContentItem
import com.samsung.android.companionservice.watchface.characterwatchface.getAREmoji3DModelFilePath
import com.samsung.android.companionservice.watchface.characterwatchface.toDrawable
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils

class AREmojiContentItemsQuerier(private val context: Context) {
    companion object {
        private const val TAG: String = "AREmojiContentItemsQuerier"
    }

    fun queryItems(): List<AREmojiContentItem> {
        WFLog.d(TAG, "queryItems")
        val items = mutableListOf<AREmojiContentItem>().apply {
            var sticker: Cursor? = null
            try {
                sticker = context.contentResolver
                        .query(
                                Uri.parse("content://com.samsung.android.stickercenter.provider/sticker/TypeD2/*"),
                                WatchFaceConstant.TYPE_D2_PROJECTION,
                                null,
                                null,
                                null)
                // A null cursor or zero rows leaves the list empty.
                sticker?.let { cursor ->
                    if(cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            val stickerPackageName = cursor.getString(cursor.getColumnIndex("PKG_NAME"))
                            val trayOnImageBlob = cursor.getBlob(cursor.getColumnIndex("TRAY_ON_IMAGE"))
                            // A null PKG_NAME throws here, which the catch turns into an early end
                            // of the scan.
                            val modelFileExists = SharedFileUtils.isFileExists(context.getAREmoji3DModelFilePath(stickerPackageName!!))
                            if(modelFileExists) {
                                // A null TRAY_ON_IMAGE blob throws and stops the scan; a blob that
                                // yields no drawable skips only this row.
                                trayOnImageBlob!!.toDrawable(stickerPackageName)?.let {
                                    add(AREmojiContentItem(stickerPackageName, it))
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                WFLog.e(TAG, "Can not query : ")
                e.printStackTrace()
            } finally {
                sticker?.close()
            }
        }
        // Returns a read-only copy, so callers can't add to the list built above.
        return items.toList()
    }
}
