package com.samsung.android.companionservice.quickpanel.managers

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.quickpanel.messages.QuickPanelItemNotiMsg
import com.samsung.android.companionservice.quickpanel.messages.QuickPanelItemRespMsg
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the quick panel of each watch in step with the phone: asks the watch for its items and
 * icons, stores what the watch answers (per device address) and tells the registered client,
 * sends the client's changes back, and hands backup and restore to QuickPanelBackupManager.
 * Messages from the watch arrive through QuickPanelDataReceiver, which calls back into this
 * manager once it is created.
 */
class QuickPanelManager(private val context: Context) : QuickPanelDataReceiver.QuickPanelCallBacks {

    companion object {
        private const val TAG = "QuickPanelManager"
    }

    /** Told once when the item list asked for by syncQuickPanel has arrived. */
    interface QuickPanelSyncEventListener {
        fun onFinishQuickPanelSync(result: Boolean)
    }

    private val preferenceManager = QuickPanelPreferenceManager(context)
    private val callBackManager = QuickPanelCallBackManager()
    private val dataSender = QuickPanelDataSender(context, preferenceManager)
    private val backupManager = QuickPanelBackupManager(context, preferenceManager, callBackManager, dataSender)
    private val scope = CoroutineScope(Dispatchers.IO)

    private var syncEventListener: QuickPanelSyncEventListener? = null

    /** The address of the watch connected last; "" before one connects. */
    private var connectedDeviceId = ""

    override val contextForReceiver: Context
        get() = context

    init {
        QuickPanelDataReceiver.setMessageReceiverCallBacks(this)
    }

    /**
     * Asks the watch for its items and their icons; the listener hears when the items arrive.
     * isOobe marks the watch as being set up.
     */
    fun syncQuickPanel(deviceId: String, isOobe: Boolean, listener: QuickPanelSyncEventListener?) {
        QPLog.LI(TAG, "syncQuickPanel()", "deviceId: $deviceId, isOobe: $isOobe")
        syncEventListener = listener
        preferenceManager.storeOOBEState(deviceId, isOobe)
        scope.launch {
            dataSender.requestQuickPanelItemOrder(deviceId)
            dataSender.requestQuickPanelIcons(deviceId)
        }
    }

    fun unregisterQuickPanelSyncEventListener() {
        syncEventListener = null
    }

    /** Forgets what is stored for the watch, for a watch that is set up again. */
    fun resetAllData(deviceId: String) {
        QPLog.LI(TAG, "resetAllData()", "deviceId: $deviceId")
        preferenceManager.resetQuickPanelInfo(deviceId)
    }

    fun syncQuickPanelIcons(deviceId: String) {
        QPLog.LI(TAG, "syncQuickPanelIcons()", "deviceId: $deviceId")
        scope.launch {
            dataSender.requestQuickPanelIcons(deviceId)
        }
    }

    /** Remembers a connected watch's node, and asks it for its items. */
    fun updateWatchStatus(watch: Watch?, status: ConnectionState) {
        val (isValidInfo, deviceId, nodeId) = QuickPanelUtils.getDeviceInfo(watch)
        if (!isValidInfo || !status.isConnected) {
            return
        }
        QPLog.LI(TAG, "updateWatchStatus()", "deviceId: $deviceId, status: $status")
        connectedDeviceId = deviceId
        preferenceManager.storeDeviceNodeMap(deviceId, nodeId)
        scope.launch {
            dataSender.requestQuickPanelItemOrder(deviceId)
        }
    }

    fun backup(
        savePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
        exportSessionTime: String?, intent: Intent, deviceId: String?
    ) {
        backupManager.backup(savePath, source, sessionKey, securityLevel, exportSessionTime, intent, deviceId)
    }

    fun restore(
        savePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
        exportSessionTime: String?, intent: Intent, deviceId: String?
    ) {
        backupManager.restore(savePath, source, sessionKey, securityLevel, exportSessionTime, intent, deviceId)
    }

    fun backupCancel(deviceId: String?) {
        backupManager.backupCancel(deviceId)
    }

