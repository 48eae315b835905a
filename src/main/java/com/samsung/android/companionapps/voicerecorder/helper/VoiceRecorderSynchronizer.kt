package com.samsung.android.companionapps.voicerecorder.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionapps.voicerecorder.constant.VoiceRecorderSync.ReceiveMessageType
import com.samsung.android.companionapps.voicerecorder.constant.VoiceRecorderSync.SendMessageType
import com.samsung.android.companionapps.voicerecorder.service.VoiceRecorderFileTransferProcessService
import com.samsung.android.companionapps.voicerecorder.ui.VoiceRecorderSettingActivity
import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderNotificationController
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderSettings
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private const val TAG = "Synchronizer"

private lateinit var PARENT_PATH: String

private var mInstance: VoiceRecorderSynchronizer? = null

private lateinit var mAppContext: Context

private var fileCount: Int = 0

private var mTotalFileSizeTransfer: Long = 0

private var mTotalSizeTransferred: Long = 0

/**
 * Phone side of the watch's voice recordings: answers the watch's requests, which arrive as
 * channels whose path is a /w_voicerecorder/ message type (the data is the channel's text), and
 * sends the phone's messages the same way on /c_voicerecorder/ paths. Recordings come over a
 * file_transfer channel (Bluetooth) or over the Wi-Fi Direct socket (VoiceRecorderWifiDirect).
 */
class VoiceRecorderSynchronizer private constructor() {

    val mActionCancelTransfer: String = "com.samsung.android.companionapps.voicerecorder.action.CANCEL_TRANSFER"

    /** True while recordings are being received. */
    @Volatile
    var transferState: Boolean = false

    /** True when the running transfer uses Wi-Fi Direct rather than Bluetooth. */
    @Volatile
    var transferViaWifi: Boolean = false

    private val mSender: ExecutorService = Executors.newSingleThreadExecutor()

    val isTransferViaWifi: Boolean
        get() = transferViaWifi

    private fun init(context: Context) {
        mAppContext = context.applicationContext
        VoiceRecorderUtils.getInstance().setContext(mAppContext)
        VoiceRecorderChannelClient.mInstance.setContext(mAppContext)
        VoiceRecorderWifiDirect.instance.setAppContext(mAppContext)
        PARENT_PATH = VoiceRecorderUtils.getInstance().parentPath
    }

    /** Sends an empty message on the path to every connected watch, off the caller's thread. */
    fun sendMessage(context: Context, path: String) {
        init(context)
        mSender.execute { VoiceRecorderChannelClient.mInstance.sendData("", path) }
    }

    /** Sends an empty message on the path to one watch, off the caller's thread. */
    fun sendMessage(context: Context, path: String, nodeId: String) {
        sendMessage(context, path, nodeId, "")
    }

    private fun sendMessage(context: Context, path: String, nodeId: String, data: String) {
        init(context)
        mSender.execute { VoiceRecorderChannelClient.mInstance.sendDataToNode(nodeId, data, path) }
    }

