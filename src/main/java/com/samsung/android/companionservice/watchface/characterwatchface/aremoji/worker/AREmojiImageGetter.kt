/*
 * Saves sticker images as PNG files in the AR emoji folder and reports the outcome as a Result.
 * The thumbnail uses the tray image and is saved under the content ID. The preview tries the
 * preview image first and falls back to the tray image, saving either one under the content ID
 * with "_Large" appended.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker

import android.content.Context
import android.graphics.Bitmap
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class AREmojiImageGetter(
    private val context: Context,
    private val imageBitmapQuerier: AREmojiImageBitmapQuerier,
) {
    /**
     * IMAGE_EMPTY means the querier returned no bitmap; IMAGE_SAVE_FAILED means a bitmap existed
     * but writing it failed.
     */
    enum class Result {
        IMAGE_SAVED,
        IMAGE_SAVE_FAILED,
        IMAGE_EMPTY,
    }

    companion object {
        private const val TAG = "AREmojiImageGetter"
        private const val AR_TAG = "[AR_WF]_"
    }

    /**
     * Creates the folder first when it is missing so the write has a target; the file name comes
     * from WatchFaceSharedUtil.png applied to iconName.
     */
    private fun savePNGFileAfterCheckingAREmojiFolder(fileContent: Bitmap, iconName: String): Boolean {
        LogHelper.logWithTag("savePNGFileAfterCheckingAREmojiFolder : iconName : ", iconName, TAG)
        val arEmojiFolderPath = WatchFaceSharedUtil.getAREmojiFolderPath(context)
        WatchFaceSharedUtil.mkDirIsNotExist(arEmojiFolderPath)
        return WatchFaceFileUtil.savePNGFile(arEmojiFolderPath + WatchFaceSharedUtil.png(iconName), fileContent)
    }

    fun getContentThumbnailImage(contentId: String, deviceId: String, favoriteId: Int): Result {
        WFLog.d(TAG, AR_TAG, "getContentThumbnailImage() :: $contentId")
        imageBitmapQuerier.queryTryOnImageBitmap(contentId)?.let {
            if (savePNGFileAfterCheckingAREmojiFolder(it, contentId)) {
                WFLog.d(TAG, AR_TAG, "getContentThumbnailImage() :: Updated Sticker saved")
                return Result.IMAGE_SAVED
            }
            WFLog.e(TAG, AR_TAG, "getContentThumbnailImage() :: Error Occurred during save thumbNail")
            return Result.IMAGE_SAVE_FAILED
        } ?: WFLog.e(TAG, AR_TAG, "getContentThumbnailImage():: thumbnail is not exist")
        return Result.IMAGE_EMPTY
    }

    fun getPreviewImage(contentId: String): Result {
        WFLog.d(TAG, AR_TAG, "getPreviewImage() $contentId")
        // Once a preview bitmap exists, its save result is final: a failed save returns
        // IMAGE_SAVE_FAILED without trying the tray image.
        imageBitmapQuerier.queryPreviewImageBitMap(contentId)?.let { bitmap ->
            if (savePNGFileAfterCheckingAREmojiFolder(bitmap, "${contentId}_Large")) {
                WFLog.d(TAG, AR_TAG, "Image Saved  $contentId")
                return Result.IMAGE_SAVED
            }
            WFLog.e(TAG, AR_TAG, "Image Save Failed $contentId")
            return Result.IMAGE_SAVE_FAILED
        } ?: imageBitmapQuerier.queryTryOnImageBitmap(contentId)?.let { bitmap ->
            if (savePNGFileAfterCheckingAREmojiFolder(bitmap, "${contentId}_Large")) {
                WFLog.d(TAG, AR_TAG, "Image Saved  $contentId")
                return Result.IMAGE_SAVED
            }
            WFLog.e(TAG, AR_TAG, "Image Save Failed $contentId")
            return Result.IMAGE_SAVE_FAILED
        } ?: WFLog.e(TAG, AR_TAG, "getPreviewImage ".plus(":: failed to get Preview File"))

        return Result.IMAGE_EMPTY
    }
}
