/*
 * Runs the phone side of a music transfer protocol with a paired wearable node. Incoming Wearable
 * messages and channel payloads are parsed from JSON into ReceiveMessage, routed by msgType to
 * response or notify handlers, and then routed by msgId to per-command logic. Results go back to
 * the owner through the constructor callbacks: sendFile starts file sending,
 * handleDuplicatedTracks reports tracks the watch already has, transferCompleteAction ends a
 * transfer with a result and code, and nextTransferAction moves on to the next item. A main-looper
 * Handler holds the channel-open timeout, which setTimer arms and which cancelTimer,
 * onChannelOpened and sendTransferFinishedMessage clear. Outgoing requests are built as
 * SendMessage objects and sent through MessageSender on new IO coroutines, so callers return
 * before delivery.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.wearable.ChannelClient.Channel
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.JsonHelper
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
import com.samsung.android.companionapps.musictransfer.transfer.message.ReceiveMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.SendMessageData
import com.samsung.android.companionapps.musictransfer.transfer.message.Track
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.message.SETTING_VALUE_AUTO_OFF
import com.samsung.android.companionapps.musictransfer.transfer.message.SETTING_VALUE_AUTO_ON
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import platform.wrapper.keyguard.compat.PutAppToSleepState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume

/**
 * Responses are checked against TransferManager.currentCmdId, so a reply that belongs to a
 * different command is dropped before it changes anything.
 */
