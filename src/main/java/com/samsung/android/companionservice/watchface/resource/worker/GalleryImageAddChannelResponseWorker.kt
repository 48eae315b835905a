/*
 * Handles the watch's answer after a gallery image was sent to it over a channel. A successful
 * answer either finishes a single add, deleting the phone's portrait-format copy and notifying the
 * status listener, or, while auto-sync is on, works through the queue kept in
 * WatchFaceFileDataCacheHelper by requesting the next file until none remain. A failed answer
 * retries the same image as a data item. Each local path built from the message's file name passes
 * isInsideFolder before it is deleted or sent.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import android.text.TextUtils
import androidx.browser.trusted.c
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.manager.data.WatchFaceFileDataCacheHelper
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.utils.isPortraitResourceFormat
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

class GalleryImageAddChannelResponseWorker(
    private val listener: WatchfaceTransportStatusListener,
    private val request: IWatchFaceResourceEventListener,
    private val watchFaceFileDataCacheHelper: WatchFaceFileDataCacheHelper,
    msgId: String,
    context: Context,
    dataMap: DataMap
) : AbstractResourceWorker(msgId, context, dataMap) {
    override fun run(deviceId: String) {
        handleGalleryImageOnChannelResponse(dataMap, deviceId)
    }

    private fun handleGalleryImageOnChannelResponse(dataMap: DataMap, deviceID: String) {
        WFLog.d(TAG, "handleGalleryImageOnChannelResponse : " + dataMap)
        val result = dataMap.getInt("result", 0)
        val className = dataMap.getString("className")
        val packageName = dataMap.getString("packageName")
        var galleryImageFileName = dataMap.getString("fileName")
        var favoriteId = dataMap.getInt("favoriteId", -1)
        // A missing or empty file name becomes "", so the non-null assertion below cannot fail.
        if (TextUtils.isEmpty(galleryImageFileName)) {
            galleryImageFileName = ""
        }
        // Strips exactly one leading slash: indexOf returns 0 here, so the substring starts at 1,
        // turning "/a.jpg" into "a.jpg" while "//a.jpg" keeps one slash.
        if (galleryImageFileName!!.startsWith("/")) {
            galleryImageFileName =
                galleryImageFileName.substring(galleryImageFileName.indexOf("/") + 1)
        }
        // A missing favoriteId (-1) is replaced by the default id for this package, class and
        // device, and every branch below uses the resolved id.
        if (favoriteId == -1) {
            favoriteId = WatchFaceFunctionUtil.getDefaultFavoriteId(packageName, className, deviceID)
        }
        if (result == 1) {
            if (!AutoSyncData.isAutoSyncOn()) {
                WFLog.d(
                    TAG,
                    "handleGalleryImageOnChannelResponse is normal Sending response"
                )
                // Only portrait-format names trigger a delete. The local copy lives under the
                // device's watch-face folder plus the per-face gallery subfolder, and packageName
                // and className must be present here or the assertions throw.
                if (galleryImageFileName.isPortraitResourceFormat) {
                    val portraitFolderPath = WatchFaceSharedUtil.separator(
                        WatchFaceSharedUtil.getWatchFaceFolderPath(
                            this.context,
                            deviceID
                        ) + WatchFaceFolderUtil.getGalleryFolderPath(
                            packageName!!,
                            className!!,
                            favoriteId
                        )
                    )
                    val portraitFolderFullPath = portraitFolderPath + galleryImageFileName
                    if (isInsideFolder(portraitFolderPath, portraitFolderFullPath)) {
                        SharedFileUtils.deleteFile(portraitFolderFullPath)
                    } else {
                        WFLog.e(TAG, "handleGalleryImageOnChannelResponse : file is outside of gallery folder")
                    }
                }
                // The listener is notified even when the delete was skipped because the path left
                // the folder.
                listener.onGalleryImageAddComplete(favoriteId, galleryImageFileName)
            } else {
                WFLog.d(
                    TAG,
                    "handleGalleryImageOnChannelResponse  is AutoSuync"
                )
                val fileSendingHash =
                    watchFaceFileDataCacheHelper.getSendingFileNumber()
                // More than one queued file means others are still waiting: this file leaves the
                // cache and the one from getStoredOneSendingFileName is requested next. For
                // example, with a count of 3 this file is dropped and another queued file is sent.
                if (fileSendingHash > 1) {
                    LogHelper.logWithValue(
                        fileSendingHash,
                        "handleGalleryImageOnChannelResponse  fileSendingHash exist: ",
                        TAG
                    )
                    watchFaceFileDataCacheHelper.removeSendingFilePath(galleryImageFileName)
                    val storedOneSendingFileName =
                        watchFaceFileDataCacheHelper.getStoredOneSendingFileName()
                    var localUriWithPath =
                        watchFaceFileDataCacheHelper.getSendingFilePath(
                            storedOneSendingFileName
                        )
                    // A file with no stored path is still requested, with the literal string
                    // "null" as its path.
                    if (localUriWithPath == null) {
                        localUriWithPath = "null"
                    }
                    request.requestGalleryImageOnChannel(
                        packageName!!, className!!, favoriteId, storedOneSendingFileName,
                        localUriWithPath, deviceID
                    )
                } else {
                    // A count of 1 or less ends the batch: the cache is emptied and the listener
                    // gets the list-added callback with result 1.
                    watchFaceFileDataCacheHelper.clearSendingCache()
                    WFLog.d(
                        TAG,
                        "handleGalleryImageOnChannelResponse  fileSendingHash is not exist"
                    )
                    if (this.listener != null) {
                        listener.onGalleryImageListAdded(favoriteId, 1)
                    }
                }
            }
        } else {
            WFLog.d(
                TAG,
                "handleGalleryImageOnChannelResponse : Channel Sending Failed, send in DataItem "
            )
            // Fallback: the image is resent as a data item, located under the my-photo gallery
            // folder for the resolved favoriteId.
            val galleryFolderPath = WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(this.context, favoriteId)
            val localUriWithPath = c.B(
                (galleryFolderPath),
                galleryImageFileName
            )
            // If the built path leaves the gallery folder, the method returns without sending and
            // without notifying any listener.
            if (!isInsideFolder(galleryFolderPath, localUriWithPath)) {
                WFLog.e(TAG, "handleGalleryImageOnChannelResponse : file is outside of gallery folder")
                return
            }
            request.requestGalleryImageOnDataItem(
                packageName!!, className!!, galleryImageFileName,
                localUriWithPath, deviceID
            )
        }
    }

    /**
     * Both paths are resolved to canonical form, which removes ".." segments and follows symbolic
     * links, and are then compared by path elements. So "/g/ab.jpg" is not inside "/g/a", but
     * "/g/a/b.jpg" is. A null folder becomes an empty path, which resolves to the working
     * directory, and canonicalization can throw IOException.
     */
    private fun isInsideFolder(folderPath: String?, filePath: String): Boolean {
        val base = File(folderPath ?: "").canonicalFile.toPath()
        val target = File(filePath).canonicalFile.toPath()
        return target.startsWith(base)
    }

    companion object {
        private val TAG: String = GalleryImageAddChannelResponseWorker::class.java.simpleName
    }
}
