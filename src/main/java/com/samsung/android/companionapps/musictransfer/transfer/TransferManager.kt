/*
 * Sends music tracks from the phone to a watch node, trying Wi-Fi Direct through
 * WifiP2pFileManager when the device has a MAC address and otherwise, or after a Wi-Fi failure,
 * sending them over Data Layer channels. The manager is built with the WearTransferListenerService
 * it drives. Its public handlers pass Wearable messages and channel events to the message, Wi-Fi
 * and Data Layer managers, which report back through the function fields wired in the companion
 * factories. A send first puts the service in the foreground and sends a start message. sendTracks
 * runs when the message manager calls fileSender, counts and progress flow back through
 * countUpdater and progressUpdater, and handleTransferComplete ends the run and stops the service.
 * The companion holds counts, start time and command id shared by every instance, plus static
 * entry points that start the service with action intents.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.WakeLock
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.smartswitch.PlaylistBackupRestoreManager
import com.samsung.android.companionapps.musictransfer.transfer.message.BaseMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import com.samsung.android.companionapps.musictransfer.ui.SendActivity
import com.samsung.android.companionapps.musictransfer.ui.list.repository.SendRepository
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * Collaborators are created lazily on first access, so a manager that only routes an event builds
 * only the managers that event reaches.
 */
