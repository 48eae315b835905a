/*
 * Decides whether a watch may use its cloud connection, and pushes the cloud sync on/off setting
 * to that watch's node. The per-device switch is kept in a shared-preferences map keyed by device
 * address. isOkToCloudConnected checks that switch together with the watch's active state, and on
 * refusal it turns sync off on the watch without changing the stored switch. Message work, such as
 * state updates, callbacks, responses and stopping the alive check, is passed to the shared
 * ConnectionMessenger. Callers get the manager through getInstance, which keeps the first instance
 * it creates.
 */
package com.samsung.android.companionservice.connection.cloud

import android.content.Context

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.wearable.internal.NodeCloudSyncClient
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.connection.bluetooth.datalayer.ConnectionMessenger
import com.samsung.android.companionservice.connection.bluetooth.util.SharedPrefUtil
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.log.CMLog

class CloudSyncManager(val context: Context) {

    /**
     * Every forwarding method below uses this one messenger, fetched once when the manager is
     * built.
     */
    private val connectionMessenger = ConnectionMessenger.getInstance(context)

    fun checkCloudConnectedReally(watch: Watch) {
        connectionMessenger.updateMessageClient(watch, ConnectionState.CLOUD)
    }

    fun isCloudSyncSettingEnabled(context: Context, deviceId: String) : Boolean {
        val prefCloudSync = SharedPrefUtil.getPrefCloudSyncMap(context)
        // A device missing from the map gives null, which is not equal to true, so an absent entry
        // counts as disabled.
        val ret = prefCloudSync[deviceId] == true
        CMLog.i(TAG, "isCloudSyncSettingEnabled() : "+ret)
        return ret
    }

    fun isOkToCloudConnected(deviceId: String) : Boolean {
        if(!WatchData.isActiveWatch(deviceId)) {
            CMLog.w(TAG, "isOkToCloudConnected", "watch is not activated")
            // isFromSettingMenu is false here, so only the watch is told to stop syncing and the
            // stored menu choice stays as it was; the same holds for the refusal below.
            setCloudSyncSetting(deviceId, false, false)
            return false
        }
        if(!isCloudSyncSettingEnabled(context, deviceId)) {
            CMLog.w(TAG, "isOkToCloudConnected", "remote connection menu off")
            setCloudSyncSetting(deviceId, false, false)
            return false
        }
        return true
    }

    fun registerCallback(messengerCallback: ConnectionMessenger.CloudMessengerCallback) {
        connectionMessenger.registerCallback(messengerCallback)
    }

    fun responseSetCloudSync(deviceId: String, isEnabled: Boolean) {
        connectionMessenger.responseSetCloudSync(deviceId, isEnabled)
    }

    /**
     * The preference write happens before the watch lookup, so a menu change is saved even when no
     * watch exists for the address; only the node update is skipped then.
     */
    fun setCloudSyncSetting(btAddress: String?, isSync: Boolean, isFromSettingMenu : Boolean) {
        if(btAddress == null) {
            CMLog.w(TAG, "setCloudSyncOffOn() : btAddress is null")
            return
        }
        if (isFromSettingMenu) {
            CMLog.i(TAG, "setCloudSyncOffOn() : save sharedPref only from the setting menu")
            val prefCloudMap = SharedPrefUtil.getPrefCloudSyncMap(context)
            prefCloudMap[btAddress] = isSync
            SharedPrefUtil.updatePrefCloudSyncMap(context, prefCloudMap)
        }
        val watch: Watch = WatchData.getWatch(btAddress) ?: run {
            CMLog.w(TAG, "setCloudSyncOffOn() : watch is null")
            return
        }
        val watchNodeId = watch.peerId
        // This local shadows the constructor's context and is the one handed to the sync client.
        val context = HMApplication.getAppContext()
        val client = NodeCloudSyncClient(context)
        // Throws when the watch has no peer id, after any preference write above has already been
        // saved.
        Preconditions.checkNotNull(watchNodeId, "watchNodeId must not be null")
        client.setCloudSyncSetting(watchNodeId, isSync)
        CMLog.i(TAG, "setCloudSyncOffOn() : $btAddress [$watchNodeId] $isSync")
    }

    fun stopIsCloudAlive() {
        connectionMessenger.stopIsCloudAlive()
    }

    companion object {
        private const val TAG = "CloudSyncManager"
        private var instance: CloudSyncManager? = null

        fun getInstance(context: Context) : CloudSyncManager {
            // Builds the manager on the first call and ignores the context passed on later calls.
            return instance ?: CloudSyncManager(context).also { instance = it }
        }
    }

}
