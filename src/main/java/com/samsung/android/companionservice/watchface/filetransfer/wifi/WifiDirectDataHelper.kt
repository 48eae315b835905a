/*
 * Coordinates Wi-Fi Direct transfers of watch face resources between this device and a watch,
 * holding at most one sender and one receiver at a time. A send starts with
 * startFlagResponseTimer, which records the resource type in senderRetry, moves watchWifiFlag and
 * arms a timer. The handleWifiFlag*ResponseInTimeout methods then build the matching sender and
 * connect, repeat the flag request, or fall back to eventRequest calls that name "bt". Each sender
 * reports through its own listener object, whose fileSendingDone clears the sender before the
 * matching handle*TransferCompleted marks senderRetry done and asks the watch to turn its flag
 * off. Receivers are built by createReceiver; they unpack what arrives in background coroutines,
 * record the outcome in receiverRetry and tear themselves down. The retry trackers, watchWifiFlag
 * and favoriteId are shared by all these paths, and clear resets the trackers, the timer and both
 * endpoints.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver.WifiDirectBackupDataReceiver
import com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver.WifiDirectDataReceiver
import com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver.WifiDirectOOBEDataReceiver
import com.samsung.android.companionservice.watchface.filetransfer.wifi.sender.IWifiDataSenderEventListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.sender.WifiDirectAREmojiDataSender
import com.samsung.android.companionservice.watchface.filetransfer.wifi.sender.WifiDirectDataSender
import com.samsung.android.companionservice.watchface.filetransfer.wifi.sender.WifiDirectGalleryDataSender
import com.samsung.android.companionservice.watchface.filetransfer.wifi.sender.WifiDirectPortraitDataSender
import com.samsung.android.companionservice.watchface.filetransfer.wifi.sender.WifiDirectRestoreDataSender
import com.samsung.android.companionservice.watchface.filetransfer.wifi.sender.WifiDirectWatchFaceManagerDataSender
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.message.sender.customize.WifiServerInfoSender
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceDataMapFavoriteExtension
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceTimer
import com.samsung.android.companionservice.watchface.util.isWatchFaceUsingPhoto
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Owns the current dataSender and dataReceiver and registers the listener of whichever was created
 * last on wifiDirectConnector. eventRequest is where flag requests, fallbacks and completion
 * notices are sent.
 */
