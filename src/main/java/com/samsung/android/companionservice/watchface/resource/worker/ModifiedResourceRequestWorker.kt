/*
 * Handles a request from a node that lists watch face classes, their favorite ids and each
 * favorite's images. It works out which images are missing for each favorite and records them in
 * the backup-receive cache. It then sends a reply holding only the favorites that need images,
 * together with a transport method. It acts only when the message path starts with the local node
 * id; for any other path, and on any exception, it logs and sends no reply.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.manager.data.WatchFaceFileDataCacheHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceWifiDirectUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.util.ArrayList

class ModifiedResourceRequestWorker(
    private val request: IWatchFaceResourceEventListener,
    private val watchFaceFileDataCacheHelper: WatchFaceFileDataCacheHelper,
    msgId: String,
    context: Context,
    dataMap: DataMap
) : AbstractResourceWorker(msgId, context, dataMap) {
    private val TAG: String = "ModifiedResourceRequestWorker"
    public override fun run(deviceId: String) {
        handleWFModifiedResourceRequest(deviceId, dataMap)
    }

    /**
     * Expected layout of config: "classNameList" holds class names, each class name is a key to
     * its favorite ids as strings, and each favorite id string is a key to that favorite's image
     * paths.
     */
    private fun handleWFModifiedResourceRequest(deviceID: String, config: DataMap) {
        WFLog.d(TAG, "handleWFModifiedResourceRequest : " + config)
        val replyConfig = DataMap()
        try {
            // A missing message path is read as an empty string rather than failing.
            val operation: String = config.getString(MESSAGE_PATH) ?: ""
            if (operation.startsWith(watchFaceFileDataCacheHelper.nodeId)) {
                // isOverFileSizeLimit becomes true once any missing image is a GIF; requestMethod
                // collects the ids of the favorites that were read.
                var isOverFileSizeLimit = false
                var requestMethod = ""
                WFLog.d(
                    TAG, "handleWFModifiedResourceRequest() exist imageList?" +
                            config.containsKey("classNameList")
                )
                val classList: ArrayList<String>? = config.getStringArrayList("classNameList")
                val classListDatas: ArrayList<String> = ArrayList()
                // With no class list, the cache is not cleared and the reply has no
                // "classNameList" key, but a reply is still sent with method "done" or "wifi".
                if (classList.isNullOrEmpty().not()) {
                    // Cleared before refilling so that entries from an earlier request do not mix
                    // with this one.
                    watchFaceFileDataCacheHelper.clearBackupReceiveCache()
                    classList!!.forEach { className: String ->
                        val dot: Int = className.lastIndexOf('.')
                        val packageName: String = className.substring(0, dot)
                        // A class with no favorite list throws here and aborts the request through
                        // the outer catch.
                        val favoriteList: ArrayList<String> = config.getStringArrayList(className)!!
                        // The reply carries the class's full favorite list, including favorites
                        // that need no images.
                        replyConfig.putStringArrayList(className, favoriteList)
                        favoriteList.forEach { favoriteIdText: String ->
                            val favoriteId: Int = try {
                                favoriteIdText.toInt()
                            } catch (e: Exception) {
                                WFLog.w(TAG, "Exception occurred during get FavoriteId : $e")
                                return@forEach
                            }
                            // Ids are joined with no separator, so favorites "3" and "12" give
                            // "312".
                            requestMethod += favoriteIdText
                            val imageList: ArrayList<String>? = config.getStringArrayList(favoriteIdText)
                            // A favorite id with no image list throws at imageList!! and aborts
                            // the request.
                            val shouldRestoreList: ArrayList<String> = WatchFaceFunctionUtil.getInsufficientList(context, deviceID, packageName, className, favoriteId, imageList!!)
                            WFLog.d(TAG, "Size: favorite $favoriteId : ${shouldRestoreList.size}")
                            // Favorites with nothing to restore get no reply key and do not add
                            // their class to classListDatas.
                            if (shouldRestoreList.isNotEmpty()) {
                                shouldRestoreList.forEach { imagePath: String ->
                                    // GIF images have to be sent over Wi-Fi
                                    if (imagePath.endsWith(".gif", false) && !isOverFileSizeLimit) {
                                        WFLog.d(TAG, "have to use WIFI")
                                        isOverFileSizeLimit = true
                                    }
                                    // The cache key is the path without its extension, and the
                                    // value is the class and favorite, e.g. "com.a.Face_3".
                                    watchFaceFileDataCacheHelper.setBackupReceiveFilePath(WatchFaceSharedUtil.removeExtension(imagePath), (className + "_" + favoriteId))
                                }
                                replyConfig.putStringArrayList(favoriteIdText, shouldRestoreList)
                                if (!classListDatas.contains(className)) {
                                    classListDatas.add(className)
                                }
                            }
                        }
                    }
                    // Lists only classes that have at least one favorite with missing images.
                    replyConfig.putStringArrayList("classNameList", classListDatas)
                }
                // "wifi" needs both a usable Wi-Fi Direct connection and at least one missing GIF;
                // everything else, including nothing missing, gives "done".
                val method: String = if (WatchFaceWifiDirectUtil.checkCanUseWifiD(context) && isOverFileSizeLimit) "wifi" else "done"
                request.requestModifiedResource(replyConfig, deviceID, method, requestMethod)
                return
            }
            WFLog.e(
                TAG, "handleWFModifiedResourceRequest() :: It's Invalid Local NodeID," +
                        " messagePath : " + operation + ", localNodeId : " + watchFaceFileDataCacheHelper.nodeId
            )
        } catch (e: Exception) {
            // An exception midway leaves the cache with whatever entries were already written
            // after the clear.
            WFLog.w("WatchFaceResourceMessenger", "handleWFModifiedResourceRequest() )Error occurred during get ImageList$e")
            e.printStackTrace()
        }
    }
}