class MessageManager(
    internal val context: Context,
    internal val sendFile: (String) -> Unit,
    internal val handleDuplicatedTracks: (String, ArrayList<TrackInfo>) -> Unit,
    private val transferCompleteAction: (String, TransferResult, Int) -> Unit,
    private val nextTransferAction: () -> Unit
) {
    /**
     * Bound to the main looper, so the timeout Runnable, and the transferCompleteAction call
     * inside it, run on the main thread whichever thread called setTimer.
     */
    private val mTimeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Built by loggerOf on first access; LazyThreadSafetyMode.NONE means the initializer runs
     * without synchronization.
     */
    internal val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { loggerOf(this) }

    internal val preferenceRepository by lazy(LazyThreadSafetyMode.NONE) { preferenceRepositoryOf(this) }

    private val dataManager by lazy(LazyThreadSafetyMode.NONE) { dataManagerOf(this) }


    private fun cancelTimer() {
        logger.logd { "cancelTimer" }
        // Passing null removes every pending callback and message on this Handler; only the
        // timeout Runnable is ever posted to it.
        mTimeoutHandler.removeCallbacksAndMessages(null)
    }

    private fun checkValidCmdId(msg: ReceiveMessage): Boolean {
        // Compares against the id of the command now in flight; for example, current 7 and
        // msg.cmdId 6 gives false, and the calling handler returns at once.
        val curCmdId = TransferManager.currentCmdId.get()
        if (curCmdId != msg.cmdId) {
            logger.logd { "checkValidCmdId: curCmdId[" + curCmdId + "]" + ", msg.cmdId[" + msg.cmdId + "] " }
            return false
        }
        return true
    }

    /**
     * Dismiss keyguard for open add track.
     */
    private fun dismissKeyguard() {
        logger.logd { "dismissKeyguard" }
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Dismissal is requested before the activity is started in handleOpenAddTracks.
        PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager)
    }

    private suspend fun getMessageFromChannel(context: Context, channel: Channel): String? {
        // Bridges the Play services Task to a suspend call: it resumes with the full text, or with
        // null when opening the stream fails, reading fails, or the call throws synchronously.
        return suspendCancellableCoroutine<String?> { cont ->
            try {
                Wearable.getChannelClient(context)
                    .getInputStream(channel)
                    .addOnSuccessListener { inputStream ->
                        CoroutineScope(Dispatchers.IO).launch {
                            val message = try {
                                inputStream.bufferedReader().use { it.readText() }
                            } catch (e: Exception) {
                                // A read failure becomes null, the same outcome as a missing
                                // payload.
                                null
                            }
                            cont.resume(message)
                        }
                    }
                    .addOnFailureListener { e ->
                        logger.logd { "receiveChannelMessage: getInputStream failed: ${e.message}" }
                        cont.resume(null)
                    }
            } catch (e: Exception) {
                logger.logd { "receiveChannelMessage: Exception: ${e.message}" }
                cont.resume(null)
            }
        }
    }

    private fun handleAutoTransferNotiMessage() {
        // The saved auto playlist ids are handed to TransferManager, so a notify from the watch
        // starts a phone-side auto send.
        val playlistIds = preferenceRepository.autoPlaylistIds
        TransferManager.sendFilesAuto(context, playlistIds)
    }

    private fun handleAutoTransferResponseMessage(nodeId: String, msg: ReceiveMessage) {
        logger.logd { "handleAutoTransferResponseMessage: nodeId[" + nodeId + "], msg[" + msg + "]" }
        // A stale response stops here, before the stored peer MAC address is touched.
        if (!checkValidCmdId(msg)) return

        // Runs before the result check, so a failed response still sets or clears the stored MAC.
        updatePeerMacAddressFromMsg(msg)

        if (msg.result == -1) {
            logger.logd { "handleAutoTransferResponseMessage: MSG_RESULT_FAILED, reason[" + msg.reason + "]" }

            // Maps the watch's failure reason to the code passed on: reason 2 gives 5, 3 gives 4,
            // 6 gives 2, 7 gives 3, and any other reason, null included, gives -1.
            val transferResult = when (msg.reason) {
                2 -> 5
                3 -> 4
                6 -> 2
                7 -> 3
                else -> -1
            }
            transferCompleteAction(nodeId, TransferResult.FAILED, transferResult)

        } else {
            val limitTrackCount = preferenceRepository.autoTrackCount
            // If auto sync is on and the watch returned fewer tracks than the configured count,
            // auto sync is turned off. For example, a limit of 20 with 5 tracks, or with no list
            // at all (size 0), does this. The toast is posted on Main because this handler may run
            // off the main thread.
            if (limitTrackCount > (msg.data?.trackList?.size ?: 0) && preferenceRepository.enableAutoSync) {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(context, context.getString(R.string.auto_save_explanation), Toast.LENGTH_SHORT)
                        .show()
                }
                preferenceRepository.setEnableAutoSync(false)
            }
            // A missing or empty list resets watch sync with initSync(false) and ends the transfer
            // as SUCCESS with code -1.
            if (msg.data?.trackList.isNullOrEmpty()) {
                logger.logd { "handleAutoTransferResponseMessage: nothing to send" }
                WatchDataManager.getInstance(context).initSync(false)
                transferCompleteAction(nodeId, TransferResult.SUCCESS, -1)
            } else {
                // Tracks are stored as ready entries on IO, and sendFile is called on Main only
                // after addReadyTracksFromTracks returns.
                CoroutineScope(Dispatchers.IO).launch {
                    val insertCount =
                        TransferUtil.addReadyTracksFromTracks(context, msg.data!!.trackList)
                    logger.logd { "handleAutoTransferResponseMessage: addReadyTracks inserted $insertCount" }
                    withContext(Dispatchers.Main) {
                        sendFile(nodeId)
                    }
                }
            }
        }
    }

    private fun handleAvailableSpaceResponseMessage(msg: ReceiveMessage) {
        val freeSpace = msg.data?.freeSpace
        logger.logd { "handleAvailableSpaceResponseMessage freeSpace:$freeSpace" }

        // A missing value falls back to 64 * 1024 * 1024 = 67,108,864, stored as a Long.
        preferenceRepository.setFreeSpace(freeSpace?.toLong() ?: (64 * 1024 * 1024).toLong())
    }

    private fun handleLocationOnResponseMessage(msg: ReceiveMessage) {
        val enabled = msg.data?.locationEnabled
        logger.logd { "handleLocationOnResponseMessage locationEnabled[$enabled]" }

        // Only an explicit 0 sends the local tip-card broadcast; null or any other value sends
        // nothing.
        if (enabled == 0) {
            val intent = Intent("com.samsung.android.companionapps.musictransfer.action.show_location_tip_card")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    private fun handleManualTransferResponseMessage(nodeId: String, msg: ReceiveMessage) {
        logger.logd { "handleManualTransferResponseMessage: nodeId[" + nodeId + "], msg[" + msg + "]" }
        if (!checkValidCmdId(msg)) return

        updatePeerMacAddressFromMsg(msg)
        if (msg.result == -1) {
            Log.e(
                logger.tagInfo,
                logger.preLog + ("handleManualTransferResponseMessage: MSG_RESULT_FAILED, reason[" + msg.reason + "]")
                    .toPrivacy().prependIndent(0)
            )

            // Only reason 6 ends the transfer, as FAILED with code 1. Other failure reasons are
            // logged and leave the transfer to the pending timeout, if one is armed.
            if (msg.reason == 6) {
                transferCompleteAction(nodeId, TransferResult.FAILED, 1)
            }

        } else if (!msg.data?.trackList.isNullOrEmpty()) {
            // A non-empty list here lists tracks the watch reports as duplicates. They are
            // converted to TrackInfo and passed to handleDuplicatedTracks instead of starting the
            // send.
            logger.logd { "handleManualTransferResponseMessage: duplicatedTrack exist" }
            CoroutineScope(Dispatchers.IO).launch {
                val duplicatedTracks =
                    TransferUtil.getTrackInfoArrayFromTracks(context, msg.data!!.trackList!!)
                withContext(Dispatchers.IO) {
                    handleDuplicatedTracks(nodeId, duplicatedTracks)
                }
            }
        } else {
            // With no failure and no duplicates, sending starts at once.
            sendFile(nodeId)
        }
    }

    private fun handleNotifyMessage(nodeId: String, msg: ReceiveMessage) {
        // msgId values not listed fall through and are ignored; "available_space" is accepted both
        // as a notify and as a response.
        when (msg.msgId) {
            "auto_transfer" -> handleAutoTransferNotiMessage()
            "transfer_finished" -> handleTransferFinishedNotiMessage(
                nodeId,
                msg
            )

            "open_add_tracks" -> {
                handleOpenAddTracks(nodeId, msg)
            }
            "wifi_transfer_track_finished" -> handleWiFiManualTransferFinishedMessage(
                nodeId,
                msg
            )
            "available_space" -> handleAvailableSpaceResponseMessage(msg)
        }
    }

    private fun handleOpenAddTracks(nodeId: String, msg: ReceiveMessage) {
        logger.logd { "handleOpenAddTracks: node:$nodeId, $msg" }
        try {
            // Keeps the device awake for 10 * 1000 = 10,000 ms while the activity opens; only the
            // failure path releases the lock here.
            WakeLock.acquire(context, 10 * 1000) // 10s
            dismissKeyguard()
            val intent = Intent(context, TransferMainActivity::class.java).apply {
                // NEW_TASK is required because context need not be an Activity; NEW_DOCUMENT opens
                // the screen as its own document task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            }
            context.startActivity(intent)
            // The watch gets 0 here and 1 from the catch block, both sent as a type-3 message.
            sendOpenAddTrackResult(context, nodeId, 0) // succeed
        } catch (e: Exception) {
            logger.logd { "exception occur $e" }
            sendOpenAddTrackResult(context, nodeId, 1) // failed
            WakeLock.release()
        }
    }

    private fun handleResponseMessage(nodeId: String, msg: ReceiveMessage) {
        // msgId values not listed are ignored.
        when (msg.msgId) {
            "auto_transfer" -> handleAutoTransferResponseMessage(
                nodeId,
                msg
            )

            "manual_transfer" -> handleManualTransferResponseMessage(
                nodeId,
                msg
            )

            "transfer_finished" -> handleTransferFinishedResponseMessage(
                nodeId,
                msg
            )

            "transfer_version" -> handleVersionTransferResponseMessage(msg)

            "available_space" -> handleAvailableSpaceResponseMessage(msg)

            "location_enabled" -> handleLocationOnResponseMessage(msg)

            "syncData" -> handleWatchData(msg)
        }
    }

    private fun handleTransferFinishedNotiMessage(nodeId: String, msg: ReceiveMessage) {
        logger.logd { "handleTransferFinishedNotiMessage: node:$nodeId, $msg" }

        // Only reason 3 ends the transfer, as FAILED with code 4; any other reason is only logged
        // above.
        when (msg.reason) {
            3 -> transferCompleteAction(
                nodeId,
                TransferResult.FAILED,
                4
            )
        }
    }

    private fun handleTransferFinishedResponseMessage(nodeId: String, msg: ReceiveMessage) {
        logger.logd { "handleTransferFinishedResponseMessage: node:$nodeId, $msg" }
        // A null reason returns early. Otherwise the value maps to a result that is only logged: 2
        // gives FAILED, and 9 gives the Int 4, which is why result is typed Any.
        val value = msg.reason ?: return
        val result: Any = when (value) {
            0 -> TransferResult.SUCCESS
            1 -> TransferResult.USER_CANCEL
            2, 3, 4, 5 -> TransferResult.FAILED
            else -> 4
        }
        if (result != TransferResult.SUCCESS) {
            logger.logd { "handleTransferFinishedResponseMessage: value[" + value + "], result[" + result + "]" }
        }
    }

    private fun handleVersionTransferResponseMessage(msg: ReceiveMessage) {
        val version = msg.data?.version
        logger.logd { "handleVersionTransferResponseMessage version[$version]" }

        // A missing version is stored as -1.
        PreferenceRepository.get(context).setMusicTransferVersion(version ?: -1L)
        if (version != null) {
            logger.logd { "receive version = $version" }
        }
    }

    private fun handleWatchData(msg: ReceiveMessage) {
        // Only the cmdId is passed to the data manager; a null cmdId just logs.
        msg.cmdId?.let { cmdId ->
            dataManager.handleSyncResponse(cmdId)
        } ?: logger.logd { "handleWatchData: data is null" }
    }

    private fun handleWiFiManualTransferFinishedMessage(nodeId: String, msg: ReceiveMessage) {
        logger.logd { "handleWiFiManualTransferFinishedMessage ] nodeId[$nodeId], msg[$msg]" }
        // On failure the watch's reason becomes the code, or -1 when it is absent; otherwise
        // nextTransferAction continues with the next item.
        if (msg.result == -1) {
            logger.logd { "handleWiFiManualTransferFinishedMessage: MSG_RESULT_FAILED, reason[" + msg.reason + "]" }
            transferCompleteAction(nodeId, TransferResult.FAILED, msg.reason ?: -1)
        } else {
            nextTransferAction()
        }
    }

    private suspend fun receiveChannelMessage(context: Context, channel: Channel): String? {
        // The path decides whether the 10 s limit below applies.
        val isSyncData = channel.path.contains("syncData")
        logger.logd { "receiveChannelMessage: wait message data for Timeout: 10000 = ${!isSyncData}" }
        // Sync data channels are read without a timeout
        if (!isSyncData) {
            // withTimeoutOrNull cancels the read after 10 s and returns null. The caller's null
            // branch therefore sees timeouts as well as read errors and empty payloads.
            return withTimeoutOrNull(10000L) {
                getMessageFromChannel(context, channel)
            }
        }
        return getMessageFromChannel(context, channel)
    }

    private suspend fun sendManualMessageInternal(
        nodeId: String,
        trackList: List<Track>,
        playListId: Long = -1L
    ) = withContext(Dispatchers.IO) {
        CoroutineScope(Dispatchers.IO).launch {
            val data = SendMessageData(trackList = trackList, playListId = playListId)
            // Sent as type 4 with a null result. setTimer is armed only after sendMessage returns,
            // which starts the 60 s wait for the next channel to open.
            val msg = SendMessage("manual_transfer", 4, nodeId, null, data = data)
            MessageSender.sendMessage(context, nodeId, msg)
            setTimer(nodeId)
        }
    }

    internal fun setTimer(nodeId: String) {
        // Cancelling first keeps at most one timeout pending, so a repeated call restarts the 60 s
        // countdown.
        cancelTimer()
        logger.logd {  "setTimer ] Set timeout for Channel"}
        mTimeoutHandler.postDelayed(
            {
                logger.loge { "TimeoutHandler ] Channel open timeout [$TIMEOUT_CHANNEL_OPEN] occurs for file transfer." }
                // On expiry the transfer ends as FAILED with code -1.
                transferCompleteAction(nodeId, TransferResult.FAILED, -1)
            }, TIMEOUT_CHANNEL_OPEN
        )
    }

    private fun updatePeerMacAddressFromMsg(msg: ReceiveMessage): String? {
        logger.logd { "updatePeerMacAddressFromMsg : wifiInitialized ${msg.data?.wifiInitialized}, mac_address: ${msg.data?.macAddress}" }
        val macAddress =
            if (msg.data?.wifiInitialized == 1) msg.data?.macAddress else null
        DeviceConnectionManager.get(context).deviceMacAddress = macAddress
        return macAddress
    }

    fun onChannelOpened(channel: Channel) {
        logger.logd { "onChannelOpened: $channel" }
        // Any opened channel clears the pending timeout, including one whose path is rejected
        // below.
        cancelTimer()
        // Only channels whose path ends in the message suffix are read; others return after the
        // timeout has been cleared.
        if (!channel.path.endsWith("/w_apps_music_transfer/message")) {
            logger.logd { "onChannelOpened: path is not allowed ${channel.path}" }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {

            val gson = receiveChannelMessage(context, channel)
            // Null covers a timeout, a stream failure and a read error. A zero-length payload is
            // handled the same way, and each ends the transfer as FAILED with -1.
            if (gson.isNullOrEmpty()) {
                logger.logd { "onChannelOpened: received msgData is null" }
                transferCompleteAction(channel.nodeId, TransferResult.FAILED, -1)
                return@launch
            }

            val msg = JsonHelper.fromJson(ReceiveMessage::class.java, gson)!!
            logger.logd { "onChannelOpened: msg $msg" }
            val nodeId = channel.nodeId
            // Type 3 goes to the response handlers, 4 to the notify handlers and 6 to playlist
            // backup and restore; any other type is treated as a response.
            when (msg.msgType) {
                3 -> handleResponseMessage(nodeId, msg)
                4 -> handleNotifyMessage(nodeId, msg)
                6 -> PlaylistBackupRestoreManager.onChannelOpened(context, msg)
                else -> handleResponseMessage(nodeId, msg)
            }
        }
    }

    fun onInputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        logger.logd { "onInputClosed: closeReason[$closeReason], errorCode[$appSpecificErrorCode], $channel" }
        if (channel.path.endsWith("/w_apps_music_transfer/message")) {
            // Only message channels are closed here; channels on other paths stay open.
            Wearable.getChannelClient(context).close(channel)
        }
    }

    fun onMessageReceived(messageEvent: MessageEvent) {
        // The payload bytes are decoded as UTF-8 JSON. Unlike the channel path, there is no type-6
        // branch, so every type other than 4 goes to the response handler.
        val data = String(messageEvent.data, Charsets.UTF_8)
        logger.logd { "onMessageReceived: $messageEvent, data: $data" }

        val msg = JsonHelper.fromJson(ReceiveMessage::class.java, data)!!
        when (msg.msgType) {
            4 -> handleNotifyMessage(messageEvent.sourceNodeId, msg)
            else -> handleResponseMessage(messageEvent.sourceNodeId, msg)
        }
    }

    fun sendAutoStartMessage(
        nodeId: String,
        playlistIds: List<Long>,
        isEnableAutoSync: Boolean = false,
    ) {
        // The request is built by the suspending sendAutoStartMessage, which reads the playlists'
        // tracks and sends them with the auto-sync setting.
        CoroutineScope(Dispatchers.IO).launch {
            sendAutoStartMessage(playlistIds, isEnableAutoSync, nodeId)
        }
    }

    fun sendManualRetryMessage(nodeId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            logger.logd { "sendManualRetryMessage:nodeId[$nodeId]" }

            sendManualMessageInternal(
                TransferUtil.getRetryTrackArray(context),
                preferenceRepository.playlistId,
                nodeId
            )
        }
    }

    fun sendManualStartMessage(nodeId: String, ids: List<Long>, playListId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            logger.logd { "sendManualStartMessage: nodeId[$nodeId], ids[${ids.joinToString()}], playListID: $playListId" }
            sendManualMessageInternal(
                TransferUtil.getTrackArrayFromIds(context, ids),
                playListId,
                nodeId
            )
        }
    }

    fun sendTransferFinishedMessage(nodeId: String, sentCount: Int, totalCount: Int) {
        // The timeout is cleared first so that finishing cannot also fire the FAILED timeout.
        cancelTimer()
        CoroutineScope(Dispatchers.IO).launch {
            logger.logd { "sendTransferCompleteMessage: nodeId[$nodeId], sent/total[$sentCount/$totalCount]" }
            // result is 1 only when every track was sent: 5 of 5 gives 1, and 4 of 5 gives -1.
            val result =
                if (totalCount - sentCount == 0) 1 else -1
            // Once at least one track has gone out, a saved playlist id is reset to -1.
            if (sentCount > 0) {
                if (preferenceRepository.playlistId != -1L) {
                    preferenceRepository.setPlaylistId(-1L)
                }
            }
            // failedCount is the difference; for example, 5 total and 4 sent gives 1.
            val data = SendMessageData(successCount = sentCount, failedCount = totalCount - sentCount)
            val msg = SendMessage(
                "transfer_finished",
                4,
                nodeId,
                result,
                data = data
            )
            MessageSender.sendMessage(context, nodeId, msg)
        }
    }

    companion object {
        /**
         * 60,000 ms, the wait before setTimer's Runnable fails the transfer.
         */
        private const val TIMEOUT_CHANNEL_OPEN = 60000L
        private const val TAG = "MessageManager"

        // The lazy fields' first values under the names MessageManagerSupplier calls.
        @JvmStatic
        fun loggerOf(manager: MessageManager): Logger = MessageLog.createLogger("FT").apply {
            // The logger's prefix is the manager's simple tag.
            preLog = manager.simpleTag()
        }

        @JvmStatic
        fun preferenceRepositoryOf(manager: MessageManager): PreferenceRepository = PreferenceRepository.get(manager.context)

        @JvmStatic
        fun dataManagerOf(manager: MessageManager): WatchDataManager = WatchDataManager.getInstance(manager.context)

        /** A channel message was written: the channel-open timeout starts (MessageConsumer). */
        @JvmStatic
        fun runSetTimer(manager: MessageManager, nodeId: String, result: String?) {
            manager.setTimer(nodeId)
        }

        fun getPluginVersionCode(context: Context): Long {
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // From Q onwards the long version code is read; earlier releases use the int
                // versionCode widened to Long.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pInfo.longVersionCode
                } else {
                    pInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(Logger.buildTag(TAG), "PackageManager.NameNotFoundException : $e".toPrivacy().prependIndent(0))
            } catch (e: NullPointerException) {
                Log.e(Logger.buildTag(TAG), "PackageManager.NullPointerException : $e".toPrivacy().prependIndent(0))
            }
            // If either exception is caught, the method returns 0.
            return 0
        }

        fun sendAutoEnabledSettingMessage(context: Context, nodeId: String, autoEnabled: Boolean) {
            CoroutineScope(Dispatchers.IO).launch {
                // The Boolean is mapped to the shared auto setting constants.
                val data = SendMessageData(auto = if (autoEnabled) SETTING_VALUE_AUTO_ON else SETTING_VALUE_AUTO_OFF)
                val msg = SendMessage("auto_enabled", 4, nodeId, null, data = data)
                MessageSender.sendMessage(context, nodeId, msg)
            }
        }

        fun sendAvailableSpaceRequestMessage(context: Context, nodeId: String) {
            CoroutineScope(Dispatchers.IO).launch {
                val msg = SendMessage("available_space", 4, nodeId, null)
                MessageSender.sendMessage(context, nodeId, msg)
            }
        }

        fun sendLocationEnabledRequestMessage(context: Context, nodeId: String) {
            CoroutineScope(Dispatchers.IO).launch {
                val msg = SendMessage("location_enabled", 4, nodeId, null)
                MessageSender.sendMessage(context, nodeId, msg)
            }
        }

        fun sendOOBFinish(context: Context, nodeId: String) {
            CoroutineScope(Dispatchers.IO).launch {
                val msg = SendMessage("oob_finish", 4, nodeId, null)
                MessageSender.sendMessage(context, nodeId, msg)
            }
        }

        fun sendOpenAddTrackResult(context: Context, nodeId: String, result: Int) {
            // Logs only in DEV builds or when appLogLevel is 3 or lower.
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag(TAG), "sendOpenAddTrackResult result = $result".toPrivacy().prependIndent(0))
            }
            CoroutineScope(Dispatchers.IO).launch {
                // Sent as type 3 with the value in the result field, unlike the type-4 requests in
                // this object, which pass null.
                val msg = SendMessage("open_add_tracks", 3, nodeId, result)
                MessageSender.sendMessage(context, nodeId, msg)
            }
        }

        fun sendPluginVersion(context: Context, nodeId: String) {
            CoroutineScope(Dispatchers.IO).launch {
                // The version sent is this app's own version code, or 0 if the lookup failed.
                val data = SendMessageData(version = getPluginVersionCode(context))
                val msg = SendMessage("transfer_version", 4, nodeId, null, data = data)
                MessageSender.sendMessage(context, nodeId, msg)
            }
        }
    }

}
