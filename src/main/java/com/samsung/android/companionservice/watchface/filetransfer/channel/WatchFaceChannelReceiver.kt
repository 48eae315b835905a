/*
 * Receives watch face files that a paired watch pushes over Wearable channels and hands each
 * finished file to an OnWatchFaceChannelListener. Each channel path is first classified into a
 * task code and a local file name. When the channel opens, the destination Uri is recorded in
 * shared companion state, or in WatchFaceDataMap for the OOBE case, and the receive is queued on a
 * background executor. When input closes, the same classification is repeated, the recorded
 * destination is looked up and consumed, and the file is checked and dispatched to the handler for
 * its task. setContext must run before any channel callback, because several branches dereference
 * mContext with !!.
 */
package com.samsung.android.companionservice.watchface.filetransfer.channel

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.core.util.component1
import androidx.core.util.component2
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderList
import com.samsung.android.companionservice.watchface.bnr.FavoriteListBnR
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRUtil
import com.samsung.android.companionservice.watchface.filetransfer.OnWatchFaceChannelListener
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.message.sender.customize.SyncResourceRequestSender
import com.samsung.android.companionservice.watchface.model.DefaultSystemWatchFace
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.companionservice.watchface.util.convertOrderTypeToString
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class WatchFaceChannelReceiver(
    private val watchFaceChannelListener: OnWatchFaceChannelListener
) {
    var receiveTaskHash: HashMap<String, Uri> = HashMap()
    /**
     * Created lazily on the first opened channel and reused for every later receive by this
     * instance.
     */
    private var executorService: ExecutorService? = null
    /**
     * Set only through setContext. The resource, watch-zip and favorite branches force-unwrap it,
     * so it must be assigned before those run.
     */
    var mContext: Context? = null

    /**
     * Returns an empty string for a null Uri, and null when the Uri has no path component.
     */
    private fun getUriPath(uri: Uri?): String? {
        val path: String? = if (uri != null) {
            uri.path
        } else {
            ""
        }
        return path
    }

    /**
     * Maps a task and the name from getReceivingTask back to the absolute path recorded when the
     * channel opened. RESOURCE_EACH and the gallery tasks remove their entry, so each recorded
     * name is used at most once. An unknown task code returns an empty string, which onInputClosed
     * treats as "no data".
     */
    private fun getUriSource(task: Int, res: String): String? {
        var path: String? = ""
        when (task) {
            // The OOBE destination lives in WatchFaceDataMap rather than in this class, and is
            // cleared only in onInputClosed or releaseOOBEState.
            OOBE -> {
                val uri: Uri? = WatchFaceDataMap.getWatchFaceOOBEResourceFileUri()
                path = getUriPath(uri)
            }

            RESOURCE_WATCH -> {
                path = res
            }

            // Prefers the Uri recorded in onChannelOpened and falls back to a file Uri built from
            // the resource's class name.
            RESOURCE_EACH -> {
                WFLog.w(TAG, "getUriSource: RESOURCE_EACH : $res")
                val className: String? = WatchFaceDataMap.getClassNameForResource(res)

                var uriForClassName: Uri? = null
                if (className != null && className.isNotEmpty()) {
                    uriForClassName = WatchFaceFileUtil.getFileUriFromPath(mContext!!, className)
                }
                var uri: Uri? = resourcePathHashMap[res]
                if (uri == null) {
                    uri = uriForClassName
                }
                WFLog.w(TAG, "getUriSource:: $uriForClassName : $uri")
                val rsc = getUriPath(uri)
                path = rsc
                resourcePathHashMap.remove(res)
            }

            // The entry is removed even when it was absent, so a repeated call for the same name
            // returns an empty string.
            GALLERY, AREMOJI, BACKUP_GALLERY -> {
                if (galleryFileHashMap.containsKey(res)) {
                    val rsc = getUriPath(galleryFileHashMap[res])
                    path = rsc
                }
                galleryFileHashMap.remove(res)
            }

            // The favorite backup Uri is not consumed, so it stays valid until the next favorite
            // channel overwrites it.
            FAVORITE_WATCHFACE -> {
                val uri = favoriteListBackupUri
                path = getUriPath(uri)
            }
        }
        return path
    }

    /**
     * Classifies a channel path and derives the local file name used for both the open and the
     * close of that channel, so both calls must get the same hash. For example,
     * "<RSRC_PATH>/temp_gallery_12" filters to "temp_gallery_" and gives GALLERY with name
     * "temp_gallery_12". A path with nothing after the prefix, or only digits and slashes after
     * it, filters to "" and gives RESOURCE_WATCH. Returns task and name as a Pair; an empty name
     * means the path could not be resolved.
     */
    fun getReceivingTask(
        path: String,
        deviceId: String?,
        hash: Int,
        isChannelOpened: Boolean = true
    ): androidx.core.util.Pair<Int, String?> {
        var res: String? = ""
        // Path after the channel prefix, reduced to letters and '_' to match a prefix in pathMap
        val pathCompare = path.drop(RSRC_PATH.length).filter { isLetterOrUnderscore(it) }
        // Only an exact match of the home path selects the favorite task. Any other prefixed path
        // whose filtered text is not exactly one of the pathMap keys falls through to
        // RESOURCE_EACH.
        val task: Int = if (HOME_PATH == path) {
            FAVORITE_WATCHFACE
        } else {
            pathMap.getOrDefault(pathCompare, RESOURCE_EACH)
        }

        if (task == RESOURCE_EACH) {
            // Underscores encode dots in the resource name. For example,
            // "<RSRC_PATH>/com_example_face/3" becomes "com.example.face/3".
            res = path.drop(RSRC_PATH.length + 1).replace("_", ".")
            // Only names carrying a "/version" suffix are split. In the example the version is 3
            // and the resource is "com.example.face". A non-numeric suffix counts as version 0 and
            // is not stored.
            if (res.contains("/")) {
                val idx = res.indexOf("/")
                val version = res.substring(idx + 1)
                val v: Int = if (TextUtils.isDigitsOnly(version)) {
                    version.toInt()
                } else {
                    0
                }
                val resForResource = res.substring(0, idx)
                val className = WatchFaceDataMap.getClassNameForResource(resForResource)
                WFLog.d(
                    TAG,
                    "RESOURCE_EACH $resForResource / $className / $v"
                )
                if (v > 0) {
                    WatchFaceDataMap.setVersionInfoForResource(resForResource, className, v)
                }
                // Prefixing the channel hash, for example "12345_com.example.face", keeps
                // concurrent transfers of the same resource on distinct keys and file names.
                // onInputClosed strips this prefix again.
                res = "${hash}_$resForResource"

                val rrr = File(mContext!!.filesDir, res)
                WFLog.d(
                    TAG,
                    "getReceivingTask : isFileExist " + rrr.exists() + " / isChannelOpened $isChannelOpened / res $res"
                )
            }
        } else if (task == RESOURCE_WATCH) {
            // The name is the zip name of the face currently being edited for this device. With no
            // such face the name is empty, and both callbacks stop early.
            val tempId = WatchFaceDataMap.getCurrentEditWatchFace(deviceId)
            res = if (tempId != null) {
                WatchFaceSharedUtil.zip(tempId.className)
            } else {
                ""
            }
        } else if ((task == GALLERY) || (task == AREMOJI) || (task == BACKUP_GALLERY)) {
            // Gallery names keep their underscores. Only AREMOJI names have them turned into dots.
            var str = path.drop(RSRC_PATH.length + 1)
            if (task == AREMOJI) {
                str = str.replace("_", ".")
            }
            res = str
        } else if (task == OOBE) {
            // OOBE and favorite transfers use fixed file names, so at most one of each can be in
            // flight without overwriting another.
            res = WatchFaceSharedUtil.zip("watchface_full_resource")
        } else if (task == FAVORITE_WATCHFACE) {
            res = "favoriteListBnr.json"
        }
        WFLog.d(TAG, "getReceivingTask :first :  $task $res")
        return androidx.core.util.Pair(task, res)
    }

    /**
     * Called when a watch opens a channel to this device. Records where the incoming file will be
     * stored and starts receiving it into app-private storage under the resolved name. Some
     * branches close the channel or return before the receive is queued.
     */
    fun onChannelOpened(
        context: Context,
        channel: ChannelClient.Channel,
        deviceId: String
    ) {
        val path: String = channel.path
        val (task, pathRes) = getReceivingTask(path, deviceId, channel.hashCode())
        if (pathRes == null || pathRes.isEmpty()) {
            WFLog.e(
                TAG, "onChannelOpened (" + channel.hashCode() + "): Error occurred during get Path "
                        + "::Task : " + task
            )
            return
        }
        WFLog.d(
            TAG, "onChannelOpened (" + channel.hashCode() + ") : " + deviceId + "   "
                    + channel.nodeId + " / " + channel.path
        )
        // getFileStreamPath places the file directly in the app's files directory, so the name
        // must not contain a path separator.
        val fileUri = Uri.fromFile(context.getFileStreamPath(pathRes))
        when (task) {
            OOBE -> {
                WFLog.w(TAG, "onChannelOpened for OOBE")
                // A non-null OOBE Uri marks an OOBE transfer already in progress. A second OOBE
                // channel is closed instead of sharing the same file.
                if (WatchFaceDataMap.getWatchFaceOOBEResourceFileUri() == null) {
                    watchFaceChannelListener.onChannelForOOBE(true)
                    WatchFaceDataMap.setWatchFaceOOBEResourceFileUri(fileUri)
                } else {
                    WFLog.e(TAG, "onChannelOpened for OOBE fileUri not null !!!")
                    Wearable.getChannelClient(context).close(channel)
                    return
                }
            }

            RESOURCE_WATCH -> {
                WFLog.w(TAG, "onChannelOpened for RESOURCE_WATCH")
            }

            RESOURCE_EACH -> {
                WFLog.w(TAG, "onChannelOpened for RESOURCE_EACH : $pathRes")
                // 정보 저장
                resourcePathHashMap[pathRes] = fileUri
            }

            GALLERY, AREMOJI, BACKUP_GALLERY -> {
                WFLog.w(TAG, "onChannelOpened for ImageFileUri $pathRes")
                // While a gallery name is still pending, a second channel with the same name is
                // closed, so the first transfer keeps its file.
                if (galleryFileHashMap.containsKey(pathRes)) {
                    WFLog.w(TAG, "onChannelOpened ImageFileUri does not Contains $pathRes")
                    Wearable.getChannelClient(context).close(channel)
                    return
                }
                galleryFileHashMap[pathRes] = fileUri
                WFLog.w(TAG, "onChannelOpened ImageFileUri : " + fileUri.path)
            }

            FAVORITE_WATCHFACE -> {
                WFLog.d(TAG, "onChannelOpened, is favorite list backup : $pathRes")
                // Any earlier backup file is deleted before receiving. If deleteFile reports
                // failure, the method returns before the receive is queued.
                favoriteListBackupUri = fileUri
                if (fileUri.path?.isNotEmpty() == true && !SharedFileUtils.deleteFile(fileUri.path)) {
                    WFLog.w(TAG, "onChannelOpened favorite list backup - delete file fail")
                    return
                }
            }

            else -> {
                WFLog.e(TAG, "onChannelOpened :: should Not be Here")
            }
        }

        // With an unbounded queue, a ThreadPoolExecutor grows past its single core thread only
        // when the queue rejects work, so queued receive calls run one after another.
        if (executorService == null) {
            executorService = ThreadPoolExecutor(
                1,
                3,
                60L,
                TimeUnit.SECONDS,
                LinkedBlockingDeque()
            )
        }
        // Exceptions thrown while getting the client or starting the receive are only logged. The
        // recorded map entry stays until onInputClosed consumes it.
        executorService!!.execute {
            try {
                val channelClient = Wearable.getChannelClient(context)
                channelClient.receiveFile(channel, fileUri, false)
            } catch (he: Exception) {
                WFLog.w(
                    TAG,
                    "onChannelOpened :: Error occurred during get Channel Client"
                )
            }
        }
    }

    /**
     * Called when the sending side finishes. Resolves the channel again, looks up and consumes the
     * recorded destination, and closes the channel. A missing, absent or zero-length file ends the
     * call, and releases the OOBE flag when the task is OOBE. Otherwise the file is dispatched by
     * task.
     */
    fun onInputClosed(
        context: Context,
        channel: ChannelClient.Channel,
        deviceId: String,
        state: Int
    ) {
        val path: String = channel.path
        // Passes the same channel hash as onChannelOpened, so RESOURCE_EACH names carry the
        // identical "hash_resource" key.
        val (task, pathRes) = getReceivingTask(path, deviceId, channel.hashCode(), false)
        if (pathRes == null || pathRes.isEmpty()) {
            WFLog.e(
                TAG, "onInputClosed (" + channel.hashCode() + "): " + ": Error occurred during get Path("
                        + deviceId + "):: Task : " + task
            )
            return
        }
        // Looked up before the channel is closed. Because the lookup removes map entries, a second
        // close for the same name finds an empty path.
        val filePath: String? = getUriSource(task, pathRes)
        val channelClient = Wearable.getChannelClient(context)
        channelClient.close(channel)

        WFLog.w(
            TAG, "onInputClosed (" + channel.hashCode() + "): : "
                    + deviceId + " / " + task + " / " + channel.path
        )
        // Every early return below resets the OOBE flag, so a failed OOBE transfer does not block
        // the next OOBE channel.
        if (filePath.isNullOrEmpty()) {
            WFLog.e(TAG, "onInputClosed :,  received data is empty !!!")
            releaseOOBEState(task)
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            WFLog.e(TAG, "onInputClosed : , received data File is not Exist !!!")
            releaseOOBEState(task)
            return
        }
        WFLog.w(
            TAG, "onInputClosed (" + channel.hashCode() + "):Received File : "
                    + pathRes + " (" + file.length() + " bytes)"
        )
        if (file.length() == 0.toLong()) {
            WFLog.e(TAG, "onInputClosed :, received data File is Empty !!!")
            releaseOOBEState(task)
            return
        }

        when (task) {
            OOBE -> {
                WFLog.d(TAG, "onInputClosed for OOBE")
                // Decompression is skipped once the resource transfer is flagged complete. The
                // OOBE flag is still cleared afterwards in both cases.
                if (!WatchFaceTransportingCache.WATCHFACE_RESOURCE_TRANSFER_COMPLETE) {
                    watchFaceChannelListener.decompressOOBEResourceFromChannel(
                        channel,
                        filePath,
                        deviceId
                    )
                }
                watchFaceChannelListener.onChannelForOOBE(false)
                WatchFaceDataMap.setWatchFaceOOBEResourceFileUri(null)
            }

            RESOURCE_WATCH -> {
                WFLog.d(TAG, "onInputClosed for RESOURCE_WATCH")
                // The received zip itself is not used here. Instead, every file in the files
                // directory whose name contains the watch face package string and ends in ".zip"
                // is reported, with the class name taken as the text before ".zip".
                val pathName = context.filesDir.path
                val filep = File(pathName)
                if (!filep.isDirectory) {
                    return
                }
                val files = filep.list() ?: return
                for (f in files) {
                    if (f.contains(WATCHFACE_RSC_STRING) && f.endsWith(".zip")) {
                        WFLog.d(TAG, "onInputClosed : $f")
                        val className = f.substring(0, f.indexOf(".zip"))
                        watchFaceChannelListener.onFileReceived(
                            channel,
                            className,
                            mContext!!.filesDir.path + File.separator + f,
                            deviceId
                        )
                    }
                }
            }

            RESOURCE_EACH -> {
                // pathName is the resource name without the channel hash prefix
                val pathName = pathRes.replace((channel.hashCode()).toString() + "_", "")
                // The class name may be null for an unknown resource. An empty string is passed
                // instead.
                val className: String? = WatchFaceDataMap.getClassNameForResource(pathName)
                watchFaceChannelListener.onFileReceived(
                    channel,
                    pathName,
                    className.orEmpty(),
                    filePath,
                    deviceId
                )
            }

            GALLERY, AREMOJI, BACKUP_GALLERY -> {
                // If reading fails, null is passed to checkDataType and the save still proceeds.
                var bytes: ByteArray? = null
                try {
                    bytes = SharedFileUtils.getBytesFromFile(file)
                } catch (e: Exception) {
                    WFLog.e(TAG, "onInputClosed, Error getting image data")
                    e.printStackTrace()
                }
                // The suffix from checkDataType is appended to the received name to form the saved
                // gallery file name.
                val fileName = pathRes + WatchFaceFunctionUtil.checkDataType(bytes)
                watchFaceChannelListener.saveGalleryImage(filePath, fileName, deviceId)
            }

            FAVORITE_WATCHFACE -> {
                WFLog.d(TAG, "onInputClosed, is favorite list backup : " + file.absolutePath)
                var target = WatchFaceSharedUtil.getWatchFaceFolderPath(
                    mContext,
                    deviceId
                ) + pathRes
                WFLog.d(TAG, "onInputClosed, is favorite list backup target : $target")
                // The copy result is sent to the device whether or not the copy succeeded. The
                // listeners that follow run only on success.
                val result = SharedFileUtils.copyFile(file.absolutePath, target)
                watchFaceChannelListener.sendSYSUIMessage(deviceId, result)
                val isRequestFromWithoutReset =
                    WatchFaceSharedUtil.isRequestFromWithoutReset(context)
                WFLog.d(
                    TAG,
                    "onInputClosed, is favorite list backup target : $target" +
                            ", copy result : $result" +
                            ", phoneSwitching : $isRequestFromWithoutReset"
                )
                if (result) {
                    watchFaceChannelListener.onReceiveFavoriteBnRList(
                        deviceId
                    )
                    // This branch runs only when the flag is set, which the log calls phone
                    // switching. The flag is cleared only when the read backup list is non-empty,
                    // so an empty list leaves it set for the next transfer.
                    if (isRequestFromWithoutReset) {
                        val favoriteOrderList =
                            WatchFaceBnRUtil.readFavoriteBnR(context, deviceId)
                        if (!favoriteOrderList.isNullOrEmpty()) {
                            WatchFaceSharedUtil.updateRequestFromWithoutReset(context, false)
                            val syncResourceRequestSender =
                                SyncResourceRequestSender(mContext!!)
                            syncResourceRequestSender.send(
                                deviceId,
                                WatchFaceBnRUtil.convertDataSyncList(favoriteOrderList)
                            )
                            val isFavoriteOrderUpdateToPreference =
                                updateFavoriteOrderListIntoDB(favoriteOrderList, deviceId)
                            watchFaceChannelListener.updateOrderTypeFromFavoriteBnrList(
                                deviceId, isFavoriteOrderUpdateToPreference
                            )
                        } else {
                            WFLog.e(
                                TAG,
                                "onInputClosed favorite order list is empty when phone switching!!"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a WatchFaceOrderList from a backup list and stores it for the device. Entries whose
     * component package, the text before the first '/', belongs to a default system face are
     * dropped first. For example, "pkg.a/pkg.a.Face" is matched on "pkg.a". Returns false when
     * nothing is left or the first entry's order type does not convert, otherwise whatever
     * setWatchFaceOrderList returns.
     */
    private fun updateFavoriteOrderListIntoDB(
        orderList: ArrayList<FavoriteListBnR>,
        deviceId: String
    ): Boolean {
        val defaultSystemWatchFace = DefaultSystemWatchFace.list.map {
            it.packageName
        }
        val filteredOrderList = orderList.filterNot { orderBnr ->
            defaultSystemWatchFace.contains(orderBnr.component?.split('/')?.get(0))
        }
        val favoriteList = ArrayList(filteredOrderList)

        WFLog.d(TAG, "updateFavoriteOrderListIntoDB: favoriteList : $favoriteList")
        if (favoriteList.isNotEmpty()) {
            // The order type of the whole list is taken from its first remaining entry only.
            val orderType = convertOrderTypeToString(favoriteList[0].order_type)
            if (orderType != null) {
                val orderList = WatchFaceOrderList(
                    WatchFaceOrderType = orderType
                )
                if (favoriteList.size > 1) {
                    favoriteList.sortBy {
                        it.order
                    }
                }

                // Favorite ids are added in ascending order value. Entries with a null id are
                // skipped, and the id hash map is rebuilt only after all ids are added.
                favoriteList.forEach { order ->
                    order.favorite_id?.let { orderList.addFavoriteIdOrderList(it.toInt()) }
                }
                orderList.updateFavoriteIdHashMap()
                return WatchFaceDataMap.setWatchFaceOrderList(orderList, deviceId)
            }
        }
        return false
    }

    /**
     * Clears the in-progress OOBE state set in onChannelOpened. Has no effect for other tasks.
     */
    private fun releaseOOBEState(task: Int) {
        if (task == OOBE) {
            watchFaceChannelListener.onChannelForOOBE(false)
            WatchFaceDataMap.setWatchFaceOOBEResourceFileUri(null)
        }
    }

    /**
     * Only the first context is kept. Later calls leave mContext unchanged.
     */
    fun setContext(context: Context) {
        if (mContext == null) {
            mContext = WeakReference(context).get()
        }
    }

    companion object {
        const val TAG: String = "WatchFaceChannelReceiver"

        /** The characters of a channel path that name its task. */
        fun isLetterOrUnderscore(c: Char): Boolean = c.isLetter() || c == '_'
        private const val HOME_PATH = "/w_watchface_home/watchface"
        /**
         * These maps and the backup Uri belong to the companion, so every receiver instance shares
         * them. An entry is written when a channel opens and removed when its input closes.
         */
        private val resourcePathHashMap = HashMap<String, Uri>()
        private val galleryFileHashMap = HashMap<String, Uri>()
        private var favoriteListBackupUri: Uri? = null
        private const val RSRC_PATH: String = "/w_module_watchface/device_channel"
        private const val PREFIX_GALLERY = "extended_wallpaper_"
        private const val PREFIX_OOBE = "_oobe"
        private const val PREFIX_TEMP = "temp_gallery_"
        private const val PREFIX_BNR_TEMP = "backup_temp_gallery_"
        private const val PREFIX_BNR_GALLERY = "backup_extended_wallpaper_"
        private const val PREFIX_AVATAR = "avatarsticker_d_"
        private const val BACKUP = "backup_"
        private const val RESOURCE_EACH = 2
        private const val RESOURCE_WATCH = 1 // get from watchface.zip
        private const val GALLERY = 3
        private const val OOBE = 0
        private const val AREMOJI = 4
        private const val FAVORITE_WATCHFACE = 5
        private const val BACKUP_GALLERY = 6
        private const val WATCHFACE_RSC_STRING = "com.samsung.android.watch.watchface"

        /**
         * True only while a key equal to the given name is recorded in the resource map, that is,
         * between channel open and input close.
         */
        fun isReceivingViaChannel(packageName: String): Boolean {
            val isOOBE = resourcePathHashMap.keys.contains(packageName)
            WFLog.d(TAG, "isReceivingViaChannel $packageName, $isOOBE")
            return isOOBE
        }

        /**
         * Keys are compared with the filtered path text, which keeps only letters and underscores,
         * so numbered names such as "extended_wallpaper_7" match their prefix exactly.
         */
        private val pathMap: Map<String, Int> = mapOf(
            PREFIX_OOBE to OOBE,
            "" to RESOURCE_WATCH,
            PREFIX_TEMP to GALLERY,
            PREFIX_GALLERY to GALLERY,
            PREFIX_AVATAR to AREMOJI,
            PREFIX_BNR_TEMP to BACKUP_GALLERY,
            PREFIX_BNR_GALLERY to BACKUP_GALLERY
        )
    }
}