class TransferManager(
    val context: Context,
    private val service: WearTransferListenerService
) {

    /**
     * The companion's static methods call TransferInfo.get() themselves rather than reading this
     * field.
     */
    internal val transferInfo: TransferInfo = TransferInfo.get()
    internal val connectionInfo: ConnectionInfo = createConnectionInfo(this)

    /**
     * Only SEND_BT is ever assigned in this class, by sendTracks and forceSendByBT, so once
     * switched the mode stays SEND_BT for the life of this instance; cancelSendInternal and
     * handleNextTransfer branch on it.
     */
    private var sendingMode: Int = SEND_WIFI
    internal var mConnectionObserverJob: Job? = null
    /**
     * Recorded by handleDuplicatedTracks; sendFilesDirect resumes sending to this node and reports
     * FAILED while it is still null.
     */
    private var duplicatedHandleNodeId: String? = null
    /**
     * Runs in GlobalScope, so it is not tied to this object; release cancels it.
     */
    private var mTransferInfoObserverJob: Job? = null

    /**
     * Built through createLogger, which tags each line with this instance's simple tag.
     */
    internal val logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }
    /**
     * Handed to MessageManager; a call goes through onNodeConnected and handleFileSender to
     * sendTracks, the only place a fresh transfer is started.
     */
    private val fileSender: (String) -> Unit = { nodeId ->
        onNodeConnected(this, nodeId)
    }

    /**
     * Handed only to WifiP2pFileManager; a call reaches forceSendByBT through onNodeDisconnected,
     * moving the rest of the transfer to the Data Layer.
     */
    private val wifiTransferFailedHandler: (String) -> Unit = { nodeId ->
        onNodeDisconnected(this, nodeId)
    }
    /**
     * Handed to MessageManager; besides the notification, it only records the node that
     * sendFilesDirect later sends to.
     */
    private val duplicatedTrackHandler: (String, ArrayList<TrackInfo>) -> Unit =
        { nodeId, trackInfoList ->
            handleDuplicatedTracks(nodeId, trackInfoList)
        }
    /**
     * Shared by both file managers, so progress notifications are built the same way whichever
     * transport is running.
     */
    private val progressUpdater: (TrackInfo, Long, Int, Int) -> Unit =
        { trackInfo, progress, fileNumber, totalFileNumber ->
            handleProgress(trackInfo, progress, fileNumber, totalFileNumber)
        }
    /**
     * Handed to MessageManager; it has an effect only in Wi-Fi mode.
     */
    private val nextTransferAction: () -> Unit = {
        handleNextTransfer()
    }
    /**
     * The single end-of-transfer path: handed to all three managers, and also called here with a
     * null node and reason -1 when a send cannot start.
     */
    internal val transferCompleteAction: (String?, TransferResult, Int) -> Unit =
        { nodeId, transferResult, reason ->
            handleTransferComplete(nodeId, transferResult, reason)
        }
    /**
     * Both file managers report through this into the companion counters that
     * handleTransferComplete reads for its notification and finish message.
     */
    private val countUpdater: (Int, Int) -> Unit = { sentCount, totalCount ->
        updateCounts(sentCount, totalCount)
    }

    /**
     * Each factory reads this manager's callback fields; this works because Kotlin initializes the
     * fields above in declaration order, and lazy bodies only run later, on first access.
     */
    private val messageManager by lazy(LazyThreadSafetyMode.NONE) { createMessageManager(this) }
    /**
     * The factory returns Any, so the cast restores the concrete type whose transfer methods are
     * called below.
     */
    private val dataLayerFileManager by lazy(LazyThreadSafetyMode.NONE) { createDataLayerFileManager(this) as DataLayerFileManager }
    private val wifiP2pFileManager by lazy(LazyThreadSafetyMode.NONE) { createWifiP2pFileManager(this) }
    private val notifyManager by lazy(LazyThreadSafetyMode.NONE) { createNotifyManager(this) }
    private val preferenceRepository by lazy(LazyThreadSafetyMode.NONE) { createPreferenceRepository(this) }
    /**
     * Supplies the node id that every send path needs and the MAC address that decides whether
     * Wi-Fi Direct is tried.
     */
    internal val deviceConnectionManager by lazy(LazyThreadSafetyMode.NONE) { createDataManager(this) }

    init {
        try {
            // Collects on the main dispatcher so each state change reaches transferStateObserver
            // on the main thread.
            mTransferInfoObserverJob = GlobalScope.launch(Dispatchers.Main) {
                transferInfo.state().collect { state ->
                    transferStateObserver(this@TransferManager, state)
                }
            }
        } catch (e: Exception) {
            // A failed launch is only logged; construction still succeeds, with no state observer
            // and so no wake-lock release on NONE.
            logger.error("exception $e")
        }

    }

    /**
     * Cancels only the transport sendingMode names, clears the command id and resets the saved
     * playlist id to -1; it neither changes the transfer state nor stops the service.
     */
    internal fun cancelSendInternal() {
        logger.info("cancelSendInternal")
        currentCmdId.set(null)
        if (sendingMode == SEND_WIFI) {
            wifiP2pFileManager.cancelTransfer(true)
        } else {
            dataLayerFileManager.cancelTransfer()
        }
        preferenceRepository.setPlaylistId(-1L)
    }


    private fun handleDuplicatedTracks(nodeId: String, trackInfoList: ArrayList<TrackInfo>) {
        duplicatedHandleNodeId = nodeId
        notifyManager.notifyDuplicatedTracks(trackInfoList)
    }

    private fun handleFileSender(nodeId: String) {
        logger.info { "FileSender nodeId[$nodeId] -> sendTracks" }
        sendTracks(nodeId)
    }

    /**
     * Runs on IO. It re-reads the ready tracks, takes the count pair the Wi-Fi manager has reached
     * and continues over the Data Layer from there; a pair of (3L, 10L) is passed on as 3 and 10.
     */
    private fun forceSendByBT(nodeId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val sendRepository = SendRepository.get(context)
            val readySendTracks = sendRepository.getReadySendTracks();
            // Each ready track becomes a TrackInfo with its id, audio id, title, data path and
            // size, copied into the ArrayList the file managers take.
            val list = ArrayList(readySendTracks.map { trackItem ->
                TrackInfo(
                    trackItem.id,
                    trackItem.audioId,
                    trackItem.title,
                    trackItem.data,
                    trackItem.size
                )
            })
            // The mapped list is never null, so this only catches an empty one; completion is
            // posted to Main with a null node, so handleTransferComplete sends no finish message.
            if (list.isNullOrEmpty()) {
                logger.error("sendFilesDirect: readySendTracks is null. can't send tracks.")
                CoroutineScope(Dispatchers.Main).launch {
                    transferCompleteAction(
                        null,
                        TransferResult.FAILED,
                        -1
                    )
                }

                return@launch
            }
            val currentCount = wifiP2pFileManager.getCountStatus()
            transferInfo.setState(1)
            // Wi-Fi is cancelled before sendingMode changes, so a cancelSendInternal in between
            // still targets the Wi-Fi manager.
            wifiP2pFileManager.cancelTransfer(false, false)
            sendingMode = SEND_BT
            dataLayerFileManager.continueSendTracks(
                nodeId,
                list,
                currentCount.first.toInt(),
                currentCount.second.toInt()
            )
        }

    }

    /**
     * In SEND_BT mode, or when Wi-Fi is not connected, the call is ignored.
     */
    private fun handleNextTransfer() {
        logger.info("nextTransferAction ]")
        if (sendingMode == SEND_WIFI) {
            if (wifiP2pFileManager.isWiFiConnected()) {
                wifiP2pFileManager.handleP2pSendNextItem()
            }
        }
    }

    /**
     * Either file manager calls this per progress report; only the percentage is derived here, and
     * the file numbers pass straight to the notification.
     */
    private fun handleProgress(
        trackInfo: TrackInfo,
        currentSize: Long,
        fileNumber: Int,
        totalFileNumber: Int
    ) {
        // Multiplying by 100 before dividing keeps the percentage from truncating to 0, for
        // example 3_000_000 of 12_000_000 bytes gives 25. A trackInfo.size of 0 reports 0.
        val progress = if (trackInfo.size > 0) (currentSize * 100 / trackInfo.size).toInt() else 0
        logger.info { "progressUpdater:currentSize[$currentSize/$progress%] [$fileNumber/$totalFileNumber] $trackInfo" }
        notifyManager.notifyProgress(
            trackInfo, progress,
            fileNumber,
            totalFileNumber
        )
    }

    /**
     * Called first by cancelSend and by the auto, manual and retry send paths, including from IO
     * coroutines; every call posts the same notification id, 777.
     */
    private fun safeStartForeground() {
        val notification =
            NotifyManager.startTransferServiceNotification(service.applicationContext)
        // Above API 33 the notification goes through the three-argument startForeground, as a
        // data sync, instead of the two-argument one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            service.startForeground(777, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            service.startForeground(777, notification)
        }
    }

    /**
     * Resends the auto start message with the saved auto playlist ids; with no node, completion is
     * reported with reason -1 directly on the IO thread.
     */
    private fun sendFilesAutoRetry() {
        CoroutineScope(Dispatchers.IO).launch {
            safeStartForeground()
            val nearbyNodeId = deviceConnectionManager.getNodeId()
            if (nearbyNodeId == null) {
                logger.error("sendFilesAutoRetry: nearByNodeId is null. sendFilesAutoRetry FAILED.")
                transferCompleteAction(
                    null,
                    TransferResult.FAILED,
                    -1
                )
                return@launch
            }
            val playlistIds = preferenceRepository.autoPlaylistIds
            messageManager.sendAutoStartMessage(nearbyNodeId, playlistIds)
        }
    }

    /**
     * The retry message carries only the node id; no track ids are sent from here.
     */
    private fun sendFilesManualRetry() {
        CoroutineScope(Dispatchers.IO).launch {
            safeStartForeground()
            val nearbyNodeId = deviceConnectionManager.getNodeId()
            if (nearbyNodeId == null) {
                logger.error("sendFilesManualRetry: nearByNodeId is null. sendFilesManualRetry FAILED.")
                transferCompleteAction(
                    null,
                    TransferResult.FAILED,
                    -1
                )
                return@launch
            }
            messageManager.sendManualRetryMessage(nearbyNodeId)
        }
    }

    /**
     * Starts a fresh transfer of whatever tracks SendRepository holds as ready, choosing the
     * transport on the IO thread.
     */
    private fun sendTracks(nodeId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val sendRepository = SendRepository.get(context)
            val readySendTracks = sendRepository.getReadySendTracks();
            val list = ArrayList(readySendTracks.map { trackItem ->
                TrackInfo(
                    trackItem.id,
                    trackItem.audioId,
                    trackItem.title,
                    trackItem.data,
                    trackItem.size
                )
            })
            if (list.isNullOrEmpty()) {
                logger.error("sendFilesDirect: readySendTracks is null. can't send tracks.")
                CoroutineScope(Dispatchers.Main).launch {
                    transferCompleteAction(
                        null,
                        TransferResult.FAILED,
                        -1
                    )
                }

                return@launch
            }

            logger.info("sendTracks: init count")
            // Counters reset before the transport starts, so the finish message reflects only this
            // run.
            sentFileCount = 0
            totalFileCount = 0
            var needSendThroughBT = true
            // Wi-Fi P2P is only tried when the device MAC address is known
            val hasMacAddress = deviceConnectionManager.getDeviceMacAddress() != null
            if (hasMacAddress) {
                // initialize returning false falls back to the Data Layer. With no MAC address the
                // Wi-Fi manager is not touched at all; with one but a failed initialize it is
                // cleared first, then the Data Layer sends.
                needSendThroughBT = !wifiP2pFileManager.initialize(nodeId, list)
            }
            if (needSendThroughBT) {
                if (hasMacAddress) wifiP2pFileManager.clear()
                sendingMode = SEND_BT
                dataLayerFileManager.sendTracks(nodeId, list)
            }
            SALogging.launchTransferMethod(sendingMode)
            // handleTransferComplete subtracts this start time to log the duration of a successful
            // transfer.
            startTimeTransfer = System.currentTimeMillis()
            SALogging.launchTransferNumberOfSong(list.size)
        }
    }

    /**
     * Ends a transfer in one of two ways. Reason 4 shows the low-memory failure and goes through
     * cancelSend, leaving the state and the service as they are. Any other reason clears the
     * command id, resets the state, clears the Data Layer manager after a cancel or failure, and
     * stops the service.
     */
    private fun handleTransferComplete(
        nodeId: String?,
        result: TransferResult,
        reason: Int
    ) {
        logger.info { "transferCompleteAction: result[$result] reason[$reason] sentFileCount[$sentFileCount] totalFileCount[$totalFileCount] transferInfo State[${transferInfo.getState()}]" }
        // Cleared on every completion, before any notification is posted.
        NotifyManager.currentInfo = null

        if (reason == 4) {
            notifyManager.notifyLowMemoryTransferFailed(sentFileCount, totalFileCount)
            cancelSend()
        } else {
            currentCmdId.set(null)
            // isTransferring is read before setState(0) below; swapping the two would suppress the
            // completion notification and the finish message.
            if (transferInfo.isTransferring) {
                notifyManager.notifyComplete(result, reason, sentFileCount, totalFileCount)
                // A null node, as sent by the failure paths that have no node, skips the finish
                // message to the watch.
                if (nodeId != null) {
                    messageManager.sendTransferFinishedMessage(
                        nodeId, sentFileCount,
                        totalFileCount
                    )
                }
            }
            transferInfo.setState(0)
            if (result == TransferResult.USER_CANCEL || result == TransferResult.FAILED) {
                dataLayerFileManager.clear()
            }
            // Removing the notification and stopping the service ends the foreground that
            // safeStartForeground began.
            service.stopForeground(true)
            service.stopSelf()
        }
        // The duration is formatted as hours, minutes and seconds. For 3_725_000 ms: 1 hour, 62 -
        // 60 = 2 minutes and 3725 - 3720 = 5 seconds, giving "01:02:05".
        if (result == TransferResult.SUCCESS) {
            val l: Long = System.currentTimeMillis() - startTimeTransfer
            val stopWatchTimer = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(l), TimeUnit.MILLISECONDS
                    .toMinutes(l) - TimeUnit.HOURS
                    .toMinutes(
                        TimeUnit
                            .MILLISECONDS.toHours(l)
                    ),
                TimeUnit.MILLISECONDS
                    .toSeconds(l) - TimeUnit.MINUTES
                    .toSeconds(
                        TimeUnit
                            .MILLISECONDS.toMinutes(l)
                    )
            )
            SALogging.launchTransferTime(stopWatchTimer)
        }
        // Logged for every result, in both branches above.
        SALogging.launchFinnishAddTracks(result)
    }

    private fun handleWifiTransferFailed(nodeId: String) {
        logger.info("Force send tracks via Bluetooth due to wifi transfer failed")
        forceSendByBT(nodeId)
    }

    /**
     * Writes companion fields, so the counts are shared by every TransferManager instance.
     */
    private fun updateCounts(sentCount: Int, totalCount: Int) {
        sentFileCount = sentCount
        totalFileCount = totalCount
    }

    /**
     * startService uses startForegroundService, and Android requires such a service to call
     * startForeground soon after it starts, so the foreground is entered before cancelling.
     */
    fun cancelSend() {
        logger.info("cancelSend: currentCmdId [${currentCmdId.get()}]")
        safeStartForeground()
        cancelSendInternal()
    }

    fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        logger.info { "onChannelClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel" }
        val channelPath = channel.path
        // Channels are matched by a substring of their path: this one goes to the Data Layer file
        // manager, "/message" channels go to the message manager, and any other channel is only
        // logged.
        if (channelPath.contains("/w_apps_music_transfer/path")) {
            dataLayerFileManager.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        }
    }

    fun onChannelOpened(channel: ChannelClient.Channel) {
        logger.info { "onChannelOpened: $channel" }
        val channelPath = channel.path
        if (channelPath.contains("/w_apps_music_transfer/message")) {
            messageManager.onChannelOpened(channel)
        }
    }

    fun onInputClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        logger.info { "onInputClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel" }
        val channelPath = channel.path
        if (channelPath.contains("/w_apps_music_transfer/message")) {
            messageManager.onInputClosed(channel, closeReason, appSpecificErrorCode)
        }
    }

    fun onMessageReceived(messageEvent: MessageEvent) {
        logger.info { "onMessageReceived: $messageEvent" }
        // Kotlin's String(ByteArray) decodes as UTF-8.
        val payload = String(messageEvent.getData())
        val gson = Gson()
        // The payload is parsed only to read msgId; the full event goes on to the chosen handler.
        // Gson throws on malformed JSON, and nothing here catches it.
        val msgId = gson.fromJson(payload, BaseMessage::class.java).msgId
        if (msgId == "wifi_transfer_track_info") {
            wifiP2pFileManager.handleTransferTrack(messageEvent)
        } else if (msgId == "request_restore") {
            PlaylistBackupRestoreManager.onMessageReceived(context, messageEvent)
        } else {
            messageManager.onMessageReceived(messageEvent)
        }
    }

    fun onOutputClosed(channel: ChannelClient.Channel, closeReason: Int, appSpecificErrorCode: Int) {
        logger.info { "onOutputClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel" }
        val channelPath = channel.path
        if (channelPath.contains("/w_apps_music_transfer/path")) {
            dataLayerFileManager.onOutputClosed(channel, closeReason, appSpecificErrorCode)
        }
    }

    /**
     * Counterpart of init: resets the shared counters, cancels the state collector and releases
     * the wake lock.
     */
    fun release() {
        logger.info("release()")
        sentFileCount = 0
        totalFileCount = 0

        mTransferInfoObserverJob?.cancel()
        releaseWakeLock()
    }

    /**
     * Only sends the auto start message; the tracks themselves go out once MessageManager calls
     * fileSender.
     */
    fun sendFilesAuto(ids: List<Long>, isEnableAutoSync: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            safeStartForeground()
            val nearbyNodeId = deviceConnectionManager.getNodeId()
            if (nearbyNodeId == null) {
                logger.error("sendFilesAuto: nearByNodeId is null. sendFilesAuto FAILED.")
                transferCompleteAction(
                    null,
                    TransferResult.FAILED,
                    -1
                )
                return@launch
            }

            messageManager.sendAutoStartMessage(
                nearbyNodeId,
                ids,
                isEnableAutoSync
            )

        }
    }

    /**
     * Resumes after the duplicate-track prompt, using the node handleDuplicatedTracks recorded.
     */
    fun sendFilesDirect() {

        val nodeId = duplicatedHandleNodeId
        if (nodeId == null) {
            logger.error("sendFilesDirect: duplicatedHandleNode is null. can't send tracks.")
            CoroutineScope(Dispatchers.Main).launch {
                // The node looked up here can be non-null, in which case handleTransferComplete
                // sends the finish message if a transfer is in progress.
                val nodeId = deviceConnectionManager.getNodeId()
                transferCompleteAction(
                    nodeId,
                    TransferResult.FAILED,
                    -1
                )
            }

            return
        }
        sendTracks(nodeId)
    }

    fun sendFilesManual(ids: List<Long>, playListId: Long = -1L) {
        logger.info { "sendFilesManual: ids ${ids.joinToString()}" }
        CoroutineScope(Dispatchers.IO).launch {
            safeStartForeground()
            val nearbyNodeId = deviceConnectionManager.getNodeId()
            if (nearbyNodeId == null) {
                logger.error("sendFilesManual: nearByNodeId is null. sendFilesManual FAILED.")
                transferCompleteAction(
                    null,
                    TransferResult.FAILED,
                    -1
                )
                return@launch
            }
            // Ready tracks are added from the ids before the start message goes out.
            val inserted = TransferUtil.addReadyTracksFromIds(context, ids)
            logger.info { "sendManualStartMessage: addReadyTracks inserted $inserted" }
            messageManager.sendManualStartMessage(nearbyNodeId, ids, playListId)
        }
    }

    fun sendFilesRetry(intent: Intent) {
        // Reason 1 runs the manual retry and 2 the auto retry, the same values retrySendFiles puts
        // in this extra; a missing extra reads as -1 and is only logged.
        val reason = intent.getIntExtra("extra_reason", -1)
        if (reason == 1) {
            sendFilesManualRetry()
        } else if (reason == 2) {
            sendFilesAutoRetry()
        } else {
            logger.error("sendFilesRetry: invalid reason[$reason]")
        }
    }

    /**
     * Counters, start time and command id live here, so every instance shares them.
     */
    companion object {
        const val SEND_WIFI = 1
        const val SEND_BT = 2

        private val TAG = "TransferManager"
        private var sentFileCount = 0
        private var totalFileCount = 0
        private var startTimeTransfer: Long = 0
        /**
         * Holds "<action>_<millis>" from setReadySendTrack and is cleared by cancelSendInternal
         * and by non-reason-4 completions.
         */
        internal val currentCmdId = AtomicReference<String?>(null)

        // The manager's lazy first-use values and its node callbacks, named for the supplier and
        // function classes that run them.

        @JvmStatic
        fun createLogger(manager: TransferManager): Logger {
            val newLogger = MessageLog.createLogger("FT")
            newLogger.preLog = simpleTag(manager)
            return newLogger
        }

        @JvmStatic
        fun createMessageManager(manager: TransferManager): MessageManager = MessageManager(
            manager.context,
            manager.fileSender,
            manager.duplicatedTrackHandler,
            manager.transferCompleteAction,
            manager.nextTransferAction
        )

        /** Typed Any because the file manager's class is internal to the module. */
        @JvmStatic
        fun createDataLayerFileManager(manager: TransferManager): Any = DataLayerFileManager(
            manager.context,
            manager.progressUpdater,
            manager.countUpdater,
            manager.transferCompleteAction
        )

        @JvmStatic
        fun createWifiP2pFileManager(manager: TransferManager): WifiP2pFileManager = WifiP2pFileManager(
            manager.context,
            manager.progressUpdater,
            manager.countUpdater,
            manager.transferCompleteAction,
            manager.wifiTransferFailedHandler
        )

        @JvmStatic
        fun createNotifyManager(manager: TransferManager): NotifyManager = NotifyManager(manager.context)

        @JvmStatic
        fun createConnectionInfo(manager: TransferManager): ConnectionInfo = ConnectionInfo.get()

        @JvmStatic
        fun createPreferenceRepository(manager: TransferManager): PreferenceRepository = PreferenceRepository.get(manager.context)

        /** The watch connection the manager sends to. */
        @JvmStatic
        fun createDataManager(manager: TransferManager): DeviceConnectionManager = DeviceConnectionManager.get(manager.context)

        /** The watch is ready for the files: they are sent to its node. */
        @JvmStatic
        fun onNodeConnected(manager: TransferManager, nodeId: String): Any {
            manager.handleFileSender(nodeId)
            return Unit
        }

        /** The Wi-Fi Direct transfer to the node failed. */
        @JvmStatic
        fun onNodeDisconnected(manager: TransferManager, nodeId: String): Any {
            manager.handleWifiTransferFailed(nodeId)
            return Unit
        }

        @JvmStatic
        fun compareInts(first: Int, second: Int): Int = first.compareTo(second)

        /**
         * Reason 2 only broadcasts the cancel_auto_sync_no_permission_dialog action locally and
         * starts no service. Every other reason starts the service with action_send_cancel,
         * carrying needToast as need_cancel.
         */
        fun cancelSendFiles(context: Context, reason: Int = -1, needToast: Boolean = false) {
            if (DEV || appLogLevel <= Log.DEBUG) Log.i(
                Logger.buildTag(TAG),
                "cancelSendFiles: reason[$reason]".toPrivacy().prependIndent(0)
            )
            if (reason == 2) {
                val cancelDialogIntent =
                    Intent("com.samsung.android.companionapps.musictransfer.action.cancel_auto_sync_no_permission_dialog")
                LocalBroadcastManager.getInstance(context).sendBroadcast(cancelDialogIntent)
            } else {
                startService(
                    context,
                    Intent(
                        context,
                        WearTransferListenerService::class.java
                    ).apply {
                        action = "action_send_cancel"
                        putExtra("need_cancel", needToast)
                    })
            }
        }

        /**
         * Returns the shared reference itself, so a set through it changes the command id that
         * every instance sees.
         */
        fun getCurrentCmdId(): AtomicReference<String?> {
            return currentCmdId
        }

        fun releaseWakeLock() {
            WakeLock.release()
        }

        /**
         * The manager's view of each transfer state: logged, and once no transfer is left
         * (NONE) the wake lock the transfer held is let go.
         */
        internal fun transferStateObserver(manager: TransferManager, @TransferInfo.State state: Int) {
            manager.logger.info { "transfer state changed[$state]" }
            if (state == TransferInfo.State.NONE) {
                releaseWakeLock()
            }
        }

        fun requestAvailableSpace(context: Context) {
            // Each call creates its own CoroutineScope, so nothing here awaits or cancels the
            // work.
            CoroutineScope(Dispatchers.IO).launch {
                requestAvailableSpaceInternal(context)
            }
        }

        fun requestLocationEnabled(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                requestLocationEnabledInternal(context)
            }
        }

        /**
         * The reason picks the action that names the command id, 1 for manual and 2 for auto. The
         * service intent always carries action_send_manual_auto_retry plus the reason, which the
         * instance's sendFilesRetry reads: reason 2 gives an id like "action_send_auto_<millis>"
         * and then sendFilesAutoRetry.
         */
        fun retrySendFiles(context: Context, reason: Int) {
            if (DEV || appLogLevel <= Log.DEBUG) Log.i(
                Logger.buildTag(TAG),
                "retrySendFiles reason[$reason]".toPrivacy().prependIndent(0)
            )
            val action = if (reason == 1) {
                "action_send_manual"
            } else if (reason == 2) {
                "action_send_auto"
            } else {
                Log.e(
                    Logger.buildTag(TAG),
                    "retrySendFiles invalid reason - skipp".toPrivacy().prependIndent(0)
                )
                return
            }
            setReadySendTrack(action)
            startService(
                context,
                Intent(context, WearTransferListenerService::class.java).apply {
                    this.action = "action_send_manual_auto_retry"
                    putExtra("extra_reason", reason)
                })
        }

        /**
         * isTransferring is read once, before the async update. Enabling while idle starts an auto
         * send with the saved ids and the flag true; disabling mid-transfer cancels with reason -1
         * and no toast; the other two cases only run the update.
         */
        fun sendAutoEnabled(context: Context, enabled: Boolean) {
            val transferInfo = TransferInfo.get()
            val transferring = transferInfo.isTransferring
            if (DEV || appLogLevel <= Log.DEBUG) Log.i(
                Logger.buildTag(TAG),
                "sendAutoEnabled, enabled[$enabled], transfer state[${transferInfo.getState()}]".toPrivacy().prependIndent(0)
            )
            CoroutineScope(Dispatchers.IO).launch {
                sendAutoEnabledInternal(context, enabled)
            }
            if (enabled) {
                if (!transferring) {
                    sendFilesAuto(
                        context,
                        PreferenceRepository.get(context).autoPlaylistIds,
                        true
                    )
                }
            } else {
                if (transferring) {
                    cancelSendFiles(
                        context,
                        -1,
                        false
                    )
                }
            }
        }

        /**
         * The transferring flag is taken before the launch and passed as the first argument; the
         * two branches differ only in that value.
         */
        fun sendFilesAuto(context: Context, ids: List<Long>, isEnableAutoSync: Boolean = false) {

            val transferInfo = TransferInfo.get()
            val state = transferInfo.isTransferring

            if (DEV || appLogLevel <= Log.DEBUG) Log.i(
                Logger.buildTag(TAG),
                "sendFilesAuto: transferInfo.getState() [${transferInfo.getState()}]".toPrivacy().prependIndent(0)
            )
            CoroutineScope(Dispatchers.IO).launch {

                if (state) {
                    sendFilesAutoInternal(
                        true, context, ids, isEnableAutoSync
                    )
                } else {
                    sendFilesAutoInternal(
                        false, context, ids, isEnableAutoSync
                    )
                }
            }
        }

        fun sendFilesDirect(context: Context) {
            if (DEV || appLogLevel <= Log.DEBUG) Log.i(
                Logger.buildTag(TAG),
                "sendFilesDirect".toPrivacy().prependIndent(0)
            )
            // Only state 2 blocks this call, unlike sendFilesManual, which refuses whenever
            // isTransferring is true.
            if (TransferInfo.get().getState() == 2) {
                Log.e(
                    Logger.buildTag(TAG),
                    "sendFilesDirect: already sending state.".toPrivacy().prependIndent(0)
                )
                return
            }
            startService(
                context,
                Intent(
                    context,
                    WearTransferListenerService::class.java
                ).apply {
                    action =
                        "action_send_manual_direct"
                })
        }

        /**
         * Refuses to start while a transfer is in progress; otherwise it hands the ids and
         * playlist id to the package-level sendFilesManual.
         */
        fun sendFilesManual(
            context: Context,
            ids: LongArray,
            playListID: Long = -1L,
            launchUi: Boolean = false
        ) {
            if (DEV || appLogLevel <= Log.DEBUG) Log.i(
                Logger.buildTag(TAG),
                "sendFilesManual: ${ids.joinToString()}".toPrivacy().prependIndent(0)
            )

            val transferInfo = TransferInfo.get()
            if (transferInfo.isTransferring) {
                Log.e(
                    Logger.buildTag(TAG),
                    "sendFilesManual: transferInfo.isTransferring() [${transferInfo.isTransferring}]".toPrivacy().prependIndent(0)
                )
                return
            }
            // The manual send starts on IO and is not awaited, so launchUi opens the activity
            // without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                com.samsung.android.companionapps.musictransfer.transfer.sendFilesManual(context, ids, playListID)
            }
            if (launchUi) {
                val intent =
                    Intent(context, SendActivity::class.java).apply {
                        // The activity gets the same playlist id, -1 when none was given.
                        putExtra("key_playlist_id", playListID)
                    }
                context.startActivity(intent)
            }
        }

        fun sendOOBFinish(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                sendOOBFinishInternal(context)
            }
        }

        fun sendPluginVersion(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                sendPluginVersionInternal(context)
            }
        }

        /**
         * Sets state 1, then stamps a new command id from the action and the current time in
         * milliseconds, for example "action_send_manual_<millis>".
         */
        internal fun setReadySendTrack(action: String) {
            TransferInfo.get().setState(1)
            val currentCmdIdVal = "${action}_${System.currentTimeMillis()}"
            getCurrentCmdId().set(currentCmdIdVal)
        }

        /**
         * The service is always started as a foreground service, which is why the instance's send
         * and cancel paths call safeStartForeground.
         */
        internal fun startService(context: Context, intent: Intent) {
            context.startForegroundService(intent)
        }
    }
}