class WifiDirectDataHelper(
    val context: Context,
    private val wifiDirectConnector: WifiDirectConnector,
    val eventRequest: IWatchFaceResourceEventListener,
) : CoroutineScopeOwner {
    /**
     * The one active sender. createSenderIfNotExist replaces it when the package differs, and
     * clearSender finishes it and sets it to null.
     */
    private var dataSender: WifiDirectDataSender? = null
    /**
     * Tracks the type, attempt count and completion of the current send. startFlagResponseTimer
     * sets or counts it, and the completion handlers mark it done on success.
     */
    private var senderRetry = WifiDirectSenderRetry()
    /**
     * Same bookkeeping for the receive side. createReceiver updates it, and the receivers'
     * onReceive callbacks complete it.
     */
    private var receiverRetry = WifiDirectReceiverRetry()
    /**
     * State of the flag handshake with the watch. It is written with plain numbers through set,
     * and read here only through isSettingFlagTrue, isSettingFlagFalse and flagTrueReceived.
     */
    private var watchWifiFlag = WatchWifiFlagStatus()

    /**
     * The one active receiver. Only createReceiver sets it, and clearReceiver drops it.
     */
    private var dataReceiver: WifiDirectDataReceiver? = null

    /**
     * Kept so cancelFlagResponseTimer can stop the timer armed by startFlagResponseTimer.
     */
    private var flagResponseTimer: WatchFaceTimer? = null

    /**
     * -1 means setFavoriteId was never called, and getFavoriteId then falls back to a default id.
     * requestServerInformation and the customized_resource fallback pass the raw value instead, so
     * -1 can reach them.
     */
    private var favoriteId = -1

    /**
     * IO-dispatcher scope exposed through CoroutineScopeOwner; the inBackground blocks in this
     * class are called on this owner.
     */
    override val ownScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Passes backup parameters to the current receiver. With no receiver it returns false; a
     * receiver that is not a WifiDirectBackupDataReceiver makes the cast throw ClassCastException,
     * so call it only after createReceiver("backup_resource").
     */
    fun setData(deviceID: String, key: String, process: String): Boolean {
        WFLog.d(TAG, "setData $dataReceiver, $deviceID, $key, $process")
        return (dataReceiver as WifiDirectBackupDataReceiver?)?.setData(deviceID, key, process) ?: false
    }

    /**
     * OOBE counterpart of the overload above. It returns false with no receiver, and the cast
     * throws unless the receiver was built by createReceiver("oobe_resource").
     */
    fun setData(deviceId: String, versionList: Map<String, Int>): Boolean {
        WFLog.d(TAG, "setData $dataReceiver, $versionList")
        return (dataReceiver as WifiDirectOOBEDataReceiver?)?.setData(deviceId, versionList) ?: false
    }

    /**
     * Listener given to the AR emoji sender. It requests server info with role "client" and no
     * request key, and it routes connect and disconnect through this helper to
     * wifiDirectConnector.
     */
    private val mWifiAREmojiDataListener: IWifiDataSenderEventListener =
        object : IWifiDataSenderEventListener {
            override fun requestServerInfo(deviceId: String, ip: String) {
                this@WifiDirectDataHelper.requestServerInformation(
                    deviceId,
                    "client",
                    ip,
                    null
                )
            }

            // clearSender runs first, so the sender is already finished and null when the
            // completion handler decides on retries or the BT fallback. If no device ID is
            // available, nothing further happens.
            override fun fileSendingDone(
                result: Boolean,
                packageName: String,
                className: String,
                extraArg: String,
            ) {
                clearSender()
                WatchFaceSharedUtil.getDeviceID(context)?.let {
                    handleAREmojiResourceTransferCompleted(it, result)
                }
            }

            override fun onConnectWifiDirect() {
                this@WifiDirectDataHelper.connectWifiDirect()
            }

            override fun onDisConnectWifiDirect() {
                this@WifiDirectDataHelper.disconnectWifiDirect()
            }

            override fun sendCallback(
                msg: String,
                param: String,
            ) {
                eventRequest.sendResourceEventCallback(msg, param)
            }
        }

    /**
     * Uses the id from setFavoriteId when one was given; at the -1 default it asks
     * WatchFaceFunctionUtil for a default id from the package, class and device. Example: after
     * setFavoriteId(7) it returns 7 for any package.
     */
    private fun getFavoriteId(
        deviceId: String,
        packageName: String,
        className: String,
    ) = if (favoriteId == -1) {
        WatchFaceFunctionUtil.getDefaultFavoriteId(packageName, className, deviceId)
    } else {
        favoriteId
    }

    /**
     * Listener shared by the gallery and portrait senders. It requests server info with no key and
     * forwards sendCallback events to eventRequest.
     */
    private val mWifiGalleryDataListener: IWifiDataSenderEventListener =
        object : IWifiDataSenderEventListener {
            override fun requestServerInfo(deviceId: String, ip: String) {
                this@WifiDirectDataHelper.requestServerInformation(
                    deviceId,
                    "client",
                    ip,
                    null
                )
            }

            // Same order as the AR emoji listener, but the sender's package and class are passed
            // on so the failure path can resolve the favorite id.
            override fun fileSendingDone(
                result: Boolean,
                packageName: String,
                className: String,
                extraArg: String,
            ) {
                clearSender()
                WatchFaceSharedUtil.getDeviceID(context)?.let {
                    handleGalleryResourceTransferCompleted(
                        it,
                        packageName,
                        className,
                        result
                    )
                }
            }

            override fun onConnectWifiDirect() {
                this@WifiDirectDataHelper.connectWifiDirect()
            }

            override fun onDisConnectWifiDirect() {
                this@WifiDirectDataHelper.disconnectWifiDirect()
            }

            override fun sendCallback(
                msg: String,
                param: String,
            ) {
                eventRequest.sendResourceEventCallback(msg, param)
            }
        }

    /**
     * Restore sender listener. Its server info request carries the "restore_resource" key, and it
     * drops progress callbacks.
     */
    private val mWifiRestoreDataListener: IWifiDataSenderEventListener =
        object : IWifiDataSenderEventListener {
            override fun requestServerInfo(deviceId: String, ip: String) {
                this@WifiDirectDataHelper.requestServerInformation(
                    deviceId,
                    "client",
                    ip,
                    "restore_resource"
                )
            }

            override fun fileSendingDone(
                result: Boolean,
                packageName: String,
                className: String,
                extraArg: String,
            ) {
                clearSender()
                WatchFaceSharedUtil.getDeviceID(context)?.let {
                    handleRestoreResourceTransferCompleted(it, result)
                }
            }

            override fun onConnectWifiDirect() {
                this@WifiDirectDataHelper.connectWifiDirect()
            }

            override fun onDisConnectWifiDirect() {
                this@WifiDirectDataHelper.disconnectWifiDirect()
            }

            override fun sendCallback(
                msg: String,
                param: String,
            ) {
                // do nothing
            }
        }

    /**
     * Customized resource sender listener, keyed "customized_resource". Progress from this sender
     * never reaches eventRequest, because sendCallback is empty.
     */
    private val wifiWatchFaceManagerDataListener: IWifiDataSenderEventListener =
        object : IWifiDataSenderEventListener {
            override fun requestServerInfo(deviceId: String, ip: String) {
                this@WifiDirectDataHelper.requestServerInformation(
                    deviceId,
                    "client",
                    ip,
                    "customized_resource"
                )
            }

            override fun fileSendingDone(
                result: Boolean,
                packageName: String,
                className: String,
                extraArg: String,
            ) {
                clearSender()
                LogHelper.logBoolean("wifiWatchFaceManagerDataListener : fileSendingDone : ", TAG, result)
                WatchFaceSharedUtil.getDeviceID(context)?.let {
                    handleCustomizedResourceTransferCompleted(
                        it,
                        result
                    )
                }
            }

            override fun onConnectWifiDirect() {
                this@WifiDirectDataHelper.connectWifiDirect()
            }

            override fun onDisConnectWifiDirect() {
                this@WifiDirectDataHelper.disconnectWifiDirect()
            }

            override fun sendCallback(
                msg: String,
                param: String,
            ) {
                // no callback functionality support
            }
        }

    /**
     * Success marks the send complete; either way, the watch is asked to set its flag false for
     * customized_resource. On failure senderRetry stays incomplete, so a later flag-false timeout
     * can still retry or fall back.
     */
    private fun handleCustomizedResourceTransferCompleted(
        deviceId: String,
        result: Boolean,
    ) {
        WFLog.d(TAG, "handleCustomizedResourceTransferCompleted >> $result, $senderRetry")
        if (result) {
            this.senderRetry.setCompleted()
        }
        eventRequest.requestWifiFlagToWatch(
            deviceId,
            false,
            "customized_resource",
            "customized_resource"
        )
    }

    /**
     * Reports the result as a string through restore_resource_done before anything else. Only
     * success calls onRestoreResourceTransferCompleted with "wifi" and completes senderRetry; the
     * flag-false request goes out in both cases.
     */
    private fun handleRestoreResourceTransferCompleted(
        deviceId: String,
        result: Boolean,
    ) {
        WFLog.d(TAG, "handleRestoreResourceTransferCompleted >> $deviceId, $senderRetry")
        eventRequest.sendResourceEventCallback(
            "restore_resource_done",
            result.toString()
        )
        if (result) {
            eventRequest.onRestoreResourceTransferCompleted(deviceId, "wifi")
            this.senderRetry.setCompleted()
        }
        eventRequest.requestWifiFlagToWatch(
            deviceId,
            false,
            "restore_resource",
            "restore_resource"
        )
    }

    /**
     * With a sender present, that sender handles the failure entirely. With none, a config whose
     * package is customized_resource is requested again over "bt" with favorite id 0; other
     * configs, or a null one, are ignored.
     */
    fun handleFileTransferConnectionFailed(deviceId: String, config: DataMap? = null) {
        WFLog.w(TAG, "handleFileTransferConnectionFailed $dataSender, $dataReceiver, $deviceId, $config")
        if (dataSender != null) {
            dataSender?.handleFileTransferConnectionFailed()
            return
        }

        if (config != null && WatchFaceDataMapFavoriteExtension.getPackageName(config) == "customized_resource") {
            eventRequest.requestSyncWatchFaceManagerResource(deviceId, "bt", "customized_resource", "customized_resource", 0)
        }
    }

    /**
     * Acts only while watchWifiFlag reports a flag-false request in progress. A completed send
     * just clears the tracker. An unfinished one with retries left for this package sets status 5
     * and asks the watch to turn the flag on again; otherwise the transfer falls back without
     * Wi-Fi.
     */
    fun handleWifiFlagFalseResponseInTimeout(
        deviceId: String,
        packageName: String = "",
        className: String = "",
    ) {
        WFLog.d(TAG, "handleWifiFlagFalseResponseInTimeout $deviceId,$packageName, $senderRetry")
        if (watchWifiFlag.isSettingFlagFalse()) {
            if (senderRetry.isCompleted()) {
                senderRetry.clear()
                WFLog.d(TAG, "handleWifiFlagFalse resource transfer completed")
            } else if (senderRetry.isAvailable(packageName)) {
                watchWifiFlag.set(5)
                eventRequest.requestWifiFlagToWatch(deviceId, true, packageName, className)
            } else {
                handleNoMoreSenderRetryAvailable(deviceId, packageName, className)
            }
        } else {
            WFLog.e(TAG, "handleWifiFlagFalseResponseInTimeout wrong status ")
        }
    }

    /**
     * Picks the non-Wi-Fi outcome by package; inside with(eventRequest), the unqualified calls go
     * to eventRequest. Each branch except the unknown-package one clears senderRetry, and the AR
     * emoji branch does so only after its delay.
     */
    private fun handleNoMoreSenderRetryAvailable(
        deviceId: String,
        packageName: String,
        className: String,
    ) {
        WFLog.d(TAG, "handleNoMoreSenderRetryAvailable $deviceId, $packageName, $senderRetry")
        with(eventRequest) {
            // Photo and portrait faces are reported with an added count of 0 for the resolved
            // favorite id.
            if (packageName.isWatchFaceUsingPhoto() || packageName == "com.samsung.android.watch.watchface.portrait") {
                senderRetry.clear()
                notifyGalleryImageListAdded(getFavoriteId(deviceId, packageName, className), 0)
            } else if (packageName == "com.samsung.android.watch.watchface.aremoji") {
                // Waits 3000 ms and then re-checks completion, so a Wi-Fi send that finishes
                // during the wait is not repeated. Otherwise it reports progress 30 and sends the
                // sticker from WatchFaceTransportingCache over BT.
                inBackground {
                    delay(3000)
                    WFLog.e(
                        TAG,
                        "handleNoMoreSenderRetryAvailable AREMOJI_WATCHFACE_PACKAGE_NAME - " + senderRetry.toString()
                    )
                    if (!senderRetry.isCompleted()) {
                        eventRequest.sendResourceEventCallback(
                            "aremoji_process",
                            "30"
                        )
                        sendArEmojiStickerViaBT(WatchFaceTransportingCache.getStickerId())
                    }
                    senderRetry.clear()
                }
            } else if (packageName == "restore_resource") {
                senderRetry.clear()
                sendRestoreResourceRequest(deviceId, "bt")
            } else if (packageName == "customized_resource") {
                senderRetry.clear()
                requestSyncWatchFaceManagerResource(
                    deviceId,
                    "bt",
                    packageName,
                    className,
                    favoriteId
                )
            } else {
                // Logs the sender's package rather than the one passed in, and leaves senderRetry
                // untouched.
                WFLog.e(
                    TAG,
                    "handleWifiFlagFalseResponseInTimeout wrong package - " + dataSender?.getPackageName()
                )
            }
        }
    }

    /**
     * Acts only while a flag-true request is pending: it sets status 2, makes sure a sender for
     * this package exists, and then connects. Creating the sender first registers its Wi-Fi Direct
     * listener on wifiDirectConnector before connect is called.
     */
    fun handleWifiFlagTrueResponseInTimeout(
        deviceId: String,
        packageName: String = "",
        className: String = "",
    ) {
        WFLog.d(TAG, "handleWifiFlagTrueResponseInTimeout $deviceId, $packageName, $senderRetry, $favoriteId")
        if (watchWifiFlag.isSettingFlagTrue()) {
            watchWifiFlag.set(2)
            createSenderIfNotExist(deviceId, packageName, className)
            connectWifiDirect()
        } else {
            WFLog.d(TAG, "handleWifiFlagTrueResponseInTimeout wrong status")
        }
    }

    /**
     * With no timer running, only the null assignment has an effect. Clearing the field lets the
     * next startFlagResponseTimer store a fresh timer.
     */
    fun cancelFlagResponseTimer() {
        flagResponseTimer?.cancel()
        flagResponseTimer = null
    }

    /**
     * Resets both retry trackers and the timer, ends the connector, and then finishes sender and
     * receiver. watchWifiFlag is not reset, so clearSender may still send a flag-false request.
     */
    fun clear() {
        WFLog.i(TAG, "clear")
        senderRetry.clear()
        receiverRetry.clear()
        cancelFlagResponseTimer()
        wifiDirectConnector.onFinish()
        clearSender()
        clearReceiver()
    }

    /**
     * Disconnects Wi-Fi Direct even when no receiver exists. The receivers' onReceive callbacks
     * call this after recording their result.
     */
    fun clearReceiver() {
        WFLog.w(TAG, "clearReceiver $dataReceiver")
        dataReceiver?.onFinish()
        disconnectWifiDirect()
        dataReceiver = null
    }

    /**
     * If a flag-true request is still pending when the sender goes away, the watch is told to drop
     * the flag for that sender's package and class before onFinish. With no sender, only the field
     * is cleared.
     */
    fun clearSender() {
        WFLog.w(TAG, "clearSender $dataSender")
        dataSender?.run {
            if (watchWifiFlag.isSettingFlagTrue()) {
                WatchFaceSharedUtil.getDeviceID(context)?.let {
                    eventRequest.requestWifiFlagToWatch(it, false, getPackageName(), getClassName())
                }
            }
            onFinish()
        }
        dataSender = null
    }

    fun connectWifiDirect() {
        WFLog.d(TAG, "connectWifiDirect")
        wifiDirectConnector.connect()
    }

    // dataReceive
    fun createReceiver(type: String) {
        // Records the type in receiverRetry, then builds an OOBE or backup receiver. Any other
        // type keeps the previous dataReceiver, and that receiver's listener is registered again
        // below.
        WFLog.w(TAG, "createReceiver type : $type")
        receiverRetry.update(type)
        if (type == "oobe_resource") {
            // Receivers ask for server info with role "server", while every sender listener uses
            // "client".
            val oobeDataListener =
                object : IWifiDataEventListener {
                    override fun requestServerInfo(deviceId: String, ip: String) {
                        this@WifiDirectDataHelper.requestServerInformation(
                            deviceId,
                            "server",
                            ip,
                            "oobe_resource"
                        )
                    }
                }
            dataReceiver =
                WifiDirectOOBEDataReceiver(
                    context,
                    oobeDataListener,
                    object : WifiDirectOOBEDataReceiver.OOBEDataReceiveListener {
                        override fun onReceive(
                            deviceId: String,
                            result: Boolean,
                            reason: Int,
                            fileName: String,
                            versionMap: Map<String, Int>,
                        ) {
                            // On success, the zip is unpacked against versionMap, and that outcome
                            // replaces result. The result is recorded and the receiver torn down
                            // and disconnected before eventRequest is notified.
                            inBackground {
                                var decompressed = result
                                if (result) {
                                    decompressed =
                                        WatchFaceCompressUtil.decompressResourceZipWithVersions(
                                            fileName,
                                            context,
                                            versionMap
                                        )
                                    WFLog.w(TAG, "WIFI decompressed : $decompressed")
                                }
                                receiverRetry.setCompleted(decompressed)
                                clearReceiver()
                                eventRequest.notifyOOBEResourceReceivedViaWIFI(deviceId, decompressed)
                            }
                        }
                    }
                )
        } else if (type == "backup_resource") {
            val backupDataListener =
                object : IWifiDataEventListener {
                    // The backup receiver's server info request uses the "gallery_images" key.
                    override fun requestServerInfo(deviceId: String, ip: String) {
                        this@WifiDirectDataHelper.requestServerInformation(
                            deviceId,
                            "server",
                            ip,
                            "gallery_images"
                        )
                    }
                }
            dataReceiver =
                WifiDirectBackupDataReceiver(
                    context,
                    backupDataListener,
                    object : WifiDirectBackupDataReceiver.BackupDataReceiveListener {
                        override fun onReceive(
                            deviceId: String,
                            result: Boolean,
                            reason: Int,
                            fileName: String,
                            key: String,
                        ) {
                            inBackground {
                                WFLog.d(TAG, "mWifiBackupDataListener - transferResult : $result, $reason")
                                var decompressed = result
                                if (result) {
                                    // The file named by key is deleted only after a successful
                                    // unpack. A failed unpack turns the result false and leaves
                                    // that file in place.
                                    if (WatchFaceCompressUtil.decompressBackupResources(context, deviceId, fileName)) {
                                        SharedFileUtils.deleteFile(key)
                                    } else {
                                        WFLog.e(WifiDirectBackupDataReceiver.TAG, "decompressBackupResources failed")
                                        decompressed = false
                                    }
                                }
                                receiverRetry.setCompleted(decompressed)
                                clearReceiver()
                                // The response names "done" when the backup was unpacked and "bt"
                                // otherwise, with the config looked up from the same key.
                                eventRequest.sendModifiedResourceResponse(
                                    WatchFaceDataMap.getBackupDataConfig(key),
                                    deviceId,
                                    if (decompressed) "done" else "bt",
                                    key
                                )
                            }
                        }
                    }
                )
        }
        // Points connection events from wifiDirectConnector at the receiver's listener, when a
        // receiver exists.
        dataReceiver?.getWiFiDirectListener()?.let { wifiDirectConnector.setWifiDirectListener(it) }
    }

    // sender create/open/close
    fun createSenderIfNotExist(deviceId: String, packageName: String, className: String) {
        // Photo-using packages get a gallery sender. A sender is reused only when its package name
        // equals the one passed; otherwise a new one replaces dataSender and its listener is
        // registered on the connector. Gallery, AR emoji and portrait senders then receive fresh
        // data even when reused, while restore and customized senders receive none.
        if (packageName.isWatchFaceUsingPhoto()) {
            if (!isSenderExist(packageName)) {
                val sender = WifiDirectGalleryDataSender(context)
                sender.setWifiDataEventListener(mWifiGalleryDataListener)
                val wifiDirectListener = sender.wiFiDirectListener
                wifiDirectConnector.setWifiDirectListener(wifiDirectListener)
                dataSender = sender
            }

            (dataSender as WifiDirectGalleryDataSender).setData(
                getFavoriteId(
                    deviceId,
                    packageName,
                    className
                )
            )
        } else if (packageName == "com.samsung.android.watch.watchface.aremoji" && WatchFaceTransportingCache.getStickerId().isNotEmpty()
        ) {
            // Reached only when the cache holds a sticker id. With an empty id, no branch matches
            // the AR emoji package, and dataSender stays as it was.
            if (!isSenderExist(packageName)) {
                val sender = WifiDirectAREmojiDataSender(context)
                sender.setWifiDataEventListener(mWifiAREmojiDataListener)
                wifiDirectConnector.setWifiDirectListener(sender.wiFiDirectListener)
                dataSender = sender
            }
            (dataSender as WifiDirectAREmojiDataSender).setData(WatchFaceTransportingCache.getStickerId())
        } else if (packageName == "restore_resource") {
            if (!isSenderExist(packageName)) {
                val sender = WifiDirectRestoreDataSender(context)
                sender.setWifiDataEventListener(mWifiRestoreDataListener)
                wifiDirectConnector.setWifiDirectListener(sender.wiFiDirectListener)
                dataSender = sender
            }
        } else if (packageName == "customized_resource") {
            if (!isSenderExist(packageName)) {
                val sender = WifiDirectWatchFaceManagerDataSender(context)
                sender.setWifiDataEventListener(wifiWatchFaceManagerDataListener)
                wifiDirectConnector.setWifiDirectListener(sender.wiFiDirectListener)
                dataSender = sender
            }
        } else if (packageName == "com.samsung.android.watch.watchface.portrait") {
            // Portrait shares the gallery listener, so its completion goes through
            // handleGalleryResourceTransferCompleted.
            if (!isSenderExist(packageName)) {
                val sender = WifiDirectPortraitDataSender(context)
                sender.setWifiDataEventListener(mWifiGalleryDataListener)
                wifiDirectConnector.setWifiDirectListener(sender.wiFiDirectListener)
                dataSender = sender
            }
            (dataSender as WifiDirectPortraitDataSender).setData(getFavoriteId(deviceId, packageName, className))
        }
    }

    fun disconnectWifiDirect() {
        WFLog.d(TAG, "disconnectWifiDirect")
        wifiDirectConnector.disconnect()
    }

    /**
     * Returns the type senderRetry holds, which startFlagResponseTimer sets when status is true.
     */
    fun getCurrentSenderResourceType(): String {
        return senderRetry.getType()
    }

    /**
     * Arms the wait for the watch's answer to a flag request. status true starts a new send:
     * senderRetry takes the package and the flag status becomes 1. status false counts a retry and
     * sets status 4. The new timer is stored in flagResponseTimer so cancelFlagResponseTimer can
     * stop it.
     */
    fun startFlagResponseTimer(
        packageName: String,
        className: String,
        status: Boolean,
    ) {
        val timerListener =
            object : WatchFaceTimer.OnTimerExpiredListener {
                // On expiry, nothing happens once the send is complete or when the device ID is
                // missing. A pending flag-false request falls back directly; a pending flag-true
                // request sets status 3 and asks the watch to set the flag false.
                override fun onTimerExpired() {
                    WFLog.d(TAG, "onTimerExpired status : " + senderRetry.toString())
                    WatchFaceSharedUtil.getDeviceID(context)?.let { deviceId ->
                        if (!senderRetry.isCompleted()) {
                            if (watchWifiFlag.isSettingFlagFalse()) {
                                handleNoMoreSenderRetryAvailable(deviceId, packageName, className)
                            } else if (watchWifiFlag.isSettingFlagTrue()) {
                                watchWifiFlag.set(3)
                                eventRequest.requestWifiFlagToWatch(
                                    deviceId,
                                    false,
                                    packageName,
                                    className
                                )
                            }
                        }
                    }
                }
            }

        if (status) {
            WFLog.d(TAG, "startFlagResponseTimer - $senderRetry, $packageName")
            senderRetry.set(packageName)
            watchWifiFlag.set(1)
        } else {
            senderRetry.count()
            watchWifiFlag.set(4)
        }

        WatchFaceTimer()
            .also { timer ->
                flagResponseTimer = timer
                timer.start(WIFI_FLAG_TIMEOUT, timerListener)
            }
    }

    /**
     * Sends this side's role and IP, together with the current favoriteId field, through
     * WifiServerInfoSender. requestKey is null for AR emoji and gallery sends.
     */
    fun requestServerInformation(
        deviceId: String,
        role: String,
        ip: String,
        requestKey: String?,
    ) {
        WifiServerInfoSender(context).send(deviceId, role, ip, requestKey, favoriteId)
    }

    fun setFavoriteId(id: Int) {
        this.favoriteId = id
    }

    /**
     * True when either side still has Wi-Fi availability for the name, so a pending receive counts
     * as well as a pending send.
     */
    fun isUsingWifi(packageName: String): Boolean {
        return receiverRetry.isAvailable(packageName) || senderRetry.isAvailable(packageName)
    }

    fun isReceiverRetryAvailable(resourceType: String): Boolean {
        return receiverRetry.isAvailable(resourceType)
    }

    companion object {
        /**
         * 60 * 1000 = 60000, the flag response timeout handed to WatchFaceTimer.start.
         */
        private const val WIFI_FLAG_TIMEOUT = 60 * 1000L
    }

    /**
     * Success completes the send and reports progress 90. On failure with no retries left for AR
     * emoji, the sticker goes over BT at once; with retries left, nothing is sent here. The
     * flag-false request, with the extra true argument, goes out only when watchWifiFlag shows a
     * flag-true answer was received.
     */
    fun handleAREmojiResourceTransferCompleted(
        deviceId: String,
        result: Boolean,
    ) {
        WFLog.d(TAG, "handleAREmojiResourceTransferCompleted >> " + deviceId + ",  " + result + ", " + senderRetry)
        if (result) {
            this.senderRetry.setCompleted()
            eventRequest.sendResourceEventCallback("aremoji_process", "90")
        } else {
            if (!senderRetry.isAvailable("com.samsung.android.watch.watchface.aremoji")) {
                eventRequest.sendArEmojiStickerViaBT(WatchFaceTransportingCache.getStickerId())
            }
        }

        if (watchWifiFlag.flagTrueReceived()) {
            eventRequest.requestWifiFlagToWatch(
                deviceId,
                false,
                "com.samsung.android.watch.watchface.aremoji",
                "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService",
                true
            )
        }
    }

    /**
     * Success completes the send; failure reports 0 added images for the resolved favorite id
     * without checking for retries. The flag-false request for the sender's package and class is
     * sent in both cases.
     */
    fun handleGalleryResourceTransferCompleted(
        deviceId: String,
        packageName: String,
        className: String,
        result: Boolean,
    ) {
        WFLog.d(TAG, "handleGalleryResourceTransferCompleted >> " + deviceId + ", packageName : " + packageName + ", className: " + className + ", " + senderRetry)
        if (result) {
            this.senderRetry.setCompleted()
        } else {
            eventRequest.notifyGalleryImageListAdded(getFavoriteId(deviceId, packageName, className), 0)
        }
        eventRequest.requestWifiFlagToWatch(
            deviceId,
            false,
            packageName,
            className
        )
    }

    /**
     * Forwarded only to the sender. With no sender, the peer-ready config is ignored, even while a
     * receiver is active.
     */
    fun handleWifiPeerReady(config: DataMap) {
        WFLog.w(TAG, "handleWifiPeerReady $dataSender")
        dataSender?.handleWifiPeerReady(config)
    }

    /**
     * Compares only package names, so a sender built for another package counts as absent and gets
     * replaced.
     */
    fun isSenderExist(packageName: String): Boolean {
        LogHelper.logSenderCheck("isSenderExist ", dataSender?.getPackageName(), " vs ", packageName, TAG)
        if (dataSender?.getPackageName() == packageName) {
            return true
        }
        return false
    }
}
