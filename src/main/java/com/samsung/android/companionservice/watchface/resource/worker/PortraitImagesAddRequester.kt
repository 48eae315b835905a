/*
 * When request is called, it checks the device's stored transfer method and, unless it is
 * "wifiDirect", reports status 0 for the favorite. Otherwise it zips the images for the favorite
 * into the portrait folder. A successful compression always hands the transfer to Wi-Fi, whatever
 * the archive size. A failed compression reports status 0. No channel fallback exists here, and
 * the archive is not deleted. All calls run on one IO scope owned by the instance.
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
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.util.ArrayList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PortraitImagesAddRequester(
    private val context: Context,
    private val messenger: IWatchFaceResourceEventListener,
    private val statusListener: WatchfaceTransportStatusListener
) {
    /**
     * Built from the same base name that compress passes, so the path checked after compression
     * names the archive it wrote.
     */
    private val resourceFileName: String = WatchFaceSharedUtil.zip("portrait_resource")
    /**
     * Shared by every request on this instance; because it is public, cancelling it stops all
     * pending requests at once.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + CoroutineName("PortraitImagesAddRequester"))
    fun request(packageName: String, className: String, favoriteId: Int, images: ArrayList<String>, deviceId: String) {
        scope.launch {
            WFLog.d(this.TAG, "request :  $favoriteId $images $deviceId  $packageName $className")
            // The method is read from the same preference key as for gallery images, so one
            // per-device setting governs both.
            if (!"wifiDirect".equals(getMethod(deviceId), ignoreCase = true)) {
                sendResultCallback(favoriteId, 0)
                return@launch
            }
            val result = compress(context, images, favoriteId)
            LogHelper.logBooleanValue("compressed :  ", this.TAG, result)
            if (result) {
                val zipPath = getResourceZipFilePath(context, favoriteId)
                val size = WatchFaceFileUtil.getFileSize(zipPath)
                // The size is only logged; unlike the gallery requester, no threshold picks the
                // route.
                WFLog.d(this.TAG, "compressed size :  $size")
                // Direct Wifi 전송
                messenger.requestGalleryResourceTransferViaWIFI(deviceId, packageName, className, favoriteId, images)
                return@launch
            }
            // Reached only when compression fails.
            sendResultCallback(favoriteId, 0)
        }
    }

    protected fun compress(context: Context, imageList: ArrayList<String>, favoriteId: Int): Boolean {
        LogHelper.logIntValue(favoriteId, "compress :  favorite ID : ", this.TAG)
        return WatchFaceCompressUtil.compressImageListInFavoriteId(context, "com.samsung.android.watch.watchface.portrait", favoriteId, "portrait_resource", imageList)
    }

    private fun getMethod(deviceId: String): String {
        val value: String = WatchFacePreference.getSharedPref(context, "watchfacePref", "myphoto_method_type", deviceId)
        LogHelper.logStringValue("getMethod :  ", value, this.TAG)
        return value
    }

    /**
     * Leaves the separator handling between folder and file name to WatchFaceSharedUtil.separator.
     */
    private fun getPath(path: String, item: String): String {
        return WatchFaceSharedUtil.separator(path) + item
    }

    private fun getResourceZipFilePath(context: Context, favoriteId: Int): String {
        return getPath(WatchFaceSharedUtil.getPortraitGalleryParentFolderPath(context, favoriteId), resourceFileName)
    }

    /**
     * Both failure paths end here, so the listener gets one callback per request that does not go
     * to Wi-Fi.
     */
    protected fun sendResultCallback(favoriteId: Int, status: Int) {
        statusListener.onGalleryImageListAdded(favoriteId, status)
    }

    companion object {
        private const val TAG: String = "PortraitImageListAddRequester"
    }
}