    /** Asks the connected watch for its items; nothing is asked before a watch connects. */
    fun requestQuickPanelData() {
        val deviceId = connectedDeviceId
        QPLog.LI(TAG, "requestQuickPanelData()", "deviceId: $deviceId")
        if (deviceId.isEmpty()) {
            return
        }
        scope.launch {
            dataSender.requestQuickPanelItemOrder(deviceId)
        }
    }

    /** Stores the client's items for the watch and sends them to it. */
    fun sendQuickPanelItemUpdate(deviceId: String, items: List<QuickPanelGlobalItem>) {
        QPLog.LI(TAG, "sendQuickPanelItemUpdate()", "deviceId: $deviceId, items: ${items.size}")
        preferenceManager.storeItemsStatus(deviceId, items)
        scope.launch {
            dataSender.sendQuickPanelItemUpdate(deviceId, items)
        }
    }

    /** After the watch moved to this phone, its items and icons are asked for anew. */
    fun syncQuickPanelOnPhoneSwitch(deviceId: String) {
        QPLog.LI(TAG, "syncQuickPanelOnPhoneSwitch()", "deviceId: $deviceId")
        syncQuickPanel(deviceId, false, null)
    }

    /** Registers the client, and tells it the items stored for the watch. */
    fun setQuickPanelManagerCallBack(deviceId: String, callback: QuickPanelCallBack) {
        callBackManager.setQuickPanelCallBack(callback)
        callBackManager.notifyItemListStatus(deviceId, preferenceManager.retrieveItemsList(deviceId))
    }

    override fun onMessageReceived(message: QuickPanelItemRespMsg) {
        val items = message.data.items.map {
            toGlobalItem(it.itemName, it.imgWhileUsed, it.isAdded, it.isFixed)
        }
        onItemsReceived(message.deviceId, items)
    }

    override fun onMessageReceived(message: QuickPanelItemNotiMsg) {
        val items = message.data.items.map {
            toGlobalItem(it.itemName, it.imgWhileUsed, it.isAdded, it.isFixed)
        }
        onItemsReceived(message.deviceId, items)
    }

    /** Unpacks the watch's icons next to the zip, in the watch's icon folder. */
    override fun onZipFileReceived(nodeId: String, zipFile: File) {
        val deviceId = preferenceManager.retrieveDeviceIdFrom(nodeId)
        QPLog.LI(TAG, "onZipFileReceived()", "deviceId: $deviceId, file: ${zipFile.name}")
        if (deviceId.isEmpty()) {
            return
        }
        try {
            QuickPanelUtils.unZipFile(zipFile, deviceId)
            callBackManager.notifyItemListStatus(deviceId, preferenceManager.retrieveItemsList(deviceId))
        } catch (e: Exception) {
            QPLog.LE(TAG, "onZipFileReceived()", "Exception : " + e.message)
        }
    }

    /**
     * The message's deviceId names the sending watch, by node or by address (the connected watch
     * when it names neither); its items are stored under the watch's address, told to the client,
     * and end a pending sync.
     */
    private fun onItemsReceived(sender: String, items: List<QuickPanelGlobalItem>) {
        val deviceId = preferenceManager.retrieveDeviceIdFrom(sender).ifEmpty {
            if (BluetoothAdapter.checkBluetoothAddress(sender)) sender else connectedDeviceId
        }
        QPLog.LI(TAG, "onItemsReceived()", "deviceId: $deviceId, items: ${items.size}")
        if (deviceId.isEmpty()) {
            return
        }
        preferenceManager.storeItemsStatus(deviceId, items)
        callBackManager.notifyItemListStatus(deviceId, items)
        if (QuickPanelUtils.shouldRequestIconDownload(context, items, deviceId)) {
            scope.launch {
                dataSender.requestQuickPanelIcons(deviceId)
            }
        }
        syncEventListener.also { syncEventListener = null }?.onFinishQuickPanelSync(true)
    }

    private fun toGlobalItem(name: String, imageName: String, added: Boolean, fixed: Boolean) =
        QuickPanelGlobalItem().apply {
            itemName = name
            this.imageName = imageName
            isAdded = added
            isFixed = fixed
        }
}
