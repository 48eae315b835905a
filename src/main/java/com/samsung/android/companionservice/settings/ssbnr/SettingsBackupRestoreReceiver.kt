/*
 * Receives backup and restore requests from the phone's backup app and hands them to
 * BackupRestoreUtil. onReceive first reads the request extras, stops if there is no context or no
 * activated device, and records the watch node against the device ids before any work starts. The
 * intent action then selects, on a background coroutine, one of three backup groups or the restore
 * group. Settings and accessibility backups also need a node, a Bluetooth address and stored
 * preferences for that node, and otherwise send a "nothing to back up" reply.
 */
package com.samsung.android.companionservice.settings.ssbnr

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.service.settings.SettingsSharedPreferences
import com.samsung.android.companionservice.settings.log.SMLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsBackupRestoreReceiver : BroadcastReceiver() {
    val TAG = "SettingsBackupRestoreReceiver"

    /**
     * Logs and skips the update when either id is null or empty; deviceIdName is used only to
     * label that log line.
     */
    private fun updateNodeToDeviceMap(
        nodeId: String?,
        deviceId: String?,
        deviceIdName: String,
    ) {
        if (nodeId.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            SMLog.e(TAG, "nodeId or $deviceIdName is null : $nodeId, $deviceId")
            return
        }
        SettingsCompanionLinker.updateNodeToDeviceMap(
            watchNodeId = nodeId,
            deviceId = deviceId
        )
    }

    /**
     * Maps the same node to both the activated device id and the Bluetooth address derived from
     * the node, and each mapping is skipped on its own when its id is missing.
     */
    private fun updateNodeToDeviceMapOfSettingsCompanion(
        nodeId: String?,
        deviceId: String?,
        extraDeviceId: String?,
    ) {
        updateNodeToDeviceMap(nodeId, deviceId, "deviceId")
        updateNodeToDeviceMap(nodeId, extraDeviceId, "extraDeviceId")
    }

    /**
     * Is true when any stored preference key contains nodeId as a substring, so node "abc" matches
     * a key such as "abc_lang".
     */
    fun hasBackupData(context: Context, nodeId: String): Boolean {
        val settingsSharedPreferences = SettingsSharedPreferences(context)
        val hasBackupData = settingsSharedPreferences.all.any {
            it.key.contains(nodeId)
        }
        if (hasBackupData) {
            return true
        } else return false
    }

    /**
     * Missing extras fall back to -1 for ACTION and 0 for SECURITY_LEVEL; a null intent makes the
     * whole call a no-op.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceive : backup/restore intent from smart switch app.")
        intent?.let {
            Log.d(TAG, "action : ${intent.action}")
            val action = intent.getIntExtra("ACTION", -1)
            val savePath = intent.getStringExtra("SAVE_PATH")
            val sessionKey = intent.getStringExtra("SESSION_KEY")
            val source = intent.getStringExtra("SOURCE")
            val exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
            val securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)
            val nodeId = intent.getStringExtra("WATCH_DEVICE_ID")
            Log.d(TAG, "onReceive savePath : $savePath")
            Log.d(TAG, "onReceive action : $action")
            // The session key is a secret, so only its presence is logged
            Log.d(TAG, "onReceive sessionKey : ${if (sessionKey == null) "null" else "****"}")
            Log.d(TAG, "onReceive source : $source")
            Log.d(TAG, "onReceive exportSessionTime : $exportSessionTime")
            Log.d(TAG, "onReceive securityLevel : $securityLevel")
            SMLog.i(TAG, "onReceive nodeId : $nodeId")
            val serviceConnector = ConnectionCompanionLinker
            val connectorDeviceId = serviceConnector.getActivatedDeviceId()
            // Returning here happens before any reply is sent, so the requester gets no response
            // when there is no context or no activated device.
            if (context == null || connectorDeviceId == null) {
                Log.i(TAG, "onReceive context or deviceId are null")
                return
            }
            // The Bluetooth address is looked up only when the request names a node; otherwise it
            // stays null and later blocks settings and accessibility backups.
            val deviceID =
                if (nodeId != null) serviceConnector.getBTAddressFromNodeId(nodeId) else null
            // Runs synchronously for every action, including unknown or null ones, before the
            // background job starts.
            updateNodeToDeviceMapOfSettingsCompanion(nodeId, connectorDeviceId, deviceID)

            // Work runs in a new scope on the IO dispatcher, so onReceive returns at once, and
            // nothing here awaits or cancels the job.
            CoroutineScope(Dispatchers.IO).launch {
                // A null action falls through to the else branch.
                when (intent.action) {
                    "com.samsung.android.intent.action.REQUEST_BACKUP_SIP_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_BACKUP_LANGUAGE_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_BACKUP_LANGUAGE_STAND_ALONE" -> {
                        // These backups are skipped silently when ACTION is 2, and they use the
                        // activated device id without checking the node or stored preferences.
                        if (action != 2) {
                            BackupRestoreUtil.startSettingsBackUp(
                                context,
                                savePath,
                                source,
                                sessionKey,
                                securityLevel,
                                exportSessionTime,
                                intent,
                                connectorDeviceId,
                                "",
                            )
                        }
                    }

                    "com.samsung.android.intent.action.REQUEST_BACKUP_SETTINGS_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_BACKUP_GLOBAL_SETTINGS_STAND_ALONE" -> {
                        // ACTION 2 ends the job with no reply to the requester.
                        if (action == 2) {
                            return@launch
                        }
                        // Without a node, a Bluetooth address and stored data, Smart Switch is told there is nothing to back up
                        if (nodeId.isNullOrEmpty() || deviceID.isNullOrEmpty() || !hasBackupData(
                                context,
                                nodeId
                            )
                        ) {
                            // The reply echoes source and exportSessionTime and carries status 3.
                            SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
                                context,
                                "com.samsung.android.intent.action.RESPONSE_BACKUP_SETTINGS_FOR_WATCH",
                                3,
                                source,
                                exportSessionTime
                            )
                            SMLog.i(TAG, "no backup data")
                            return@launch
                        }
                        // Unlike the SIP and language branch, this backup is keyed by the
                        // Bluetooth address derived from the node, and the node id is passed
                        // along.
                        BackupRestoreUtil.startSettingsBackUp(
                            context,
                            savePath,
                            source,
                            sessionKey,
                            securityLevel,
                            exportSessionTime,
                            intent,
                            deviceID,
                            nodeId
                        )
                    }

                    "com.samsung.android.intent.action.REQUEST_BACKUP_ACC_SETTING_STAND_ALONE",
                    "com.samsung.android.intent.action.REQUEST_BACKUP_ACC_SETTING_FOR_WATCH" -> {
                        // Follows the same checks as the settings branch, but its empty-data reply
                        // uses the accessibility response action.
                        if (action == 2) {
                            return@launch
                        }
                        // Without a node, a Bluetooth address and stored data, Smart Switch is told there is nothing to back up
                        if (nodeId.isNullOrEmpty() || deviceID.isNullOrEmpty() || !hasBackupData(
                                context,
                                nodeId
                            )
                        ) {
                            SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
                                context,
                                "com.samsung.android.intent.action.RESPONSE_BACKUP_ACC_SETTING_FOR_WATCH",
                                3,
                                source,
                                exportSessionTime
                            )
                            SMLog.i(TAG, "no backup data")
                            return@launch
                        }
                        // Also keys the backup by the node's Bluetooth address rather than the
                        // activated device id.
                        BackupRestoreUtil.startSettingsBackUp(
                            context,
                            savePath,
                            source,
                            sessionKey,
                            securityLevel,
                            exportSessionTime,
                            intent,
                            deviceID,
                            nodeId
                        )
                    }

                    "com.samsung.android.intent.action.REQUEST_RESTORE_SIP_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_RESTORE_LANGUAGE_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_RESTORE_SETTINGS_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_RESTORE_ACC_SETTING_FOR_WATCH",
                    "com.samsung.android.intent.action.REQUEST_RESTORE_ACC_SETTING_STAND_ALONE",
                    "com.samsung.android.intent.action.REQUEST_RESTORE_LANGUAGE_STAND_ALONE",
                    "com.samsung.android.intent.action.REQUEST_RESTORE_GLOBAL_SETTINGS_STAND_ALONE" -> {
                        // Restore ignores the ACTION value, the node and any stored preferences,
                        // and always targets the activated device id.
                        BackupRestoreUtil.startSettingsRestore(
                            context,
                            savePath,
                            source,
                            sessionKey,
                            securityLevel,
                            exportSessionTime,
                            intent,
                            connectorDeviceId
                        )
                    }

                    else -> {
                        // Unknown actions only log, so no reply is sent back to the requester.
                        Log.i(TAG, "onReceive : unknown action received from smart switch.")
                    }
                }
            }
        }
    }
}
