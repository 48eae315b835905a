/*
 * Fetches single sticker images from the sticker center provider as decoded bitmaps: the preview
 * image found by sticker ID in the URI path, or the tray image found by package name. Both public
 * methods go through one helper that reads only the first row of the result.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.samsung.android.companionservice.constant.WatchFaceConstant
import com.samsung.android.companionservice.watchface.util.WFLog

class AREmojiImageBitmapQuerier(private val context: Context) {
    companion object {
        private const val TAG = "AREmojiImageBitmapQuerier"
        private const val AR_TAG = "[AR_WF]_"
    }

    /**
     * Gives null when the resolver or cursor is null, the cursor has no rows, or any exception
     * occurs, such as a missing column or null blob; use closes the cursor on every path.
     */
    private fun queryBitmap(uri: Uri,
                            projection: Array<String>?,
                            selection: String? = null,
                            selectionArgs: Array<String>? = null,
                            sortOrder: String? = null,
                            bitmapColumname: String): Bitmap? {
        try {
            context.contentResolver?.query(uri, projection, selection, selectionArgs, sortOrder).use { cursor ->
                if(cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val imageBytes = cursor.getBlob(cursor.getColumnIndex(bitmapColumname))
                    // decodeByteArray itself returns null when the bytes are not a decodable
                    // image.
                    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                }
            }
        } catch (e: Exception) {
            WFLog.e(TAG, AR_TAG, "Exception Occurred during getBitmap $e")
            e.printStackTrace()
        }
        return null
    }

    fun queryPreviewImageBitMap(stickerId: String): Bitmap? {
        WFLog.d(TAG, AR_TAG, "queryPreviewImageBitMap() $stickerId")
        // Only the PREVIEW_IMAGE column is requested, and the ID is inserted into the URI path as
        // given.
        return queryBitmap(Uri.parse("content://com.samsung.android.stickercenter.provider/sticker/TypeD2/$stickerId/*"),
                arrayOf("PREVIEW_IMAGE"),
                bitmapColumname = "PREVIEW_IMAGE")
    }

    /**
     * The ID is matched against PKG_NAME through a selection argument, so it must be the sticker's
     * package name.
     */
    fun queryTryOnImageBitmap(stickerId: String): Bitmap? {
        WFLog.d(TAG, AR_TAG, "queryTryOnImageBitmap() $stickerId")
        return queryBitmap(Uri.parse("content://com.samsung.android.stickercenter.provider/sticker/TypeD2/*"),
                WatchFaceConstant.TYPE_D2_PROJECTION,
                "PKG_NAME=?",
                arrayOf(stickerId),
                bitmapColumname = "TRAY_ON_IMAGE")
    }
}
