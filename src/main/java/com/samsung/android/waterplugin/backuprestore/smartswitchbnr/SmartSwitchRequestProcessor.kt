/*
 * Builds the Intents that request a watch backup or restore through the easyMover actions. Each
 * public builder sets its own action, action_type and request extras, then hands the Intent to
 * getRequestIntent. That method adds the connected watch's node ID and display name, the device ID
 * and the companion service's protocol version. Both builders read the shared
 * CompanionServiceClient singleton, so its connection state at call time decides which extras the
 * Intent carries.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr

import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.waterplugin.CompanionServiceClient

class SmartSwitchRequestProcessor {

    val TAG = " [BackupRestore] [SmartSwitchRequestProcessor]"

    /**
     * Changes and returns the same Intent it was given. When no watch node is connected, it only
     * logs an error and returns the Intent without the node, device or protocol extras, so callers
     * get an Intent missing those keys rather than an exception.
     */
    private fun getRequestIntent(deviceId: String, intent: Intent): Intent {

        val serviceClient = CompanionServiceClient.instance
        val watchNodeID = serviceClient.connectedWatchNode
        val watchDisplayName = serviceClient.selectedWatchDisplayName

        if (TextUtils.isEmpty(watchNodeID)) {
            Log.e(TAG, "startSmartSwitchRestore() - watchNodeID is null.")
        } else {
            Log.d(TAG, "startSmartSwitchRestore() - watchNodeID : $watchNodeID, watchDisplayName : $watchDisplayName")
            intent.putExtra("wearable_node_id", watchNodeID)
            intent.putExtra("wearable_node_name", watchDisplayName)
            intent.putExtra("wearable_device_id", deviceId)
            Log.i(CompanionServiceClient.TAG, "getProtocolVersion is called.")
            // Falls back to protocol version 1 when the companion service is unavailable
            val companionService: ICompanionServiceInterface? = serviceClient.companionService
            // A RemoteException during the call also maps to version 1, so protocol_version is
            // always present whenever a node ID was found.
            val protocolVersion = if (companionService != null) {
                try {
                    companionService.protocolVersion
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    1
                }
            } else {
                1
            }
            intent.putExtra("protocol_version", protocolVersion)
        }

        return intent
    }

    /**
     * Backup request: action_type 3, with deviceId passed through to wearable_device_id only when
     * a watch node is connected.
     */
    fun getBackupRequestIntent(deviceId: String): Intent {

        val intent = Intent()
        intent.action = "com.sec.android.easyMover.WATCH_SMART_SWITCH_BACKUP_NEW"
        intent.putExtra("action_type", 3)
        return getRequestIntent(deviceId, intent)
    }


    /**
     * Restore request: action_type 2 plus the backup ID and type. Unlike the extras
     * getRequestIntent adds, these two are set even when no watch node is connected.
     */
    fun getRestoreRequestIntent(backupId: String, backupType: String, deviceId: String): Intent {
        Log.d(TAG, "getRestoreRequestIntent backupId = $backupId, backupType = $backupType, deviceId = $deviceId")

        val intent = Intent()
        intent.action = "com.sec.android.easyMover.WATCH_SETUP_WIZARD_SMART_SWITCH_NEW"
        intent.putExtra("action_type", 2)
        intent.putExtra("wearable_backup_id", backupId)
        intent.putExtra("backup_type", backupType)
        return getRequestIntent(deviceId, intent)
    }
}
