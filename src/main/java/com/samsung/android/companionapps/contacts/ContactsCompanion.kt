/*
 * Runs the phone side of contacts sync with a watch. Construction registers a connection listener,
 * settings, observers and broadcast receivers, plus a preference listener for the watch data clear
 * status unless that status is already 2. Each connection event stores the latest device id, node
 * id and type in shared fields, then passes through gates before reaching onConnectionChanged:
 * OOBE not completed, a clear still pending, or a phone switch that first requests a clear.
 * onConnectionChanged sends the sync-permission status until it is marked sent. It then hands the
 * change to NodeManager, first creating a contact provider from the kids mode answer when the node
 * is unknown there.
 */
package com.samsung.android.companionapps.contacts

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.companionapps.contacts.db.SaContactDbContract
import com.samsung.android.companionapps.contacts.receivers.ScreenUnlockBroadcastReceiver
import com.samsung.android.companionapps.contacts.receivers.SimStateChangedBroadcastReceiver
import com.samsung.android.companionapps.contacts.setting.CallLogNotificationSetting
import com.samsung.android.companionapps.contacts.setting.KidsModeSetting
import com.samsung.android.companionapps.contacts.setting.SyncPermissionStatusSetting
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import org.json.JSONObject

/**
 * Init passes this context to ApplicationUtil. The message and content-resolver helpers below read
 * the app context back from ApplicationUtil, not from this field.
 */
