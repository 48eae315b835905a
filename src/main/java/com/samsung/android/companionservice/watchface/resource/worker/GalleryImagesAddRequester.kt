/*
 * When request is called, it starts background work on the IO dispatcher and returns at once, so
 * callers only learn the outcome through messenger or statusListener. The work first reads the
 * device's stored transfer method; unless it is "wifiDirect", it reports status 0 for the favorite
 * and stops. Otherwise it zips the selected images into the favorite's gallery folder and checks
 * the archive size. A large archive is kept and handed to the Wi-Fi transfer. A small archive is
 * deleted, and the images are then requested over the channel, as they also are when compression
 * fails.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryImagesAddRequester(
    private val context: Context,
    private val messenger: IWatchFaceResourceEventListener,
    private val statusListener: WatchfaceTransportStatusListener
) {
    /**
     * getResourceZipFilePath looks for the archive under this name in the favorite's gallery
     * folder, so it has to match the file that compress produces.
     */
    private val resourceFileName: String = "myphoto_resource.zip"
    fun request(packageName: String, className: String, favoriteId: Int, images: ArrayList<String>, deviceId: String) {
        // Each call builds a new scope that is not kept anywhere, so nothing here can cancel a
        // running request, and calls for the same favorite can overlap.
        CoroutineScope(Dispatchers.IO).launch {
            WFLog.d(this.TAG, "request :  $favoriteId $images $deviceId  $packageName $className")
            // The comparison ignores case, so "WIFIDIRECT" also passes; any other stored value for
            // this device ends the request with status 0 and no transfer.
            if (!"wifiDirect".equals(getMethod(deviceId), ignoreCase = true)) {
                statusListener.onGalleryImageListAdded(favoriteId, 0)
                return@launch
            }
            // A false result skips the size check and goes straight to the channel request at the
            // end.
            val result = compress(context, images, favoriteId)
            LogHelper.logBooleanValue("compressed :  ", this.TAG, result)
            if (result) {
                val zipPath = getResourceZipFilePath(context, favoriteId)
                val size = WatchFaceFileUtil.getFileSize(zipPath)
                WFLog.d(this.TAG, "compressed size :  $size")
                // Archives larger than 3 MB are sent over Wi-Fi
                if (size > 3145728L) {
                    // The archive is left on disk for the Wi-Fi transfer, and the return keeps the
                    // channel request from also being made.
                    messenger.requestGalleryResourceTransferViaWIFI(deviceId, packageName, className, favoriteId, images)
                    return@launch
                }
                // The small archive is not used by the channel path, so it is removed before the
                // images are requested individually.
                SharedFileUtils.deleteFile(zipPath)
            }
            messenger.requestGalleryImagesOnChannel(packageName, className, favoriteId, deviceId, images)
        }
    }

    private fun compress(context: Context, imageList: ArrayList<String>, favoriteId: Int): Boolean {
        LogHelper.logIntValue(favoriteId, "compress :  ", this.TAG)
        return WatchFaceCompressUtil.compressWatchFaceResource(context, "Gallery", "MyPhoto", favoriteId, "myphoto_resource", imageList)
    }

    private fun getMethod(deviceId: String): String {
        val value: String = WatchFacePreference.getSharedPref(context, "watchfacePref", "myphoto_method_type", deviceId)
        LogHelper.logStringValue("getMethod :  ", value, this.TAG)
        return value
    }

    /**
     * Adds a separator only when path lacks one: "/a/b" and "/a/b/" both give "/a/b/x.zip" for
     * item "x.zip".
     */
    private fun getPath(path: String, item: String): String {
        val sb = StringBuilder()
        sb.append(path)
        sb.append(if (path.endsWith(File.separator)) "" else File.separator)
        sb.append(item)
        return sb.toString()
    }

    private fun getResourceZipFilePath(context: Context, favoriteId: Int): String {
        return getPath(WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(context, favoriteId), resourceFileName)
    }

    companion object {
        private const val TAG: String = "GalleryImagesAddRequester"
    }
}