    /** Handles one request of the watch; runs on the listener service's worker thread. */
    fun performSync(context: Context, channel: ChannelClient.Channel, nodeId: String) {
        init(context)
        val path = channel.path
        Log.i(TAG, "performSync path = $path")
        when (path) {
            ReceiveMessageType.FILE_TRANSFER -> {
                // The file is written under a dot name and gets its own name once the input closes.
                val fileName = VoiceRecorderUtils.getInstance().fileName ?: return
                File(PARENT_PATH).mkdirs()
                VoiceRecorderChannelClient.mInstance.receiveFt(channel, "$PARENT_PATH.$fileName")
                return
            }
        }
        val data = VoiceRecorderChannelClient.mInstance.receiveByteStream(channel)
        when (path) {
            ReceiveMessageType.VR_WATCH_INFO -> {
                val info = toJson(data)
                VoiceRecorderUtils.getInstance().setVRWSdkVersion(info?.optInt("sdkVersion"))
                VoiceRecorderUtils.getInstance().setVRWVersionCode(info?.optLong("versionCode"))
            }
            ReceiveMessageType.GET_PLUGIN_INFO -> sendMessage(context, SendMessageType.PLUGIN_INFO, nodeId,
                VoiceRecorderUtils.getInstance().getPluginVersionCode().toString())
            ReceiveMessageType.GET_TRANSFER_SETTING -> sendMessage(context, autoTransferPath(), nodeId)
            ReceiveMessageType.CHANGE_AUTO_SYNC_SETTING_TO_OFF ->
                VoiceRecorderSettings.setSettings("voicerecorder_auto_transfer", false)
            ReceiveMessageType.FILE_SIZE_TRANSFER -> startTransfer(context, nodeId, toJson(data))
            ReceiveMessageType.FILE_NAME_TRANSFER -> VoiceRecorderUtils.getInstance().setFileName(File(data).name)
            ReceiveMessageType.NO_FILE_TRANSFER, ReceiveMessageType.ALL_FILES_ALREADY_COPIED -> {
                transferState = false
                VoiceRecorderNotificationController.getInstance().showStatusTransfer(0, false)
            }
            ReceiveMessageType.WATCH_WIFI_P2P_AVAILABLE -> startWifiTransfer(context, nodeId, data)
            ReceiveMessageType.PAIR_TIMEOUT, ReceiveMessageType.RETRY_CONNECT ->
                VoiceRecorderWifiDirect.instance.reTryP2PConnect()
            ReceiveMessageType.SOCKET_EXCEPTION, ReceiveMessageType.LOW_BATTERY -> handleDisconnected()
            ReceiveMessageType.MANUAL_SYNC_LIST_FILE -> sendMessage(context,
                SendMessageType.MANUAL_SYNC_CHECK_LIST_FILE_RESULT, nodeId, filesNotOnPhone(data))
            ReceiveMessageType.CHECK_LOCATION_PERMISSION_ON_PHONE -> sendMessage(context,
                SendMessageType.CHECK_LOCATION_PERMISSION_ON_PHONE_RESULT, nodeId,
                VoiceRecorderUtils.getInstance().checkLocationPermission(context).toString())
            ReceiveMessageType.SHOW_REQUEST_STORAGE_PERMISSION_DIALOG_ON_PHONE,
            ReceiveMessageType.SHOW_REQUEST_LOCATION_PERMISSION_DIALOG_ON_PHONE ->
                context.startActivity(Intent(context, VoiceRecorderSettingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            ReceiveMessageType.OPEN_PRIVACY_LINK -> VoiceRecorderUtils.getInstance().getURLString()?.let {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            else -> Log.i(TAG, "performSync: nothing to do for $path")
        }
    }

    /**
     * The watch announces a transfer with {"fileCount": n, "totalSize": bytes}. The phone answers
     * ready when it may write storage and has room for all of it.
     */
    private fun startTransfer(context: Context, nodeId: String, info: JSONObject?) {
        fileCount = info?.optInt("fileCount") ?: 0
        mTotalFileSizeTransfer = info?.optLong("totalSize") ?: 0
        mTotalSizeTransferred = 0
        val utils = VoiceRecorderUtils.getInstance()
        if (fileCount < 1 || !utils.checkStoragePermission(context) || utils.getAvailableStorage() < mTotalFileSizeTransfer) {
            Log.i(TAG, "not ready to receive $fileCount files ($mTotalFileSizeTransfer bytes)")
            sendMessage(context, SendMessageType.NOT_READY_TO_RECEIVE_FILE, nodeId)
            return
        }
        transferState = true
        VoiceRecorderNotificationController.setNodeId(nodeId)
        VoiceRecorderNotificationController.getInstance().onInit()
        VoiceRecorderNotificationController.getInstance().onReady(fileCount)
        VoiceRecorderNotificationController.getInstance().onProgressing(-100)
        sendMessage(context, SendMessageType.READY_TO_RECEIVE_FILE, nodeId)
    }

    /** The watch offers Wi-Fi Direct under its device name; the phone answers whether it can. */
    private fun startWifiTransfer(context: Context, nodeId: String, deviceName: String) {
        if (deviceName.isEmpty() || !VoiceRecorderUtils.getInstance().isWifiSupported(context)) {
            sendMessage(context, SendMessageType.PHONE_WIFI_P2P_NOT_AVAILABLE, nodeId)
            return
        }
        VoiceRecorderUtils.getInstance().setDeviceName(deviceName)
        transferViaWifi = true
        VoiceRecorderWifiDirect.instance.initialWifiDirect()
        VoiceRecorderWifiDirect.instance.registerBroadcastReceiverForWifiDirect()
        context.startForegroundService(Intent(context, VoiceRecorderFileTransferProcessService::class.java))
        sendMessage(context, SendMessageType.PHONE_WIFI_P2P_AVAILABLE, nodeId)
    }

    /** A file_transfer channel's input closed: the file is complete; it gets its name and is scanned. */
    fun handleReceiveFileSuccess(context: Context, nodeId: String) {
        init(context)
        val fileName = VoiceRecorderUtils.getInstance().fileName ?: return
        val temp = File("$PARENT_PATH.$fileName")
        val target = File(PARENT_PATH + fileName)
        if (!temp.exists() || !temp.renameTo(target)) {
            Log.e(TAG, "handleReceiveFileSuccess: no file for $fileName")
            return
        }
        VoiceRecorderScanner(mAppContext).startScan(target.path)
        mTotalSizeTransferred += target.length()
        val controller = VoiceRecorderNotificationController.getInstance()
        controller.setCompletedFileCnt(1)
        if (mTotalFileSizeTransfer > 0) {
            controller.onProgressing((mTotalSizeTransferred * 100 / mTotalFileSizeTransfer).toInt())
        }
        sendMessage(context, SendMessageType.RECEIVE_FILE_COMPLETED, nodeId)
        if (controller.checkTransferComplete()) {
            transferState = false
            controller.showStatusTransfer(controller.getCompletedFileCnt(), false)
            sendMessage(context, SendMessageType.RECEIVE_ALL_FILE_COMPLETED, nodeId)
        }
    }

    /** The user cancelled from the notification: the watch is told and the transfer ends. */
    fun handleCancelTransfer(nodeId: String) {
        sendMessage(VoiceRecorderUtils.getInstance().appContext, SendMessageType.CANCEL_TRANSFER, nodeId)
        endTransfer(true)
    }

    /** The watch went away: a running transfer ends as cancelled. */
    fun handleDisconnected() {
        if (transferState) {
            endTransfer(true)
        }
    }

    private fun endTransfer(isCancel: Boolean) {
        val controller = VoiceRecorderNotificationController.getInstance()
        val completed = controller.getCompletedFileCnt()
        transferState = false
        if (transferViaWifi) {
            transferViaWifi = false
            VoiceRecorderWifiDirect.instance.stopWifiP2PConnection()
        }
        controller.setCompletedFileCnt(0)
        controller.onCanceled()
        controller.showStatusTransfer(completed, isCancel)
    }

    private fun autoTransferPath(): String =
        if (VoiceRecorderSettings.getBooleanSettings("voicerecorder_auto_transfer", true)) {
            SendMessageType.AUTO_TRANSFER_ALWAYS
        } else {
            SendMessageType.AUTO_TRANSFER_OFF
        }

    /** The watch lists its recordings one name a line; the answer lists those the phone lacks. */
    private fun filesNotOnPhone(list: String): String =
        list.lines().filter { it.isNotBlank() && !File(PARENT_PATH + File(it).name).exists() }.joinToString("\n")

    private fun toJson(data: String): JSONObject? = try {
        JSONObject(data)
    } catch (e: JSONException) {
        Log.e(TAG, "bad data: $data")
        null
    }

    companion object {
        @JvmStatic
        fun getInstance(): VoiceRecorderSynchronizer {
            if (mInstance == null) {
                mInstance = VoiceRecorderSynchronizer()
            }
            return mInstance!!
        }

        @get:JvmName("instanceRef")
        val instance: VoiceRecorderSynchronizer
            get() = getInstance()
    }
}
