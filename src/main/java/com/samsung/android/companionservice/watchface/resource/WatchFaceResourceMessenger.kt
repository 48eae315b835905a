/*
 * Connects the phone to a paired watch for watch-face resources. It receives messages, channel
 * files and transfer results from the watch, and it sends back requests, gallery images, backups,
 * AR emoji and customization data. After the constructor, init() must run before any other call,
 * because it builds the channel receiver, the resource transporter and the Wi-Fi Direct helper
 * held in lateinit fields, and it hands the shared caches to the worker builder. Incoming messages
 * enter through onMessageReceived, and channel files arrive through the listener callbacks. Wi-Fi
 * transfers run as jobs on the WifiDirectDataJobLauncher, and every completion or fallback path
 * calls finishThenLaunchNext with the job's name so the launcher can start the next job. Gallery
 * pairing, emoji progress and pending backups live in watchFaceFileDataCacheHelper,
 * emojiTransferStatusHelper and WatchFaceTransportingCache, and results reach the UI through
 * transferStatusListener.
 */
package com.samsung.android.companionservice.watchface.resource

import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.watchface.data.AutoSyncData
import com.samsung.android.companionservice.watchface.filetransfer.OnWatchFaceChannelListener
import com.samsung.android.companionservice.watchface.filetransfer.channel.WatchFaceChannelReceiver
import com.samsung.android.companionservice.watchface.filetransfer.channel.sender.ChannelAREmojiDataSender
import com.samsung.android.companionservice.watchface.filetransfer.channel.sender.ChannelWatchFaceManagerDataSender
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectConnector
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMapFactory
import com.samsung.android.companionservice.watchface.manager.data.EmojiFileTransferStatusHelper
import com.samsung.android.companionservice.watchface.manager.data.WatchFaceFileDataCacheHelper
import com.samsung.android.companionservice.watchface.message.sender.customize.BtTransferRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.CustomizeMessageSender
import com.samsung.android.companionservice.watchface.message.sender.customize.GalleryImageAddChannelRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.GalleryImageAddRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.GalleryImageDeleteRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.GalleryImageListAddRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.ModifiedResourceResponseSender
import com.samsung.android.companionservice.watchface.message.sender.customize.ResourceRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.RestoreRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.SyncResourceRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.WatchFaceManagerSyncRequestSender
import com.samsung.android.companionservice.watchface.message.sender.customize.WifiFlagRequestSender
import com.samsung.android.companionservice.watchface.resource.data.GalleryImagesCache
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceDataMapFavoriteExtension
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceListCacheForFOTA
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.resource.job.AREmojiResourceTransferJob
import com.samsung.android.companionservice.watchface.resource.job.BackUpResourceReceivingJob
import com.samsung.android.companionservice.watchface.resource.job.CustomizedResourceSendingJob
import com.samsung.android.companionservice.watchface.resource.job.GalleryResourceTransferJob
import com.samsung.android.companionservice.watchface.resource.job.RestoreResourceSendingJob
import com.samsung.android.companionservice.watchface.resource.job.WifiDirectDataJobLauncher
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener
import com.samsung.android.companionservice.watchface.resource.oobe.OOBEResourceListener
import com.samsung.android.companionservice.watchface.resource.worker.ResourceWorkerBuilder
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceDumpUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.companionservice.watchface.util.WatchFaceWifiDirectUtil
import com.samsung.android.companionservice.watchface.util.isWIFIType
import com.samsung.android.companionservice.watchface.watchfacemanager.WatchFaceManagerSyncCache
import com.samsung.android.companionservice.watchface.watchfacemanager.WatchFaceManagerSyncHelper
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.utils.isPortraitResource
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The constructor only stores its arguments. ownScope defaults to the passed scope and is the
 * scope this class exposes as a CoroutineScopeOwner, the receiver of the inBackground blocks
 * below.
 */
