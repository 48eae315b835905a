/*
 * Runs quick panel backup and restore on IO coroutines for requests that carry an Intent from the
 * backup app, and pushes restored settings to the watch. backup resolves the device id through the
 * preference manager and keeps its job, so backupCancel can cancel it and delete the backup file;
 * startBackUp writes the data and then broadcasts the result code back. restore picks a target id
 * and runs startRestore. On result 0 it parses the restored XML, stores the item states in
 * preferences and deletes both copies. It then reads the list back and hands it to the callback
 * manager and the data sender.
 */
package com.samsung.android.companionservice.quickpanel.managers

import android.content.Context
import android.content.Intent
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelBackupUtils
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelRestoreUtils
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QuickPanelBackupManager(
    val context: Context,
    val preferenceManager: QuickPanelPreferenceManager,
    val callBackManager: QuickPanelCallBackManager,
    val dataSender: QuickPanelDataSender
) {
    private val TAG = "QuickPanelBackupManager"
    /**
     * Holds only the most recent backup job, and stays null until the first backup. A second
     * backup call overwrites it, so backupCancel can reach only the latest one.
     */
    private var backupJob: Job? = null

    /**
     * Backup quick panel settings to backup file
     *
     * @param deviceId Address of target device.
     * @param intent   Intent object from the SmartSwitch app.
     */
    fun backup(
        savePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
        exportSessionTime: String?, intent: Intent, deviceId: String?
    ) {
        QPLog.LI(TAG, "backup", "deviceId: $deviceId")

        // The raw id is mapped through the preference manager before the coroutine starts, so
        // startBackUp receives the resolved address, which may be null or empty.
        val btAddress = preferenceManager.retrieveDeviceIdFrom(deviceId)

        // Runs off the caller's thread; the returned Job is kept so backupCancel can reach it.
        backupJob = CoroutineScope(Dispatchers.IO).launch {
            startBackUp(
                savePath,
                source,
                sessionKey,
                securityLevel,
                exportSessionTime,
                intent,
                btAddress
            )
        }
    }

    fun backupCancel(deviceId: String?) {
        QPLog.I(TAG, "backupCancel", "deviceId: $deviceId")

        // Resolved the same way backup resolves its id before passing it on.
        val backup_deviceId = preferenceManager.retrieveDeviceIdFrom(deviceId)

        QPLog.LI(TAG, "backupCancel", "canecling back up starts...")
        try {
            // If no backup was started through this instance, nothing is cancelled and no file is
            // deleted.
            if (backupJob == null) {
                QPLog.LI(TAG, "backupCancel", "backupjob found null")
                return
            }

            if (backup_deviceId.isNullOrEmpty()) {
                QPLog.LI(TAG, "backupCancel", "btAddress is null or empty")
                return
            }

            // cancel() returns without waiting for the job to end; the delete follows straight
            // away.
            backupJob?.cancel()
            QuickPanelBackupUtils.deleteBackUpFile(context, backup_deviceId)
            QPLog.LI(TAG, "backupCancel", "backup is cancelled")
        } catch (e: Exception) {
            // Any failure in cancel or delete is logged and swallowed; the caller gets no result.
            e.printStackTrace()
            QPLog.LE(TAG, "backupCancel", "Exception : " + e.message)
        }
    }

    /**
     * Restore quick panel settings from backup file
     *
     * @param deviceId Address of target device.
     * @param intent   Intent object from the SmartSwitch app.
     */
    fun restore(
        savePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
        exportSessionTime: String?, intent: Intent, deviceId: String?
    ) {
        QPLog.LI(TAG, "restore", "deviceId: $deviceId")

        val restoreDeviceId = preferenceManager.retrieveDeviceIdFrom(deviceId)
        // Empty string when no paired watch is connected.
        val currentDeviceId = getConnectedWearableId()

        // This branch only logs whether the requested watch is the connected one; the target is
        // chosen below.
        if (!restoreDeviceId.isNullOrEmpty()) {
            if (restoreDeviceId == currentDeviceId) {
                QPLog.LI(TAG, "restore", "device_id is currently connected device")
            } else {
                QPLog.LI(TAG, "restore", "device_id is not currently connected device")
            }
        }
        // Restored data is stored and sent under the requested watch's id, falling back to the
        // connected watch's id when the request does not resolve to one.
        val targetDeviceId =
            if (!restoreDeviceId.isNullOrEmpty()) restoreDeviceId else currentDeviceId
        // This job is not stored, so unlike backup it cannot be cancelled through this class.
        CoroutineScope(Dispatchers.IO).launch {
            val isDecryptSuccess = startRestore(
                savePath,
                source,
                sessionKey,
                securityLevel,
                exportSessionTime,
                intent,
                targetDeviceId
            )

            // true only when the store step returned 0. startRestore has already reported the
            // result to the requester either way.
            if (isDecryptSuccess) {
                QPLog.LI(TAG, "restore", "QP restore success from SS")
                try {
                    // restored file in the restore directory
                    val restoredFileName =
                        QuickPanelRestoreUtils.getRestoreDirPath(context) + "/quick_panel_backup_file.xml"
                    val decryptedFile = File(restoredFileName)

                    // xml file path stored at "shared_prefs" directory, which has to be parsed
                    val xmlFileName =
                        context.applicationInfo?.dataDir + "/shared_prefs/" + decryptedFile.name
                    val xmlFile = File(xmlFileName)

                    // Parsing reads the copy in the app's shared_prefs directory, which has the
                    // same name as the restored file. For example, with dataDir /data/x the parsed
                    // path is /data/x/shared_prefs/quick_panel_backup_file.xml.
                    val itemStatus = QuickPanelRestoreUtils.parseQpRestoreData(xmlFileName)
                    // An empty parse stores nothing, deletes neither file and sends nothing to the
                    // watch.
                    if (itemStatus.isEmpty()) {
                        QPLog.LI(TAG, "restore", "parsed QP data empty. Restored decrypted file does not have data.")
                    } else {
                        // What the watch receives is read back from preferences afterwards, not
                        // taken from itemStatus directly.
                        preferenceManager.storeItemsStatus(targetDeviceId, itemStatus)
                        QPLog.LI(
                            TAG,
                            "restore",
                            "itemStatus: $itemStatus, QP restored data updated to preference"
                        )

                        // Both files are removed only after the items are stored; a failed delete
                        // is only logged and does not stop the send.
                        if (decryptedFile.delete()) {
                            QPLog.LI(TAG, "restore", "QP restored file deleted.")
                        } else {
                            QPLog.LI(TAG, "restore", "QP restored file not deleted.")
                        }

                        if (xmlFile.delete()) {
                            QPLog.LI(TAG, "restore", "QP decrypted file deleted.")
                        } else {
                            QPLog.LI(TAG, "restore", "QP decrypted file not deleted.")
                        }

                        sendQpRestoreDataToWearable(targetDeviceId)
                    }
                } catch (e: Exception) {
                    // Any exception from parsing through sending is logged here and ends this
                    // restore.
                    e.printStackTrace()
                    QPLog.LE(TAG, "restore", "Exception : " + e.message)
                }
            } else {
                QPLog.LI(TAG, "restore", "QP restore failed from SS.")
            }
        }
    }

    /**
     * Sends restored quick panel data from preference to the wearable.
     *
     * @param deviceId Address of target device.
     */
    private fun sendQpRestoreDataToWearable(deviceId: String) {
        QPLog.LI(TAG, "sendQpRestoreDataToWearable", "deviceId : $deviceId")

        // Reads back the list just stored; a null result sends nothing.
        val quickPanelStatuses = preferenceManager.retrieveItemsList(deviceId)

        if (quickPanelStatuses != null) {
            sendQuickPanelItemUpdateOnRestore(deviceId, quickPanelStatuses)
            QPLog.LI(TAG, "sendQpRestoreDataToWearable", "QP restored data update request sent to wearable.")
        }
    }

    /**
     * Notify the restored items and send them to wear app, requesting quick panel icons when needed.
     *
     * @param deviceId Address of target device.
     * @param items    Quick Panel items
     */
    fun sendQuickPanelItemUpdateOnRestore(deviceId: String, items: List<QuickPanelGlobalItem>) {
        // Each call makes a fresh scope whose jobs are neither tracked nor cancelled here.
        val scope = CoroutineScope(Dispatchers.IO)
        // The callback is notified on the caller's thread before either send is launched, so a
        // client can see the list before the watch has it.
        callBackManager.notifyItemListStatus(deviceId, items)
        scope.launch {
            dataSender.sendQuickPanelItemUpdate(deviceId, items)
        }
        // The icon request is a separate job, so it may run before, after or alongside the item
        // update.
        if (QuickPanelUtils.shouldRequestIconDownload(context, items, deviceId)) {
            scope.launch {
                dataSender.requestQuickPanelIcons(deviceId)
            }
        }
    }

    private fun getConnectedWearableId(): String {
        // Returns the first paired watch reported as connected, in the map's iteration order; a
        // null state counts as not connected.
        for ((_, v) in ConnectionWrapper.getPairedWatch()) {
            val connectionStatus: ConnectionState? = v.isConnected().a()
            if (null != connectionStatus && connectionStatus.isConnected) {
                return v.macAddress.get()
            }
        }
        return ""
    }

    /**
     * Store quick panel settings to backup file
     *
     * @param deviceId Address of target device.
     * @param intent   Intent object from the SmartSwitch app.
     */
    suspend fun startBackUp(
        filePath: String?, source: String?,
        sessionKey: String?, securityLevel: Int,
        exportSessionTime: String?, intent: Intent,
        deviceId: String?
    ) {
        var validDeviceId = 0 != 0
        // Stays 1 when the id is null or empty, because storing is skipped; that value is still
        // broadcast.
        var res = 1
        QPLog.LI(TAG, "startBackUp", "deviceId: $deviceId")

        if (!deviceId.isNullOrEmpty()) {
            // A non-empty session key sets the flag that startRestore logs as encryptionFlag; it
            // is passed on as validDeviceId.
            if (sessionKey != null && sessionKey.isNotEmpty()) {
                validDeviceId = true
            }
            res = QuickPanelBackupUtils.storeQuickPanelBackupData(
                context,
                intent,
                deviceId,
                validDeviceId,
                sessionKey,
                securityLevel
            )
        }

        // The result goes back to the requester with its source and export session time, whether
        // or not storing ran.
        SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
            context,
            "com.samsung.android.intent.action.RESPONSE_BACKUP_QUICK_PANEL_FOR_WATCH",
            res,
            source,
            exportSessionTime
        )
    }

    suspend fun startRestore(
        filePath: String?, source: String?, sessionKey: String?, securityLevel: Int,
        exportSessionTime: String?,
        intent: Intent, deviceId: String?
    ): Boolean {
        QPLog.LI(TAG, "startRestore", "start... deviceId: $deviceId ")

        val action = intent.action
        // Replies on the stand-alone response action only when the request used the stand-alone
        // request action; any other action, or a null one, gets the watch response action.
        val broadCastAction =
            if (action != null && action == "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_PANEL_STAND_ALONE") {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_PANEL_STAND_ALONE"
            } else {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_PANEL_FOR_WATCH"
            }

        var validDeviceId = false

        if (sessionKey != null && sessionKey.isNotEmpty()) {
            validDeviceId = true
        } else {
            QPLog.LI(TAG, "startRestore", "encryptionFlag : false")
        }

        // No device id is passed here; restore applies the parsed result to its target id
        // afterwards.
        val res = QuickPanelRestoreUtils.storeQuickPanelRestoreData(
            context, intent, validDeviceId, sessionKey, securityLevel
        )

        // The response is sent before returning, so the requester learns the result even though
        // parsing happens later in restore.
        SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
            context,
            broadCastAction,
            res,
            source,
            exportSessionTime
        )
        // Only 0 counts as success.
        return if (res == 0) {
            true
        } else false
    }
}