class ContactsCompanion(
    val context: Context
) {

    /**
     * Only setConnectionInfo sets this, together with nodeId and type. onDataClearedStatusChanged
     * checks isInitialized first, because a clear can finish before any connection event has
     * arrived.
     */
    private lateinit var deviceId: String
    private lateinit var nodeId: String

    /**
     * First accessed inside init through registerObservers. registerObservers is called again on
     * every onConnectionChanged, and destroy disposes it.
     */
    private val observerManager: ObserverManager by lazy { createObserverManager() }

    /**
     * Callbacks from ConnectionStateManager. Each path stores the connection info first, so a
     * later restore or clear completion can resume with the stored values.
     */
    private val connectionStateListener = object: ConnectionStateListener {
        override fun onConnectionStateChanged(deviceId: String, nodeId: String, type: ConnectionType) {
            // Only the tail of the device address is written to the log
            var tempDeviceId = deviceId.substring(11)
            tempDeviceId = "##:##:##:##$tempDeviceId"
            SaContactB2LogUtil.i(
                TAG, "nodeId: $nodeId, deviceId: $tempDeviceId, connection type: $type"
            )
            // Stored before the gates below, so a gated connection can still be resumed from these
            // fields once OOBE or the clear finishes.
            setConnectionInfo(deviceId, nodeId, type)
            SaContactB2Utils.setWatchDeviceID(nodeId, deviceId)

            // No sync starts before OOBE. onOobeComplete resumes this path when it finishes.
            if (!SaContactB2Utils.isOobeCompleted(deviceId)) {
                SaContactB2LogUtil.i(TAG, "oobe is not completed! wait for oobe!")
                return
            }

            // 1: a watch data clear was requested and has not finished yet
            if (SaContactB2Utils.watchDataClearedStatus == 1) {
                SaContactB2LogUtil.i(TAG, "watch data clear is not completed! wait for watch data clear!")
                // Asks the watch for its clear state. A reply with isFinished true sets the status
                // to 2 in the listener service, which fires the preference listener and resumes
                // the sync.
                sendDataClearStateRequest(nodeId)
                return
            }

            onConnectionChanged(deviceId, nodeId, type)
        }

        // Refreshes the node table and the initial-sync flags, stores the connection, then either
        // syncs or, after a phone switch, asks the watch to clear its data first.
        override fun onOobeComplete(deviceId: String, nodeId: String, type: ConnectionType, isPhoneSwitched: Boolean) {
            SaContactB2LogUtil.i(TAG, "oobe completed! nodeId: $nodeId")
            // Nothing is stored or reset for an empty node id.
            if (nodeId.isEmpty()) {
                SaContactB2LogUtil.w(TAG, "nodeId is empty")
                return
            }
            // Runs before the connection info is stored, so the first sync after OOBE starts with
            // both initial-sync flags false.
            setUpAfterOobeComplete(deviceId, nodeId)
            setConnectionInfo(deviceId, nodeId, type)
            SaContactB2Utils.setWatchDeviceID(nodeId, deviceId)

            if (isPhoneSwitched) {
                SaContactB2LogUtil.i(TAG, "oobe after phone switching! wait for completion of restore")
                // Registered only when none is held. Init skips registration when the status was
                // 2, and a completed clear sets this field back to null.
                if (dataClearedStatusChangedListener == null) {
                    dataClearedStatusChangedListener = getDataClearedStatusChangedListener()
                    SaContactB2Utils.registerWatchDataClearedStatusChangedListener(dataClearedStatusChangedListener)
                }
                // Status 1 is set after the request goes out. Until the status becomes 2,
                // onConnectionStateChanged re-asks for the clear state instead of syncing.
                sendDataClearRequest(nodeId)
                SaContactB2Utils.setWatchDataClearedStatus(1)
                return
            }

            onConnectionChanged(deviceId, nodeId, type)
        }

        // Resumes with the stored fields, which the earlier connection callbacks set.
        override fun onRestoreComplete() {
            SaContactB2LogUtil.i(TAG, "app data restoration is completed")
            onConnectionChanged(deviceId, nodeId, type)
        }
    }

    /**
     * Stays NONE until the first connection event stores a type.
     */
    private var type = ConnectionType.NONE
    /**
     * Non-null only while a clear is awaited. It holds the same instance that was registered, so
     * unregistering can use it.
     */
    private var dataClearedStatusChangedListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Order matters: the app context is set first, and the clear-status listener is attached last,
     * after the connection listener is in place.
     */
    init {
        ApplicationUtil.setContext(context)
        SaContactB2LogUtil.i(TAG, "contacts companion is created")
        ConnectionStateManager.registerConnectionStateManager(connectionStateListener)
        CallLogNotificationSetting.getInstance(context).init()
        SyncPermissionStatusSetting.getInstance(context).init()
        observerManager.registerObservers()
        ScreenUnlockBroadcastReceiver.registerReceiver()
        SimStateChangedBroadcastReceiver.registerReceiver()
        // 2: the watch data clear has finished
        if (SaContactB2Utils.watchDataClearedStatus != 2) {
            // Any status other than 2 keeps the listener, so a clear finishing later still
            // triggers the sync.
            SaContactB2LogUtil.i(TAG, "register listener for data clear")
            dataClearedStatusChangedListener = getDataClearedStatusChangedListener()
            SaContactB2Utils.registerWatchDataClearedStatusChangedListener(dataClearedStatusChangedListener)
        }
    }

    /**
     * Unregisters the connection listener, observers, receivers and any pending clear-status
     * listener. The two settings initialised in init are not touched here.
     */
    fun destroy() {
        SaContactB2LogUtil.i(TAG, "contacts companion is destroyed")
        observerManager.dispose()
        ConnectionStateManager.unregisterConnectionStateManager(connectionStateListener)
        ScreenUnlockBroadcastReceiver.unregisterReceiver()
        SimStateChangedBroadcastReceiver.unregisterReceiver()
        // Null when no clear was pending or a completed clear already removed it.
        dataClearedStatusChangedListener?.let {
            SaContactB2Utils.unregisterWatchDataClearedStatusChangedListener(it)
        }
    }

    /**
     * Sends a JSON message holding only msgId to the node, and the callback only logs the return
     * code. The watch answers with contacts-data-clear-rsp, which the listener service turns into
     * status 2.
     */
    private fun sendDataClearRequest(nodeId: String) {
        val message = JSONObject()
        message.put("msgId", MSG_ID_CONTACTS_DATA_CLEAR_REQ)
        DataLayerUtil.sendMessage(
            ApplicationUtil.getAppContext(),
            nodeId,
            message.toString(),
            true
        ) { ret -> logDataClearResult(ret) }
    }

    /**
     * Same shape as sendDataClearRequest. The watch answers with contacts-data-clear-state-rsp
     * carrying isFinished.
     */
    private fun sendDataClearStateRequest(nodeId: String) {
        val message = JSONObject()
        message.put("msgId", MSG_ID_CONTACTS_DATA_CLEAR_STATE_REQ)
        DataLayerUtil.sendMessage(
            ApplicationUtil.getAppContext(),
            nodeId,
            message.toString(),
            true
        ) { ret -> logDataClearStateResult(ret) }
    }

    /**
     * The value comes from the per-device setting. The success callback marks it sent, so until
     * that callback runs, every onConnectionChanged sends it again.
     */
    private fun sendSyncPermissionStatusForChinaModel(deviceId: String, nodeId: String) {
        val isSyncPermitted = SyncPermissionStatusSetting.getInstance(ApplicationUtil.getAppContext())
            .isContactsSyncPermittedOnOOBEForChinaModel(deviceId)
        val message = JSONObject()
        message.put("msgId", MSG_ID_CONTACTS_SYNC_PERMISSION_STATUS_FOR_CHINA_MODEL)
        message.put("value", isSyncPermitted)
        DataLayerUtil.sendMessage(
            ApplicationUtil.getAppContext(),
            nodeId,
            message.toString(),
            false
        ) { ret -> logSyncPermissionResult(ret) }
    }

    /**
     * Called for any preference change the listener receives, so the key is ignored and the status
     * is reread. Only at 2 does it resume the stored connection and remove itself, which makes it
     * one-shot.
     */
    private fun onDataClearedStatusChanged(preferences: SharedPreferences?, key: String?) {
        if (SaContactB2Utils.watchDataClearedStatus == 2) {
            SaContactB2LogUtil.i(TAG, "clear watch data completed! start to sync!")
            if (::deviceId.isInitialized) {
                onConnectionChanged(deviceId, nodeId, type)
            }
            SaContactB2Utils.unregisterWatchDataClearedStatusChangedListener(dataClearedStatusChangedListener)
            dataClearedStatusChangedListener = null
        }
    }

    /**
     * Each call builds a new listener instance, so the instance must be kept in
     * dataClearedStatusChangedListener for unregistering to match.
     */
    private fun getDataClearedStatusChangedListener(): SharedPreferences.OnSharedPreferenceChangeListener {
        return SharedPreferences.OnSharedPreferenceChangeListener { preferences: SharedPreferences?, key: String? ->
            onDataClearedStatusChanged(preferences, key)
        }
    }

    /**
     * Central sync entry. It is reached from the connection callbacks, from restore completion and
     * from a finished data clear.
     */
    private fun onConnectionChanged(deviceId: String, nodeId: String, type: ConnectionType) {
        val subDeviceId = deviceId.substring(11)
        SaContactB2LogUtil.secI(TAG, "onConnectionChanged start : ##:##:##:##$subDeviceId, $nodeId, $type")

        if (!SaContactB2Utils.isSentSyncPermissionStatusForChinaModel()) {
            sendSyncPermissionStatusForChinaModel(deviceId, nodeId)
        }

        observerManager.registerObservers()
        // For an unknown node, the kids mode answer is needed first. It arrives asynchronously,
        // and handleKidsModeResponse then creates the provider and makes the NodeManager call
        // skipped by this return.
        if (!NodeManager.existsNodeId(nodeId)) {
            val kidsModeSetting = KidsModeSetting(context, deviceId)
            kidsModeSetting.requestGetKidsMode { isKidsMode ->
                handleKidsModeResponse(nodeId, deviceId, type, kidsModeSetting, isKidsMode)
            }
            return
        }
        NodeManager.onConnectionChanged(nodeId, type)
        SaContactB2LogUtil.secI(TAG, "onConnectionChanged end")
    }

    /**
     * Keeps one row per device_id. For example, if device A had node n1 and OOBE reports n2, row
     * (A, n1) is deleted and (A, n2) is inserted.
     */
    private fun updateNodeInfoTable(deviceId: String, nodeId: String) {
        if (getPreviousNodeId(deviceId).isNotEmpty()) {
            deleteNodeInfo(deviceId)
        }
        insertNodeInfo(deviceId, nodeId)
        var creDeviceId = deviceId.substring(11)
        creDeviceId = "##:##:##:##$creDeviceId"
        SaContactB2LogUtil.secI(TAG, "inserted node info: $creDeviceId, $nodeId")
    }

    /**
     * Both contact and call-log initial sync flags go back to false, so the next sync on this
     * device is treated as initial.
     */
    private fun resetInitialSyncState() {
        SaContactB2Utils.setContactInitialSyncState(false)
        SaContactB2Utils.setCallLogInitialSyncState(false)
    }

    private fun setUpAfterOobeComplete(deviceId: String, nodeId: String) {
        updateNodeInfoTable(deviceId, nodeId)
        resetInitialSyncState()
    }

    /**
     * Overwrites the shared fields that the restore and clear-completion paths later read.
     */
    private fun setConnectionInfo(deviceId: String, nodeId: String, type: ConnectionType) {
        this.deviceId = deviceId
        this.nodeId = nodeId
        this.type = type
    }

    /**
     * Returns node_id from the first row matching device_id. It returns an empty string when no
     * row matches or the query returns null.
     */
    private fun getPreviousNodeId(deviceId: String): String {
        var nodeId = ""
        val contentResolver: ContentResolver = ApplicationUtil.getAppContext().contentResolver
        val selection = "device_id = ?"
        val selectionArgs = arrayOf(deviceId)
        contentResolver.query(SaContactDbContract.NodeInfo.CONTENT_URI,
            arrayOf("device_id", "node_id"),
            selection, selectionArgs, null)?.use { cursor ->
            if (cursor.count > 0 && cursor.moveToFirst()) {
                val nodeIndex = cursor.getColumnIndexOrThrow("node_id")
                nodeId = cursor.getString(nodeIndex)
            }
        }
        return nodeId
    }

    private fun deleteNodeInfo(deviceId: String) {
        val contentResolver: ContentResolver = ApplicationUtil.getAppContext().contentResolver
        val selection = "device_id = ?"
        val selectionArgs = arrayOf(deviceId)
        // delete returns the number of rows removed, and that count is what gets logged.
        var uri = contentResolver.delete(SaContactDbContract.NodeInfo.CONTENT_URI, selection, selectionArgs)
        SaContactB2LogUtil.i(TAG, "delete node info result: $uri")
    }

    private fun insertNodeInfo(deviceId: String, nodeId: String) {
        val contentResolver: ContentResolver = ApplicationUtil.getAppContext().contentResolver
        val values = ContentValues()
        values.put("device_id", deviceId)
        values.put("node_id", nodeId)
        // insert returns the new row's URI, or null, and that value is logged.
        var uri = contentResolver.insert(SaContactDbContract.NodeInfo.CONTENT_URI, values)
        SaContactB2LogUtil.i(TAG, "insert node info result: $uri")
    }

    companion object {
        /** The observers' manager, made on first use (CompanionProvider 22). */
        @JvmStatic
        fun createObserverManager(): ObserverManager = ObserverManager()

        /**
         * The kids mode answer for a node met for the first time: its provider is made, then the
         * connection change goes on (also CapturedArgsFunction 2).
         */
        @JvmStatic
        fun handleKidsModeResponse(
            nodeId: String,
            deviceId: String,
            type: ConnectionType,
            kidsModeSetting: KidsModeSetting,
            isKidsMode: Boolean
        ): Unit? {
            // The node's contact provider is created with the kids mode answer before the
            // connection change is applied to it.
            NodeManager.createContactProvider(nodeId, isKidsMode, deviceId)
            NodeManager.onConnectionChanged(nodeId, type)
            // The setting is released once its single answer has been used.
            kidsModeSetting.dispose()
            SaContactB2LogUtil.secI(TAG, "onConnectionChanged with createContactProvider end")
            return Unit
        }

        /**
         * msgId values sent to the watch. The replies come back to the listener service with the
         * matching -rsp ids.
         */
        private const val MSG_ID_CONTACTS_DATA_CLEAR_REQ = "contacts-data-clear-req"
        private const val MSG_ID_CONTACTS_DATA_CLEAR_STATE_REQ = "contacts-data-clear-state-req"
        private const val MSG_ID_CONTACTS_SYNC_PERMISSION_STATUS_FOR_CHINA_MODEL =
            "contacts-sync-permission-status-for-china-model"

        private const val TAG = "ContactsCompanion"

        @JvmStatic
        fun logDataClearResult(ret: Int?) {
            SaContactB2LogUtil.i(TAG, "send data clear request message successfully, ret: $ret")
        }

        @JvmStatic
        fun logDataClearStateResult(ret: Int?) {
            SaContactB2LogUtil.i(TAG, "send data clear state request message successfully, ret: $ret")
        }

        /** A preference of the watch-data clear status changed (PreferenceChangeDispatcher 0). */
        @JvmStatic
        fun onDataClearedStatusChanged(companion: ContactsCompanion, preferences: SharedPreferences?, key: String?) {
            // Static entry that forwards to the instance's private handler.
            companion.onDataClearedStatusChanged(preferences, key)
        }

        /** The permission status reached the watch: it is marked sent. */
        @JvmStatic
        fun logSyncPermissionResult(ret: Int?) {
            SaContactB2LogUtil.i(TAG, "send sync permission status message successfully, ret: $ret")
            // Marking it sent here stops onConnectionChanged from sending the status again.
            SaContactB2Utils.setSentSyncPermissionStatusForChinaModel()
        }
    }
}