class WatchFaceResourceMessenger(
    val context: Context,
    scope: CoroutineScope,
    private val jobLauncher: WifiDirectDataJobLauncher,
    val transferStatusListener: WatchfaceTransportStatusListener,
    override val ownScope: CoroutineScope = scope
) : IWatchFaceResourceEventListener, OnWatchFaceChannelListener, CoroutineScopeOwner {

    companion object {
        const val TAG = "WatchFaceResourceMessenger"
        /**
         * Prefixes passed to WFLog to mark AR emoji lines and customization lines.
         */
        private const val AR_TAG = "[AR_WF]_"
        private const val CUS_TAG = "[CUS]_"
    }

    /**
     * Sends the system UI responses. It gets its context and message path only in init(), so
     * sendSYSUIMessage depends on init() having run.
     */
    private val watchFaceSysUIMessageSender = WatchFaceMessageSender()
    /**
     * Assigned in init(). Reading this or the other lateinit fields before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var watchFaceChannelReceiver: WatchFaceChannelReceiver
    /**
     * Shared with the worker builder and the backup job. It pairs a channel gallery request with
     * its received file by the name without extension, and it holds sending paths and backup
     * entries.
     */
    private val watchFaceFileDataCacheHelper = WatchFaceFileDataCacheHelper()
    private lateinit var watchFaceResourceTransporter: WatchFaceResourceTransporter
    /**
     * Shared with the worker builder. Keeps the sending status of each sticker and the
     * isTransferResponseReceived flag, which decides when an AR emoji completion reaches the UI.
     */
    private val emojiTransferStatusHelper = EmojiFileTransferStatusHelper()
    private lateinit var wifiDirectDataHelper: WifiDirectDataHelper
    /**
     * Creates the worker for every msgId that onMessageReceived does not handle itself. init()
     * gives it this messenger and the shared helpers.
     */
    private var resourceWorkerBuilder = ResourceWorkerBuilder()

    /**
     * While this is null, every OOBE notice in this class is dropped by the safe calls.
     */
    var oobeResourceListener: OOBEResourceListener? = null

    private fun createWatchFaceChannelReceiver(): WatchFaceChannelReceiver {
        return WatchFaceChannelReceiver(this)
    }

    /**
     * The transporter gets this messenger as its event listener, so its channel events come back
     * to the callbacks of this class.
     */
    private fun createWatchFaceResourceTransporter(channelReceiver: WatchFaceChannelReceiver): WatchFaceResourceTransporter {
        val transporter = WatchFaceResourceTransporter(channelReceiver)
        transporter.apply {
            setContext(this@WatchFaceResourceMessenger.context)
            setEventRequest(this@WatchFaceResourceMessenger.context, this@WatchFaceResourceMessenger)
        }
        return transporter
    }

    /**
     * The helper gets this messenger as its listener, so Wi-Fi Direct results return to the
     * IWatchFaceResourceEventListener methods here.
     */
    private fun createWifiDirectDataHelper(context: Context): WifiDirectDataHelper {
        val wifiDirectConnector = WifiDirectConnector(context)
        return WifiDirectDataHelper(context, wifiDirectConnector, this)
    }

    fun init(): WatchFaceResourceMessenger {
        // The receiver is built first because the transporter takes it as its constructor
        // argument.
        watchFaceChannelReceiver = createWatchFaceChannelReceiver()
        watchFaceResourceTransporter = createWatchFaceResourceTransporter(watchFaceChannelReceiver)

        // Resets state held in WatchFaceTransportingCache and ChannelWatchFaceManagerDataSender,
        // so a new init() starts from cleared caches.
        WatchFaceTransportingCache.clearResourceVersion()
        initWatchfaceMessageSender(context)
        ChannelWatchFaceManagerDataSender.clear()

        // Must be assigned before the builder block below reads it. Reading the lateinit field any
        // earlier would throw.
        wifiDirectDataHelper = createWifiDirectDataHelper(context)

        resourceWorkerBuilder.apply {
            setWatchFaceResourceEventListener(this@WatchFaceResourceMessenger)
            setWatchFaceFileDataCacheHelper(this@WatchFaceResourceMessenger.watchFaceFileDataCacheHelper)
            setWifiDirectDataHelper(this@WatchFaceResourceMessenger.wifiDirectDataHelper)
            setEmojiTransferStatusHelper(this@WatchFaceResourceMessenger.emojiTransferStatusHelper)
            setWatchfaceTransportStatusListener(this@WatchFaceResourceMessenger.transferStatusListener)
        }

        return this
    }

    /**
     * Cuts the name at its first dot by removing that tail through text replacement. "photo.jpg"
     * gives extension ".jpg" and returns "photo". "a.b.jpg" gives ".b.jpg" and returns "a". A name
     * without a dot comes back unchanged. The result is the key of the received-file cache.
     */
    private fun getFileName(fileNameAndExtension: String): String {
        return if (fileNameAndExtension.contains('.')) {
            val extension = fileNameAndExtension.substring(fileNameAndExtension.indexOf(".", 0))
            fileNameAndExtension.replace(extension, "")
        } else {
            fileNameAndExtension
        }
    }

    /**
     * sendSYSUIMessage uses the message path set here for every system UI response.
     */
    private fun initWatchfaceMessageSender(context: Context) {
        watchFaceSysUIMessageSender.also {
            it.setContext(context)
            it.setMessagePath("/w_watchface_home/watchface/msg")
        }
    }

    /**
     * Saves one gallery image from a DataMap and then ends its pending cache entry. The map may
     * come straight from the watch, or it may be one that handleGalleryImageOnChannelRequest or
     * saveGalleryImage completed with the file bytes under "data". A favorite id of -1 is replaced
     * by the default favorite for the package, class and device.
     */
    private fun handleGalleryAddRequest(config: DataMap, deviceID: String) {
        WFLog.w(TAG, CUS_TAG, "handleGalleryAddRequest : $config")
        val extension = WatchFaceDataMapFavoriteExtension
        val packageName = extension.getPackageName(config)
        val className = extension.getClassName(config)
        val fileName = extension.getFileName(config)
        val favoriteId = extension.getFavoriteId(config)
        val imageFileData = extension.getResourceData(config)
        WFLog.d(TAG, CUS_TAG,
                "handleGalleryAddRequest : packageName : $favoriteId / $fileName / $packageName / $className")

        val id = if (favoriteId == -1) {
            WatchFaceFunctionUtil.getDefaultFavoriteId(packageName, className, deviceID)
        } else {
            favoriteId
        }

        // Each name becomes part of a file path, so a name that contains a directory part or
        // equals ".." stops the request before anything is written. See isPlainName.
        if (!isPlainName(fileName) || !isPlainName(packageName) || !isPlainName(className)) {
            WFLog.e(TAG, "handleGalleryAddRequest invalid name $fileName")
            return
        }

        val folderPath = WatchFaceFolderUtil.getGalleryFolderPath(packageName, className, id)

        // Without image bytes nothing is saved, but the cache entry is still removed and the
        // listener is still told about the add.
        if (imageFileData != null) {
            WatchFaceFileUtil.saveImageFile(context, fileName, imageFileData, deviceID, folderPath)
        } else {
            WFLog.e(TAG, "handleGalleryAddRequest Data is null $fileName")
        }

        // Removing the entry by the name without extension ends the pairing, so a later file with
        // the same name starts a new pair.
        if (watchFaceFileDataCacheHelper.isReceivedFileContained(getFileName(fileName))) {
            watchFaceFileDataCacheHelper.removeReceivedFileDataMap(getFileName(fileName))
        }

        transferStatusListener.onGalleryImageAddRequest(packageName, className, fileName)
    }

    /**
     * Handles the request half of the channel handshake for one gallery image. The watch sends the
     * request and the file separately, in either order, and both are keyed by the file name
     * without extension. If the request comes first, its config is cached and saveGalleryImage
     * completes it when the file lands. If the file came first, its cached savedPath is read here
     * and the image is stored at once. An empty file name does nothing.
     */
    private fun handleGalleryImageOnChannelRequest(config: DataMap, deviceID: String) {
        val extension = WatchFaceDataMapFavoriteExtension
        val packageName = extension.getPackageName(config)
        val className = extension.getClassName(config)
        val favoriteId = extension.getFavoriteId(config)
        val fileName = extension.getFileName(config)

        WFLog.w(TAG, CUS_TAG,
                "handleGalleryImageOnChannelRequest : $favoriteId / $fileName / $packageName / $className")
        // A copy of config, so the cached entry or the map passed on can take the "data" bytes
        // without changing the caller's map.
        val dataMap = DataMap()
        dataMap.putAll(config)
        if (fileName.isNotEmpty()) {
            val fileNameOnly = getFileName(fileName)
            if (!watchFaceFileDataCacheHelper.isReceivedFileContained(fileNameOnly)) {
                WFLog.d(TAG,
                        CUS_TAG,
                        "handleGalleryImageOnChannelRequest : put Hash $fileName")
                watchFaceFileDataCacheHelper.setReceivedFileDataMap(fileNameOnly, dataMap)
            } else {
                // An entry found here was put there by saveGalleryImage, which stores only
                // "savedPath". An entry without a path is dropped so the next arrival starts over.
                val cachedData = watchFaceFileDataCacheHelper.getReceivedFileDataMap(fileNameOnly)
                val filePath = cachedData?.getString("savedPath") ?: ""
                if (filePath.isEmpty()) {
                    watchFaceFileDataCacheHelper.removeReceivedFileDataMap(fileNameOnly)
                    WFLog.w(TAG, CUS_TAG, "handleGalleryImageOnChannelRequest : path is not exist")
                } else {
                    try {
                        // A null read throws at the !!. Like any other read error, it is only
                        // logged by the catch below, and the cache entry stays.
                        val data = SharedFileUtils.getBytesFromFile(File(filePath))!!
                        dataMap.putByteArray("data", data)
                        // Backup files keep the prefix in transit. "backup_img1.jpg" is saved as
                        // "img1.jpg", and saveBackUpImage then removes the key "backup_img1" that
                        // was matched here.
                        if (fileName.startsWith("backup_")) {
                            WFLog.e(TAG, "handleGalleryImageOnChannelRequest : call backupdata Save ")
                            saveBackUpImage(
                                fileName.replace("backup_", ""),
                                data,
                                packageName,
                                className,
                                favoriteId,
                                deviceID
                            )
                        } else {
                            WFLog.e(TAG, "handleGalleryImageOnChannelRequest : call handleGalleryAddRequest ")
                            handleGalleryAddRequest(dataMap, deviceID)
                        }
                    } catch (e: Exception) {
                        WFLog.e(TAG, "handleGalleryImageOnChannelRequest : Error occurred during getDataFile")
                    }
                }
            }
        }
    }

    /**
     * Channel files that are known only by class are not unpacked. The channel is just closed
     * inside inBackground.
     */
    override fun onFileReceived(channel: ChannelClient.Channel, className: String, path: String, deviceID: String) {
        inBackground {
            WFLog.w(TAG, CUS_TAG, "onFileReceived :: $className / $path / $deviceID")
            closeChannelClient(channel)
        }
    }

    /**
     * Unpacks a received resource zip when the new version, read from WatchFaceDataMap by package
     * name, differs from the version stored for this device, package and class. The received file
     * is deleted and the channel is closed on both paths.
     */
    override fun onFileReceived(
        channel: ChannelClient.Channel,
        packageName: String,
        className: String,
        path: String,
        deviceID: String
    ) {
        WFLog.w(TAG, CUS_TAG, "onFileReceived2 :: $path")
        inBackground {
            val storedVersion = WatchFaceResourceUtil.getResourceVersion(
                context,
                deviceID, packageName, className)
            val newVersion = WatchFaceDataMap.getVersionInfoForResource(packageName)
            WFLog.w(TAG, CUS_TAG, "onFileReceived2 :: $className newVersion : $newVersion  storedVersion : $storedVersion")
            // Equal versions mean the resource is already in place, so the file is discarded
            // without unpacking.
            if (storedVersion != newVersion) {
                val isSuccess = WatchFaceCompressUtil.decompressResourceZipFile(
                    context,
                    deviceID, path, packageName, className, newVersion.toString()
                )
                if (isSuccess) {
                    // On success the version is recorded, the update is queued for
                    // getWatchFaceResourceUpdate, and the OOBE listener hears of one resource.
                    WatchFaceDataMap.setWatchFaceVersion(packageName, className, newVersion, deviceID)
                    addResourceUpdate(packageName, className, newVersion)

                    oobeResourceListener?.onReceiveOneResource(deviceID, packageName)

                    val editWatchFace = WatchFaceDataMap.getCurrentEditWatchFace(deviceID)
                    if (editWatchFace != null) {
                        val currentEditWfClassName = editWatchFace.className
                        WFLog.d(TAG, CUS_TAG, "onFileReceived2 ::  current edit watchFace is  $currentEditWfClassName")
                        // The status listener is told only when the received class matches the
                        // face being edited, compared ignoring case.
                        if (className.equals(currentEditWfClassName, true)) {
                            transferStatusListener.onResourceFileReceived(packageName, className)
                            WFLog.d(TAG, CUS_TAG, "onFileReceived2 :: listener to mIWatchFaceEventListener")
                        }
                    } else {
                        WFLog.e(TAG, "onFileReceived :: error currentWf null")
                    }
                } else {
                    // A failed unpack records version 0 for this face instead of the new version.
                    WatchFaceDataMap.setWatchFaceVersion(packageName, className, 0, deviceID)
                    WFLog.e(TAG, "onFileReceived2 ::  error during decompress resource data")
                }
                WFLog.e(TAG, "onFileReceived2 :: Delete File after Run " + SharedFileUtils.deleteFile(path))
                closeChannelClient(channel)
            } else {
                SharedFileUtils.deleteFile(path)
                closeChannelClient(channel)
            }
        }
    }

    /**
     * Closes the channel through the Wearable ChannelClient. Any exception from getting the client
     * or from closing is caught and logged, so the caller carries on. The log text names
     * onFileReceived2 whichever method called.
     */
    fun closeChannelClient(channel: ChannelClient.Channel) {
        try {
            Wearable.getChannelClient(context).close(channel)
        } catch (e: Exception) {
            WFLog.e(
                TAG,
                "onFileReceived2 :: error occurred during close !!!".let { exceptionMessage(e, it) }
            )
        }
    }

    /**
     * Unpacks the OOBE archive inside inBackground. Only success reaches the OOBE listener, with
     * "channel" and true. The channel is closed either way.
     */
    override fun decompressOOBEResourceFromChannel(channel: ChannelClient.Channel, fileName: String, deviceId: String) {
        inBackground {
            val isSuccessDecompress = WatchFaceCompressUtil.decompressOOBEResourceZipFile(context, deviceId, fileName)
            if (isSuccessDecompress) {
                oobeResourceListener?.onReceiveAllResources(deviceId, "channel", true)
            } else {
                WFLog.e(TAG, "onFileReceived :: error during decompress resource data")
            }
            closeChannelClient(channel)
        }
    }

    /**
     * Handles the file half of the handshake begun in handleGalleryImageOnChannelRequest, and is
     * called when an image has landed at path. The key is the name cut at its first dot, as in
     * getFileName. A name without a dot makes substring throw, and the catch only logs it. If the
     * request is already cached, its map gets the bytes under "data" and the image is saved now.
     * Otherwise only the path is cached under "savedPath" for the request to find.
     */
    override fun saveGalleryImage(path: String, fileName: String, deviceId: String) {
        WFLog.d(TAG, CUS_TAG, "saveGalleryImage : $fileName")
        try {
            val dataMap = DataMap()
            if (fileName.isNotEmpty()) {
                val requestKey = fileName.replace(fileName.substring(fileName.indexOf(".", 0)), "")
                if (watchFaceFileDataCacheHelper.isReceivedFileContained(requestKey)) {
                    // A missing entry or an unreadable file throws here and ends in the catch
                    // below, with the cache left as it was.
                    val cachedReceivedData = watchFaceFileDataCacheHelper.getReceivedFileDataMap(requestKey)!!
                    val data = SharedFileUtils.getBytesFromFile(File(path))!!
                    cachedReceivedData.putByteArray("data", data)
                    if (fileName.startsWith("backup_")) {
                        WFLog.d(TAG, CUS_TAG, "saveGalleryImage : is BackupFile")
                        val extension = WatchFaceDataMapFavoriteExtension
                        saveBackUpImage(
                            fileName.replace("backup_", ""),
                            data,
                            extension.getPackageName(cachedReceivedData),
                            extension.getClassName(cachedReceivedData),
                            extension.getFavoriteId(cachedReceivedData),
                            deviceId
                        )
                    } else {
                        WFLog.d(TAG, CUS_TAG, "saveGalleryImage : is not For Backup")
                        handleGalleryAddRequest(cachedReceivedData, deviceId)
                    }
                } else {
                    WFLog.d(TAG, CUS_TAG, "saveGalleryImage : put Hash $fileName")
                    dataMap.putString("savedPath", path)
                    watchFaceFileDataCacheHelper.setReceivedFileDataMap(requestKey, dataMap)
                }
            }
        } catch (e: Exception) {
            WFLog.e(TAG, CUS_TAG, "saveGalleryImage : error :$fileName / $e")
        }
    }

    /**
     * Stores one restored backup image in its face's gallery folder and clears both cache entries
     * that tracked it. fileName arrives without the "backup_" prefix. Null data saves nothing and
     * leaves the cache unchanged.
     */
    fun saveBackUpImage(
        fileName: String,
        data: ByteArray?,
        pName: String,
        cName: String,
        fId: Int,
        deviceId: String
    ) {
        WFLog.w(TAG, "saveBackUpImage : $fileName / $pName / $fId")
        if (!isPlainName(fileName) || !isPlainName(pName) || !isPlainName(cName)) {
            WFLog.e(TAG, "saveBackUpImage : invalid name $fileName")
            return
        }
        if (data != null) {
            val folderPath = WatchFaceFolderUtil.getGalleryFolderPath(pName, cName, fId)
            WatchFaceFileUtil.saveImageFile(
                context,
                fileName,
                data,
                deviceId,
                folderPath
            )

            // The received-file key is rebuilt with the prefix, so "img1.jpg" gives "backup_img1".
            if (watchFaceFileDataCacheHelper.isReceivedFileContained("backup_" + getFileName(fileName))) {
                watchFaceFileDataCacheHelper.removeReceivedFileDataMap("backup_" + getFileName(fileName))
            }

            // The backup list is keyed by the name that WatchFaceSharedUtil.removeExtension
            // returns.
            if (watchFaceFileDataCacheHelper.isBackUpReceivedFileContained(WatchFaceSharedUtil.removeExtension(fileName))) {
                watchFaceFileDataCacheHelper.removeBackupReceiveFilePath(WatchFaceSharedUtil.removeExtension(fileName))
            }

            // When exactly one backup entry remains, the entry under "backup_reqeusted_key" is
            // read, spelled exactly as here. If it holds a key, the backup config for that key is
            // fetched and a "done" response is sent to the watch.
            if (watchFaceFileDataCacheHelper.getBackupReceivedFileNumber() == 1) {
                val cachedRequestKey = watchFaceFileDataCacheHelper.getBackupReceivedFilePath(
                    "backup_reqeusted_key"
                )
                cachedRequestKey?.let {
                    val requestData = WatchFaceDataMap.getBackupDataConfig(it)
                    sendModifiedResourceResponse(requestData, deviceId, "done", cachedRequestKey)
                }
            }
        } else {
            WFLog.e(TAG, "saveBackUpImage : data is null!!")
        }
    }

    /**
     * Finishes the gallery job on every call so the launcher can move on. The Wi-Fi helper hears
     * the result only when its current sender resource type equals the package string below.
     * Result 1 counts as success and every other value as failure.
     */
    override fun onGalleryResourceTransferCompleted(deviceId: String, result: Int) {
        val wifiResourceType = wifiDirectDataHelper.getCurrentSenderResourceType()
        WFLog.d(TAG, "onGalleryResourceTransferCompleted $deviceId , $result , $wifiResourceType")
        jobLauncher.finishThenLaunchNext("GalleryResourceTransferJob")
        if (wifiDirectDataHelper.getCurrentSenderResourceType() == "com.samsung.android.watch.watchface.myphoto") {
            val isSuccess = (result == 1)
            wifiDirectDataHelper.handleGalleryResourceTransferCompleted(
                deviceId,
                "com.samsung.android.watch.watchface.myphoto",
                "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService",
                isSuccess
            )
        }
    }

    override fun onReceiveFavoriteBnRList(deviceId: String) {
        WFLog.d(TAG, "onReceiveFavoriteBnRList $deviceId")
    }

    /**
     * Sends one gallery image to the watch by the method stored for this device under
     * "myphoto_method_type". Portrait resources are folders: they are compressed first, and the
     * zip name and path replace the originals, while a failed compression sends nothing. "channel"
     * and "wifiDirect" both go by channel request, and any other value, null included, goes as a
     * data item. deviceId must not be null on either path, or the !! throws.
     */
    fun requestGalleryImageAddRequest(
        packageName: String,
        className: String,
        favoriteId: Int,
        fileName: String,
        filePath: String,
        deviceId: String?
    ) {
        WFLog.d(TAG, CUS_TAG, "requestGalleryImageAddRequest $packageName")
        var compressFileName = fileName
        var compressFilePath = filePath

        if (fileName.isPortraitResource) {
            if (!WatchFaceCompressUtil.compressFolder(filePath)) {
                WFLog.e(TAG, CUS_TAG, "requestGalleryImageAddRequest compress Failed!")
                return
            }
            compressFileName = WatchFaceSharedUtil.zip(fileName)
            compressFilePath = WatchFaceCompressUtil.getCompressTargetPath(File(filePath))
        } else {
            WFLog.d(TAG, CUS_TAG, "requestGalleryImageAddRequest filePath $filePath")
        }

        val fileSendingMethod = checkFileSendingMethodData(deviceId)
        WFLog.d(TAG, CUS_TAG, "requestGalleryImageAddRequest method >> $fileSendingMethod")
        if (fileSendingMethod == "channel" || fileSendingMethod == "wifiDirect") {
            requestGalleryImageOnChannel(
                packageName,
                className,
                favoriteId,
                compressFileName,
                compressFilePath,
                deviceId!!
            )
        } else {
            requestGalleryImageOnDataItem(
                packageName,
                className,
                compressFileName,
                compressFilePath,
                deviceId!!
            )
        }
    }

    /**
     * Asks the watch to open a channel for the image. The path is cached under the file name only
     * after the message is sent, so the later channel send can find it. A failed send caches
     * nothing.
     */
    override fun requestGalleryImageOnChannel(
        packageName: String,
        className: String,
        favoriteId: Int,
        fileName: String,
        filePath: String,
        deviceId: String
    ) {
            GalleryImageAddChannelRequestSender(
                context,
                object : WatchFaceMessageSender.OnSentListener {
                    override fun onResult(isSuccess: Boolean) {
                        WFLog.d(TAG, "requestGalleryImageOnChannel onResult $isSuccess : $fileName, $deviceId")
                        if (isSuccess) {
                            watchFaceFileDataCacheHelper.setSendingFilePath(fileName, filePath)
                        }
                    }
                }
            ).send(deviceId, packageName, className, favoriteId, fileName, filePath)
    }

    /**
     * Passes the names and path to GalleryImageAddRequestSender. Nothing is cached here.
     */
    override fun requestGalleryImageOnDataItem(
        packageName: String,
        className: String,
        fileName: String,
        filePath: String,
        deviceId: String
    ) {
            GalleryImageAddRequestSender(context).send(deviceId, packageName, className, fileName, filePath)
    }

    /**
     * Request gallery Image on WifiDirect
     */
    fun requestGalleryImageOnWifiDirect(
        packageName: String,
        className: String,
        favoriteId: Int,
        fileList: List<String>,
        deviceId: String
    ) {
        // Only the "wifiDirect" method, compared ignoring case, goes on. Any other method reports
        // result 0 for the favorite at once and sends nothing.
        WFLog.d(TAG, CUS_TAG, "requestGalleryImageOnWifiDirect")

        val fileSendingMethod = checkFileSendingMethodData(deviceId)
        if (!"wifiDirect".equals(fileSendingMethod, true)) {
            transferStatusListener.onGalleryImageListAdded(favoriteId, 0)
            return
        }

        // The shared list is emptied and replaced by a new list holding fileList. Both casts need
        // fileList to be an ArrayList at run time; any other List throws ClassCastException.
        GalleryImagesCache.apply {
            galleryImageList?.clear()
            galleryImageList = ArrayList()
            galleryImageList?.addAll(fileList as ArrayList<String>)
        }

        val sender = GalleryImageListAddRequestSender(context)
        sender.send(deviceId, packageName, className, favoriteId, fileList as ArrayList<String>)
    }

    /**
     * Records a sending path in the external cache dir for each image, then requests a channel for
     * one image. The sending cache is cleared whenever it already holds a path, so after the loop
     * it holds only the last image. That last name and path are what requestGalleryImageOnChannel
     * receives; for ["a.jpg", "b.jpg"] only b.jpg is requested.
     */
    override fun requestGalleryImagesOnChannel(
        pn: String,
        cn: String,
        fId: Int,
        deviceID: String,
        images: ArrayList<String>
    ) {
        WFLog.d(TAG, "requestGalleryImagesOnChannel $fId")
        // An empty list returns before the cache is touched.
        if (images.isEmpty()) {
            WFLog.e(TAG, "requestGalleryImagesOnChannel image is not exist ")
            return
        }

        var targetImageName = ""
        var targetFilePath = ""
        for (fileName in images) {
            targetImageName = fileName
            targetFilePath = "${context.externalCacheDir}${File.separator}$targetImageName"
            if (watchFaceFileDataCacheHelper.getSendingFileNumber() > 0) {
                watchFaceFileDataCacheHelper.clearSendingCache()
            }
            watchFaceFileDataCacheHelper.setSendingFilePath(targetImageName, targetFilePath)
        }

        requestGalleryImageOnChannel(
            pn,
            cn,
            fId,
            targetImageName,
            targetFilePath,
            deviceID
        )
    }

    /**
     * Sends one delete message. Nothing is cached or awaited.
     */
    fun requestGalleryImageDeleteRequest(
        packageName: String,
        className: String,
        favoriteId: Int,
        fileName: String,
        deviceId: String
    ) {
        GalleryImageDeleteRequestSender(context).send(deviceId, packageName, className, favoriteId, fileName)
    }

    /**
     * Send request if selected reserved list via WifiDirect protocol
     */
    override fun requestGalleryResourceTransferViaWIFI(
        deviceId: String,
        packageName: String,
        className: String,
        favoriteId: Int,
        images: ArrayList<String>
    ) {
        WFLog.d(TAG, "requestGalleryResourceTransferViaWIFI $deviceId , $packageName")
        // The block runs when the launcher starts the job. It stores the favorite id in the Wi-Fi
        // helper, sends the image list, and asks the watch to raise its Wi-Fi flag for this face.
        // The job is finished later by notifyGalleryImageListAdded on result 0, or by
        // onGalleryResourceTransferCompleted.
        val result = jobLauncher.launchJob(
            GalleryResourceTransferJob {
                WFLog.d(TAG, "run GalleryResourceTransferJob")
                wifiDirectDataHelper.setFavoriteId(favoriteId)
                GalleryImageListAddRequestSender(context).send(deviceId, packageName, className,
                    favoriteId, images)
                requestWifiFlagToWatch(deviceId, true, packageName, className)
            })
        WFLog.d(TAG, "requestGalleryResourceTransferViaWIFI job launch result: $result")
    }

    /**
     * Queues a job that receives backup resources of the given type; a null config queues nothing.
     * When the job reports it has processed, its listener sends the modified-resource response,
     * which also finishes the job for types that are not Wi-Fi.
     */
    override fun requestModifiedResource(
        config: DataMap?,
        deviceId: String,
        type: String,
        key: String
    ) {
        WFLog.d(TAG, "requestModifiedResource() receive on $type")
        if (config == null) {
            return
        }

        val jobListener = object : BackUpResourceReceivingJob.JobProcessorListener {
            override fun onJobProcessed(config: DataMap, deviceId: String, connectionType: String, key: String) {
                WFLog.d(TAG, "requestModifiedResource - onJobProcessed $config, $connectionType")
                sendModifiedResourceResponse(config, deviceId, connectionType, key)
            }
        }

        val job = BackUpResourceReceivingJob(
            wifiDirectDataHelper,
            watchFaceFileDataCacheHelper,
            deviceId,
            type,
            key,
            config,
            jobListener
        )

        val result = jobLauncher.launchJob(job)
        WFLog.d(TAG, "requestModifiedResource job launch result: $result")
    }

    /**
     * Wi-Fi types leave the backup job running here, so something else must finish it. Every other
     * type finishes the job before the response is sent. The send result is only logged.
     */
    override fun sendModifiedResourceResponse(
        config: DataMap?,
        deviceId: String,
        type: String,
        key: String
    ) {
        WFLog.d(TAG, "sendModifiedResourceResponse() receive on $type")

        if (!type.isWIFIType()) {
            jobLauncher.finishThenLaunchNext("BackUpResourceReceivingJob")
        }

        val sender = ModifiedResourceResponseSender(
            context,
            object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(isSuccess: Boolean) {
                    WFLog.d(TAG, "sendModifiedResourceResponse onResult $isSuccess : $key, $type, $config")
                }
            }
        )
        sender.send(deviceId, type, config)
    }

    /**
     * The favorite id is stored in the Wi-Fi helper before the sync starts, so the helper already
     * holds it if data goes over Wi-Fi Direct. The sync helper is given this messenger.
     */
    fun syncCustomizedDataFromWatchFaceManager(context: Context, favoriteId: Int) {
        WFLog.d(TAG, "syncWFMToWatch")
        wifiDirectDataHelper.setFavoriteId(favoriteId)
        val watchFaceManagerSyncHelper = WatchFaceManagerSyncHelper(
            context,
            this
        )
        watchFaceManagerSyncHelper.syncWatchFaceManagerResource(favoriteId)
    }

    /**
     * Sends the BT transfer request message and then starts the channel send for the same file. If
     * no device id is known, nothing happens.
     */
    private fun requestFileSendingViaBT(
        fileName: String,
        packageName: String,
        className: String,
        channelPath: String
    ) {
        val deviceId = WatchFaceSharedUtil.getDeviceID(context)
        if (deviceId != null) {
            BtTransferRequestSender(context).send(deviceId, fileName, packageName, className, channelPath)
            requestToSendOnChannel(fileName, packageName, className, channelPath, deviceId)
        }
    }

    /**
     * Passes the call to the transporter created in init(). A null channelPath or deviceId is
     * passed through as given.
     */
    override fun requestToSendOnChannel(fileName: String, packageName: String, className: String, channelPath: String?, deviceId: String?) {
        watchFaceResourceTransporter.sendDataOnChannel(fileName, packageName, className, channelPath, deviceId)
    }

    /**
     * Ends an AR emoji transfer. For Wi-Fi types the job is finished and the Wi-Fi helper hears
     * the result, where 1 means success. The response flag is then set. The UI is told at once
     * only if the sticker counts as submitted; otherwise the flag waits for a "90" progress event
     * in sendResourceEventCallback, which then tells the UI.
     */
    override fun onAREmojiResourceTransferCompleted(deviceId: String, stickerId: String, connectionType: String, result: Int) {
        WFLog.d(TAG, "onAREmojiResourceTransferCompleted $deviceId , $stickerId, $connectionType, $result")
        if (connectionType.isWIFIType()) {
            jobLauncher.finishThenLaunchNext("AREmojiResourceTransferJob")
            wifiDirectDataHelper.handleAREmojiResourceTransferCompleted(deviceId, result == 1)
        }

        emojiTransferStatusHelper.isTransferResponseReceived = true

        if (emojiTransferStatusHelper.isSubmittedEmoji(stickerId)) {
            WFLog.d(TAG, "onAREmojiResourceTransferCompleted() notify to UI")
            notifyAREmojiTransferCompleteToUI(stickerId)
        }
    }

    /**
     * Clears the response flag first, so one response yields one completion notice, and then sends
     * progress "100" and the sync-done event for the sticker.
     */
    private fun notifyAREmojiTransferCompleteToUI(stickerId: String) {
        WFLog.d(TAG, "notifyAREmojiTransferCompleteToUI() $stickerId")
        emojiTransferStatusHelper.isTransferResponseReceived = false
        sendResourceEventCallback("aremoji_process", "100")
        sendResourceEventCallback("emoji_sync_done", stickerId)
    }

    /**
     * Result 0 finishes the gallery job here; other results leave it to
     * onGalleryResourceTransferCompleted. The listener hears every result.
     */
    override fun notifyGalleryImageListAdded(favoriteId: Int, result: Int) {
        WFLog.d(TAG, "notifyGalleryImageListAdded :: $favoriteId, $result")
        if (result == 0) jobLauncher.finishThenLaunchNext("GalleryResourceTransferJob")
        transferStatusListener.onGalleryImageListAdded(favoriteId, result)
    }

    /**
     * Builds a map with msgId "watchface_favorite_file_response" and the status under "result",
     * then sends its bytes on the path set in init(). The send result is only logged.
     */
    override fun sendSYSUIMessage(deviceId: String, status: Boolean) {
        val dm = DataMap()
        dm.putString("msgId", "watchface_favorite_file_response")
        dm.putBoolean("result", status)

        watchFaceSysUIMessageSender.also {
            it.sendOnMessage(deviceId, dm.toByteArray(), object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(isSuccess: Boolean) {
                    WFLog.d(TAG, "sendSYSUIMessage onResult $isSuccess")
                }
            })
        }
    }

    override fun onChannelForOOBE(isOpen: Boolean) {
    }

    /**
     * Wi-Fi OOBE results go to the listener with "wifi" and the given success flag. Nothing
     * happens while no listener is set.
     */
    override fun notifyOOBEResourceReceivedViaWIFI(deviceId: String, isSuccess: Boolean) {
        oobeResourceListener?.onReceiveAllResources(deviceId, "wifi", isSuccess)
    }

    fun setOOBEResourceListener(listener: OOBEResourceListener) {
        oobeResourceListener = listener
    }

    /**
     * Channel sending status goes both to the progress event and to the status of that file kept
     * in emojiTransferStatusHelper.
     */
    override fun updateFileSendingStatusViaChannel(fileName: String, status: String) {
        sendResourceEventCallback("aremoji_process", status)
        emojiTransferStatusHelper.updateSendingStatus(fileName, status)
    }

    override fun updateOrderTypeFromFavoriteBnrList(deviceId: String, updated: Boolean) {
        transferStatusListener.updateOrderTypeFromFavoriteBnrList(deviceId, updated)
    }

    /**
     * Only Wi-Fi types finish the restore job here. For "bt", sendRestoreResourceRequest finishes
     * it.
     */
    override fun onRestoreResourceTransferCompleted(deviceId: String, connectionType: String) {
        WFLog.d(TAG, "handleRestoreResourceSentResult : $deviceId, $connectionType")
        if (connectionType.isWIFIType()) {
            jobLauncher.finishThenLaunchNext("RestoreResourceSendingJob")
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleCloudResourceVersionData(deviceID: String, config: DataMap) {
        val cloudVersion = config.getInt("cloudResourceVersion", 0)
        oobeResourceListener?.onReceiveCloudResourceVersion(deviceID, cloudVersion)
        WFLog.w(TAG, "handleCloudResourceVersionData() : cloudResourceVersion = $cloudVersion")
    }

    /**
     * Finishes the customization job first, then reports only a success, meaning result 1. The
     * event is "customized_resource_sync_done" with the text "true/<favorite id>", and favorite_id
     * defaults to -1; for favorite 7 the param is "true/7". A failure sends no event.
     */
    private fun handleCustomizedResourceSyncResponse(config: DataMap) {
        jobLauncher.finishThenLaunchNext("CustomizedResourceSendingJob")

        val success = config.getInt("result", 0) == 1
        val packageName = config.getString("packageName").orEmpty()
        val favoriteId = config.getInt("favorite_id", -1)
        WFLog.d(TAG, "handleCustomizedResourceSyncResponse : $success, $packageName")
        if (success)
            sendResourceEventCallback("customized_resource_sync_done", "$success/$favoriteId")
    }

    /**
     * Single entry point for messages from the watch. An empty device id or message id drops the
     * message. Seven ids are handled here and return. Every other id goes to a worker built for
     * it, and an id the builder does not know yields null and is only logged.
     */
    fun onMessageReceived(msgId: String, dataMap: DataMap, deviceID: String) {
        WFLog.w(TAG, "onMessageReceived :: msgId: $msgId data : $dataMap")

        if (deviceID.isEmpty() || msgId.isEmpty()) return
        when (msgId) {
            "watchface_cloud_resource_version_res" -> {
                handleCloudResourceVersionData(deviceID, dataMap)
                return
            }
            "watchface_socket_connect_failed" -> {
                wifiDirectDataHelper.handleFileTransferConnectionFailed(deviceID, dataMap)
                return
            }
            "watchface_customized_resource_sync_response" -> {
                handleCustomizedResourceSyncResponse(dataMap)
                return
            }
            "watchface_gallery_image_add_channel_request" -> {
                handleGalleryImageOnChannelRequest(dataMap, deviceID)
                return
            }
            "watchface_oobe_resource_response" -> {
                WFLog.w(TAG, "WATCHFACE_OOBE_RESOURCE_RESPONSE $oobeResourceListener")
                oobeResourceListener?.onReceiveResponseMessage(deviceID, dataMap)
                return
            }
            "watchface_gallery_image_add_request" -> {
                handleGalleryAddRequest(dataMap, deviceID)
                return
            }
            "watchface_wifi_server_ready" -> {
                wifiDirectDataHelper.handleWifiPeerReady(dataMap)
                return
            }
        }

        // The builder gets the context, the id and the map, and the worker it returns runs for
        // this device.
        val worker = resourceWorkerBuilder.build(context, msgId, dataMap)
        if (worker != null) {
            worker.work(deviceID)
        } else {
            WFLog.w(TAG, "onMessageReceived :: is not valid msgId : $msgId")
        }
    }

    /**
     * Turns an event name and its string parameter into listener calls. Names not listed below are
     * only logged.
     */
    override fun sendResourceEventCallback(msg: String, param: String) {
        WFLog.e(TAG, "sendResourceEventCallback() : Msg : $msg , $param")
        transferStatusListener.also { listener ->
            when (msg) {
                "customized_resource_sync_done" -> {
                    // Reported only when the sync started from the watch face manager. The param
                    // is "<result>/<favorite id>": "true/3" gives errorCode 2 and the favorite
                    // from toIntValue("3"), while anything else in the first part gives 3. A param
                    // without a slash makes data[1] throw IndexOutOfBoundsException. The sync list
                    // is cleared after the listener call.
                    if (WatchFaceManagerSyncCache.isSyncFromWatchFaceManager()) {
                        val data = param.split("/")
                        val errorCode = if (data[0] == "true") 2 else 3
                        val favoriteId = WatchFaceSharedUtil.toIntValue(data[1])
                        listener.onCustomDataSyncDone(favoriteId, errorCode)
                        WatchFaceManagerSyncCache.clearSyncList()
                    }
                }
                "file_status" -> {
                    // File status is passed on only while a sticker is being sent.
                    val stickerId = WatchFaceTransportingCache.getStickerId()
                    if (stickerId.isNotEmpty()) {
                        listener.handleEmojiSendingStatus(stickerId, param)
                    }
                }
                "restore_resource_done" -> {
                }
                "emoji_sync_done" -> {
                    // The bitmoji pack is tracked as a sending path, and every other id as emoji
                    // status set to "100". The current sticker is cleared before the listener
                    // hears of completion, so later progress events for it are dropped.
                    if (param == "bitmoji_resource") {
                        watchFaceFileDataCacheHelper.removeSendingFilePath("bitmoji_resource")
                    } else {
                        emojiTransferStatusHelper.updateSendingStatus(param, "100")
                    }
                    WatchFaceTransportingCache.setStickerId("")
                    listener.onRequestSendingCharacterEmojiComplete(param)
                }
                "aremoji_process" -> {
                    WFLog.d(TAG, "sendResourceEventCallback() : Progress updated $param")
                    // Progress is ignored when no sticker is being sent, for example after
                    // requestCancelAREmojiProcess cleared it. param must be an integer string, or
                    // toInt throws NumberFormatException.
                    val sendingStickerId = WatchFaceTransportingCache.getStickerId()
                    if (sendingStickerId.isNotEmpty()) {
                        listener.onAREmojiSendingProgressUpdate(param.toInt())
                        emojiTransferStatusHelper.updateSendingStatus(sendingStickerId, param)

                        // At "90", a completion response that arrived earlier finishes the sticker
                        // now; see onAREmojiResourceTransferCompleted.
                        if (param == "90" && emojiTransferStatusHelper.isTransferResponseReceived) {
                            notifyAREmojiTransferCompleteToUI(sendingStickerId)
                        }
                    }
                }
            }
        }
    }

    /**
     * This and onChannelOpened pass the call straight to the transporter, so init() must have run.
     */
    fun onInputClosed(context: Context, channel: ChannelClient.Channel, deviceId: String, state: Int) {
        watchFaceResourceTransporter.onInputClosed(context, channel, deviceId, state)
    }

    fun onChannelOpened(context: Context, channel: ChannelClient.Channel, deviceId: String) {
        watchFaceResourceTransporter.onChannelOpened(context, channel, deviceId)
    }

    /**
     * Finishes the customization job before sending the data over the channel. It is called both
     * from the job's failure path and after the plain sync request. The send result is only
     * logged.
     */
    internal fun sendChannelWatchFaceManagerData(context: Context, deviceId: String, favoriteId: Int) {
        jobLauncher.finishThenLaunchNext("CustomizedResourceSendingJob")

        val result = ChannelWatchFaceManagerDataSender().send(context, deviceId, favoriteId)
        WFLog.d(TAG, "sendChannelWatchFaceManagerData sent in bt $result ")
    }

    fun getWifiHelper(): WifiDirectDataHelper {
        return wifiDirectDataHelper
    }

    /**
     * Clears the helper built in init(). The field is kept, so later calls still use the same
     * helper object.
     */
    fun clearWifiDirectDataHelper() {
        WFLog.d(TAG, "clearWifiDirectDataHelper $wifiDirectDataHelper")
        wifiDirectDataHelper.clear()
    }

    /**
     * Only the emoji sending statuses are cleared. The received-file and sending-path entries
     * stay.
     */
    fun resetFileSenderCache() {
        emojiTransferStatusHelper.clearSendingStatus()
    }

    /**
     * Sends one resource request for the face. The send result is only logged.
     */
    fun requestWatchFaceResource(packageName: String, className: String, deviceId: String) {
        ResourceRequestSender(context, object : WatchFaceMessageSender.OnSentListener {
            override fun onResult(isSuccess: Boolean) {
                WFLog.d(TAG, "requestWatchFaceResource onResult $isSuccess : $packageName, $className")
            }
        }).send(deviceId, packageName, className)
    }

    /**
     * Wi-Fi types go as a CustomizedResourceSendingJob when checkCanUseWifiD allows it, and a
     * failed job falls back to sending the data over the channel. In every other case the sync
     * request message is sent, and once the send reports back, the data goes over the channel
     * whether the message got through or not.
     */
    override fun requestSyncWatchFaceManagerResource(deviceId: String, type: String, packageName: String, className: String, favoriteId: Int) {
        WFLog.d(TAG, "requestSyncWatchFaceManagerResource $type $favoriteId")
        if (type.isWIFIType() && WatchFaceWifiDirectUtil.checkCanUseWifiD(context)) {
            val result = jobLauncher.launchJob(
                CustomizedResourceSendingJob(
                    context,
                    type,
                    packageName,
                    className,
                    favoriteId,
                    deviceId,
                    object : CustomizedResourceSendingJob.JobProcessorListener {
                        override fun onJobProcessed(isSuccess: Boolean) {
                            WFLog.d(TAG, "requestSyncWatchFaceManagerResource onResult $type $isSuccess")
                            if (!isSuccess) {
                                sendChannelWatchFaceManagerData(context, deviceId, favoriteId)
                            }
                        }
                    }
                )
            )
            WFLog.d(TAG, "requestSyncWatchFaceManagerResource using Job $result")
        } else {
            WatchFaceManagerSyncRequestSender(context, object : WatchFaceMessageSender.OnSentListener {
                override fun onResult(isSuccess: Boolean) {
                    sendChannelWatchFaceManagerData(context, deviceId, favoriteId)
                }
            }).send(deviceId, type, packageName, className, favoriteId)
        }
    }

    /**
     * With usingTimer, the response timer is restarted for this face and state. In that case a
     * request to turn the flag off also disconnects Wi-Fi Direct when
     * isWifiDirectRequested("watchface") is true. Without the timer nothing is disconnected here.
     * The flag message is sent in every case.
     */
    override fun requestWifiFlagToWatch(deviceId: String, status: Boolean, packageName: String, className: String,
        usingTimer: Boolean, favoriteId: Int?) {
        if (usingTimer) {
            wifiDirectDataHelper.cancelFlagResponseTimer()
            wifiDirectDataHelper.startFlagResponseTimer(packageName, className, status)
            if (!status && ConnectionCompanionLinker.isWifiDirectRequested("watchface")) {
                wifiDirectDataHelper.disconnectWifiDirect()
            }
        }
        WifiFlagRequestSender(context).send(deviceId, packageName, className, status, favoriteId)
    }

    fun setNodeID() {
        watchFaceFileDataCacheHelper.setNodeID(context)
    }

    fun setHistoryDump(fileName: String?, key: String?, data: String?) {
        WatchFaceDumpUtil.setHistoryDump(context, fileName, key, data)
    }

    /**
     * Reports progress 15, then asks the watch to raise its Wi-Fi flag for the AR emoji face with
     * the timer on. getDeviceID must not return null here, or the !! throws.
     */
    internal fun requestWatchToOpenfileTransferServer() {
        WFLog.d(TAG, AR_TAG, "requestWatchToOpenfileTransferServer()")
        sendResourceEventCallback("aremoji_process", "15")

        val packageName = "com.samsung.android.watch.watchface.aremoji"
        val className = "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService"
        val deviceId = WatchFaceSharedUtil.getDeviceID(context)!!
        requestWifiFlagToWatch(
            deviceId,
            true,
            packageName,
            className,
            true
        )
    }

    /**
     * Reads the per-device send method from the "watchfacePref" preferences. It returns null when
     * unset, which requestGalleryImageAddRequest treats as the data item path and
     * requestGalleryImageOnWifiDirect treats as not Wi-Fi Direct.
     */
    private fun checkFileSendingMethodData (deviceId: String?): String? {
        val sendingMethod = WatchFacePreference.getSharedPref(context, "watchfacePref", "myphoto_method_type", deviceId)
        WFLog.d(TAG, "checkFileSendingMethodData :  $sendingMethod")
        return sendingMethod
    }

    /**
     * "bt" finishes the restore job at once. The request message is sent for every type. For Wi-Fi
     * types a successful send then queues a RestoreResourceSendingJob, which
     * onRestoreResourceTransferCompleted later finishes.
     */
    override fun sendRestoreResourceRequest(deviceId: String, type: String) {
        WFLog.d(TAG, "sendRestoreResourceRequest : type = $type")

        if (type == "bt") {
            jobLauncher.finishThenLaunchNext("RestoreResourceSendingJob")
        }
        val sender = RestoreRequestSender(context, object : WatchFaceMessageSender.OnSentListener {
            override fun onResult(isSuccess: Boolean) {
                WFLog.d(TAG, "sendRestoreResourceRequest onResult $isSuccess : $type")
                if (isSuccess && type.isWIFIType()) {
                    sendRestoreResourceRequestUsingJob(deviceId)
                }
            }
        })
        with(sender) {
            send(deviceId, type)
        }
    }

    /**
     * The job gets this messenger and the device id. The launch result is only logged.
     */
    fun sendRestoreResourceRequestUsingJob(deviceId: String) {
        val result = jobLauncher.launchJob(
            RestoreResourceSendingJob(
                this,
                deviceId
            )
        )
        WFLog.d(TAG, "sendRestoreResourceRequestUsingJob launchJob : $deviceId, $result")
    }

    /**
     * Sends one delete request per name in the deleted list. AutoSyncData.clearAll runs whether or
     * not anything was sent.
     */
    fun requestSyncDeletedImage(pn: String, cn: String, fId: Int, deviceId: String) {
        val deletedImageFileNames = AutoSyncData.getDeletedList()
        if (deletedImageFileNames.isNullOrEmpty()) {
            WFLog.e(TAG, "requestSyncDeletedImage no images to delete")
        } else {
            for (fileName in deletedImageFileNames) {
                requestGalleryImageDeleteRequest(
                    pn,
                    cn,
                    fId,
                    fileName,
                    deviceId
                )
            }
        }
        AutoSyncData.clearAll()
    }

    /**
     * A null added list sends nothing, and AutoSyncData is not cleared here. See
     * requestGalleryImagesOnChannel for which image is requested.
     */
    fun requestSyncAddImageOnChannel(pn: String, cn: String, fId: Int, deviceID: String) {
        AutoSyncData.getAddedList()?.let { fileNames ->
            this.requestGalleryImagesOnChannel(
                pn,
                cn,
                fId,
                deviceID,
                fileNames
            )
        }
    }

    /**
     * The favorite map goes unchanged to SyncResourceRequestSender.
     */
    override fun requestSyncResourceRequest(favoriteHash: HashMap<String, ArrayList<Int>>, deviceId: String) {
        WFLog.w(TAG, CUS_TAG, "requestSyncResourceRequest ")
        val sender = SyncResourceRequestSender(context)
        sender.send(deviceId, favoriteHash)
    }

    /**
     * Resets the transfer-complete and FOTA flags in WatchFaceTransportingCache and empties
     * WatchFaceListCacheForFOTA. Other classes share this state.
     */
    fun resetOOBEValue() {
        WFLog.d(TAG, "resetOOBEValue")
        WatchFaceTransportingCache.apply {
            WATCHFACE_RESOURCE_TRANSFER_COMPLETE = false
            fotaUpdate = false
        }
        WatchFaceListCacheForFOTA.clear()
    }

    fun setAvatarDataUpdated(stickerId: String) {
        emojiTransferStatusHelper.resetSendingStatus(stickerId)
    }

    /**
     * An empty id is ignored. Otherwise the channel sender resumes this sticker, the sticker
     * becomes current, progress 5 is reported, and its stored status is sent as file_status. The
     * sticker is set before these callbacks because both drop events while no sticker is set.
     */
    fun setRequestStickerData(stickerId: String) {
        WFLog.d(TAG, AR_TAG, "setRequestStickerData() $stickerId")
        if (stickerId.isEmpty()) {
            WFLog.e(TAG, AR_TAG, "setRequestStickerData() StickerID is null")
            return
        }
        ChannelAREmojiDataSender.resume(stickerId)
        WatchFaceTransportingCache.setStickerId(stickerId)
        sendResourceEventCallback("aremoji_process", "5")
        sendResourceEventCallback("file_status", emojiTransferStatusHelper.getEmojiSendingStatus(stickerId))
    }

    /**
     * Cancels the current AR emoji send and clears the current sticker on both paths, so later
     * progress and sendOptimizedArEmojiData calls for it are ignored. When
     * isWifiDirectRequested("watchface") is true, the flag-off message is sent without the timer,
     * so requestWifiFlagToWatch does not disconnect, and the disconnect is done here instead. A
     * sticker not yet submitted has its status reset. Otherwise the channel sender is stopped.
     */
    fun requestCancelAREmojiProcess(stickerId: String) {
        WFLog.d(TAG, "requestCancelAREmojiProcess$stickerId")
        if (ConnectionCompanionLinker.isWifiDirectRequested("watchface")) {
            WFLog.d(TAG, "requestCancelAREmojiProcess is wifi requested")
            val deviceId = WatchFaceSharedUtil.getDeviceID(context)!!
            requestWifiFlagToWatch(
                deviceId,
                false,
                "com.samsung.android.watch.watchface.aremoji",
                "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService",
                false
            )
            if (!emojiTransferStatusHelper.isSubmittedEmoji(stickerId)) {
                emojiTransferStatusHelper.resetSendingStatus(stickerId)
            }
            wifiDirectDataHelper.disconnectWifiDirect()
        } else {
            ChannelAREmojiDataSender.stop(stickerId)
            WFLog.d(TAG, "requestCancelAREmojiProcess is channel requested")
        }
        WatchFaceTransportingCache.setStickerId("")
    }

    /**
     * Continues only for the sticker currently being sent; an empty or different current sticker
     * means the request was cancelled or replaced. With the Wi-Fi permission and no Wi-Fi Direct
     * already requested, the transfer is queued as a job that asks the watch to open its server.
     * Otherwise progress 30 is reported and the sticker goes over the channel.
     */
    fun sendOptimizedArEmojiData(requestedStickerId: String) {
        val stickerId = WatchFaceTransportingCache.getStickerId()
        WFLog.w(TAG, AR_TAG, " sendOptimizedArEmojiData $stickerId vs $requestedStickerId")
        if (stickerId.isEmpty() || stickerId != requestedStickerId) {
            WFLog.w(TAG, AR_TAG, " onReceiveOptimizedSticker :: Sending Request has canceled")
            return
        }

        sendResourceEventCallback("aremoji_process", "10")

        if (WatchFaceSharedUtil.hasPermission(context, WatchFaceSharedUtil.wifiPermission(context)) &&
            !ConnectionCompanionLinker.isWifiDirectRequested("watchface")
        ) {
            val result = jobLauncher.launchJob(AREmojiResourceTransferJob {
                requestWatchToOpenfileTransferServer()
            })
            WFLog.d(TAG, "sendOptimizedArEmojiData job launch result: $result")
        } else {
            sendResourceEventCallback("aremoji_process", "30")
            sendArEmojiStickerViaBT(WatchFaceTransportingCache.getStickerId())
        }
    }

    /**
     * Finishes the AR emoji job first, which also ends a job whose Wi-Fi path fell back to this
     * method. The sticker is sent only while a face is being edited on this device. getDeviceID
     * must not return null, or the !! throws.
     */
    override fun sendArEmojiStickerViaBT(fileName: String) {
        WFLog.d(TAG, "sendArEmojiStickerViaBT $fileName")
        jobLauncher.finishThenLaunchNext("AREmojiResourceTransferJob")

        val deviceId = WatchFaceSharedUtil.getDeviceID(context)!!
        val watchFace = WatchFaceDataMap.getCurrentEditWatchFace(deviceId)
        if (watchFace != null) {
            ChannelAREmojiDataSender(this).send(context, deviceId, fileName)
        }
    }

    /**
     * The pack is sent only when its zip exists and setSendingFileIfNotExist returns true for
     * fileName under the channel path. The && skips the cache call when the file is missing.
     */
    fun sendBitmojiImagePackViaBT(fileName: String) {
        WFLog.d(TAG, CUS_TAG, "sendBitmojiImagePackViaBT()")
        val filePath = WatchFaceSharedUtil.getBitmojiFolderPath(context) + WatchFaceSharedUtil.zip("bitmoji_resource")
        if (SharedFileUtils.isFileExists(filePath) &&
            watchFaceFileDataCacheHelper.setSendingFileIfNotExist(fileName, "/w_module_watchface/channel")) {
            requestFileSendingViaBT(
                fileName,
                "com.samsung.android.watch.watchface.bitmoji",
                "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService",
                "/w_module_watchface/channel"
            )
        }
    }

    /**
     * Returns without writing when there is no default favorite, that is -1. The preference file
     * name uses the id from getDeviceID(context), not the deviceId parameter, which only selects
     * the favorite.
     */
    fun setBitmojiUpdateStatus(deviceId: String?) {
        val favoriteId = WatchFaceFunctionUtil.getDefaultFavoriteId(
            "com.samsung.android.watch.watchface.bitmoji",
            "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService",
            deviceId
        )
        if (favoriteId == -1) {
            return
        }
        WatchFacePreference.setBooleanSharedPref(
            context,
            "bitmoji_status" + WatchFaceSharedUtil.getDeviceID(context),
            "bitmoji_updated_statusid_$favoriteId",
            true
        )
    }

    // ---- Requests of the binder API that the watch answers by message (see onMessageReceived).

    /**
     * Sends one watch face request to the watch under deviceId, or to the watch in use when none
     * is named; nothing is sent when no watch is known. The map carries the face's package, class
     * and favorite id when a package is named, and what fill puts in it.
     */
    private fun sendWatchFaceRequest(
        msgId: String,
        deviceId: String?,
        packageName: String? = null,
        className: String? = null,
        favoriteId: Int? = null,
        fill: DataMap.() -> Unit = {}
    ) {
        // A null or empty deviceId falls back to the activated device. getBatteryModeStatus and
        // getComplicationModelInfo pass null, so they always target that device.
        val targetId = deviceId?.takeIf { it.isNotEmpty() } ?: ConnectionCompanionLinker.getActivatedDeviceId()
        if (targetId.isNullOrEmpty()) {
            WFLog.e(TAG, CUS_TAG, "$msgId : no watch to send to")
            return
        }
        // With a package, className becomes empty when null, and favoriteId stays null when the
        // caller gives none, as in getRotatingAnimationPreview.
        val dataMap = if (packageName == null) {
            WatchFaceMsgDataMapFactory.create(msgId)
        } else {
            WatchFaceMsgDataMapFactory.create(msgId, packageName, className.orEmpty(), favoriteId, targetId)
        }
        // fill runs after the factory has built the map, so a key it writes replaces one the
        // factory set.
        dataMap.fill()
        WFLog.d(TAG, CUS_TAG, "sendWatchFaceRequest $dataMap")
        CustomizeMessageSender(context).send(targetId, dataMap.toByteArray())
    }

    fun getSupportedModelList(deviceID: String?) =
        sendWatchFaceRequest("watchface_supported_model_list_request", deviceID)

    fun requestModelResource(deviceID: String?) =
        sendWatchFaceRequest("watchface_model_resource_request", deviceID)

    fun requestFunctionResource(deviceID: String?) =
        sendWatchFaceRequest("watchface_function_resource_request", deviceID)

    fun supportPhotoGalleryConfiguration(deviceID: String?) =
        sendWatchFaceRequest("watchface_photo_gallery_configuration_request", deviceID)

    fun requestSettingFavoriteId(packageName: String?, className: String?, favoriteId: Int, deviceID: String?) =
        sendWatchFaceRequest("watchface_setting_favorite_id_request", deviceID, packageName.orEmpty(), className, favoriteId)

    fun requestShowPhotoRequest(packageName: String?, className: String?, favoriteId: Int, doSelect: String?, deviceID: String?) =
        sendWatchFaceRequest("watchface_show_photo_request", deviceID, packageName.orEmpty(), className, favoriteId) {
            putString("doSelect", doSelect.orEmpty())
        }

    fun getBatteryModeStatus(packageName: String?) =
        sendWatchFaceRequest("watchface_battery_mode_status_get_request", null, packageName.orEmpty())

    fun requestBatteryModeStatus(packageName: String?, className: String?, favoriteId: Int, use: String?, deviceID: String?) =
        sendWatchFaceRequest("watchface_battery_mode_status_request", deviceID, packageName.orEmpty(), className, favoriteId) {
            putString("use", use.orEmpty())
        }

    fun getComplicationModelInfo(packageName: String?) =
        sendWatchFaceRequest("watchface_complication_model_info_request", null, packageName.orEmpty())

    fun getRotatingAnimationPreview(packageName: String?, className: String?, themeId: Int, useFrom: String?, deviceID: String?) =
        sendWatchFaceRequest("watchface_rotating_animation_preview_request", deviceID, packageName.orEmpty(), className) {
            putInt("themeId", themeId)
            putString("useFrom", useFrom.orEmpty())
        }

    fun getCustomCharacterMode(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?) =
        sendCharacterRequest("watchface_custom_character_mode_request", packageName, className, favoriteId, useFrom, deviceID, null)

    fun getCustomCharacterStyle(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?) =
        sendCharacterRequest("watchface_custom_character_style_request", packageName, className, favoriteId, useFrom, deviceID, null)

    fun requestCustomCharacterInit(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) =
        sendCharacterRequest("watchface_custom_character_init_request", packageName, className, favoriteId, useFrom, deviceID, setting)

    fun requestSetCharacterMood(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) =
        sendCharacterRequest("watchface_character_mood_request", packageName, className, favoriteId, useFrom, deviceID, setting)

    fun requestSetCharacterStatus(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) =
        sendCharacterRequest("watchface_character_status_request", packageName, className, favoriteId, useFrom, deviceID, setting)

    fun requestSetCharacterGoal(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) =
        sendCharacterRequest("watchface_character_goal_request", packageName, className, favoriteId, useFrom, deviceID, setting)

    fun requestAnimationHome(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?) =
        sendCharacterRequest("watchface_animation_home_request", packageName, className, favoriteId, useFrom, deviceID, setting)

    /** The character faces' requests: where the request comes from, and the setting when one is set. */
    private fun sendCharacterRequest(
        msgId: String, packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, setting: String?
    ) = sendWatchFaceRequest(msgId, deviceID, packageName.orEmpty(), className, favoriteId) {
        // useFrom is always written, as an empty string when null. setting is left out when null,
        // as in the mode and style queries.
        putString("useFrom", useFrom.orEmpty())
        setting?.let { putString("setting", it) }
    }

    fun requestFantasyImageResources(packageName: String?, className: String?, favoriteId: Int) =
        sendWatchFaceRequest("watchface_fantasy_image_resources_request", null, packageName.orEmpty(), className, favoriteId)

    fun requestFantasyTVImageResources(packageName: String?, className: String?, favoriteId: Int) =
        sendWatchFaceRequest("watchface_fantasy_tv_image_resources_request", null, packageName.orEmpty(), className, favoriteId)

    fun requestFantasyElementPreview(packageName: String?, className: String?, favoriteId: Int, useFrom: String?, deviceID: String?, request: String?) =
        sendWatchFaceRequest("watchface_fantasy_element_preview_request", deviceID, packageName.orEmpty(), className, favoriteId) {
            putString("useFrom", useFrom.orEmpty())
            putString("request", request.orEmpty())
        }

    fun requestGalleryImageModifyRequest(packageName: String?, className: String?, favoriteId: Int, fileInfo: String?, fileId: String?, deviceID: String?) =
        sendWatchFaceRequest("watchface_gallery_image_modify_request", deviceID, packageName.orEmpty(), className, favoriteId) {
            putString("fileInfo", fileInfo.orEmpty())
            putString("fileId", fileId.orEmpty())
        }

    fun requestGalleryImageChangeRequest(packageName: String?, className: String?, favoriteId: Int, fileInfo: String?, deviceID: String?) =
        sendWatchFaceRequest("watchface_gallery_image_change_request", deviceID, packageName.orEmpty(), className, favoriteId) {
            putString("fileInfo", fileInfo.orEmpty())
        }

    fun requestGalleryImagePartialListRequest(packageName: String?, className: String?, favoriteId: Int, startIndex: Int, timeOut: Int, deviceID: String?) =
        sendWatchFaceRequest("watchface_gallery_image_partial_list_request", deviceID, packageName.orEmpty(), className, favoriteId) {
            putInt("startIndex", startIndex)
            putInt("timeOut", timeOut)
        }

    /** The watch faces whose resource was unpacked since the last read, oldest first. */
    private val resourceUpdates = ArrayList<Bundle>()

    /** Notes an unpacked resource for getWatchFaceResourceUpdate. */
    fun addResourceUpdate(packageName: String, className: String, version: Int) {
        // Locks on the list itself, so adds from the inBackground unpack path and reads never
        // interleave.
        synchronized(resourceUpdates) {
            resourceUpdates.add(Bundle().apply {
                putString("packageName", packageName)
                putString("className", className)
                putInt("version", version)
            })
        }
    }

    /** The resource updates noted since the last call; the list is emptied by the read. */
    fun getWatchFaceResourceUpdate(): List<Bundle> = synchronized(resourceUpdates) {
        // The copy and the clear happen under one lock, so an update added concurrently lands
        // either in this result or in the next one.
        ArrayList(resourceUpdates).also { resourceUpdates.clear() }
    }

    /**
     * True only for a single path element, because File(name).name drops any directory part.
     * "a/b.jpg" gives "b.jpg" and fails, ".." fails the first test, and "photo.jpg" passes.
     */
    private fun isPlainName(name: String): Boolean {
        return name != ".." && File(name).name == name
    }

    /**
     * Appends the exception message to the prefix. A null message is written as the text "null",
     * so prefix "x" gives "xnull".
     */
    private fun exceptionMessage(e: Exception, prefix: String = ""): String {
        var message = prefix
        message += "${e.message}"
        return message
    }

}
