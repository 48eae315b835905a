/*
 * Starts one backup of a given type in the background and reports its outcome by broadcast.
 * startBackUp launches a coroutine that, for a notification backup, first asks the notification
 * instance whether the connected node has data, and for a settings backup first writes the switch
 * status file. SSBackupFileProcessor then copies, optionally encrypts and shares the files.
 * Encryption is on exactly when a session key is given, and the code, 1 unless a backup step
 * returns another value, is broadcast under the action name matching the type.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.backup

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SSBNRFileInfo
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper

class SSBackupPluginData(val context: Context) {
    internal val TAG = " [BackupRestore] [SSBackupPluginData]"
    var ssBackupFileProcessor: SSBackupFileProcessor = SSBackupFileProcessor(context)
    val ssbnrFileInfo = SSBNRFileInfo()
    /**
     * Maps each backup type to the action name of the result broadcast; as a when expression
     * without else, it must cover every SSBNRType value to compile.
     */
    internal fun getBackupActionName(type: BnRConstants.SSBNRType): String {
        return when (type) {
            BnRConstants.SSBNRType.NOTIFICATION -> "com.samsung.android.intent.action.RESPONSE_BACKUP_NOTIFICATION_FOR_WATCH"
            BnRConstants.SSBNRType.BNR_SETTINGS -> "com.samsung.android.intent.action.RESPONSE_BACKUP_SCLOUD_SETTING_FOR_WATCH"
            BnRConstants.SSBNRType.NOTIFICATION_STANDALONE -> "com.samsung.android.intent.action.RESPONSE_RESTORE_NOTIFICATION_STAND_ALONE"
        }
    }

    /**
     * Serializes the switch status to JSON and has SSBNRFileInfo save it for the watch; a null
     * watch ID skips the save.
     */
    internal fun prepareBNRSettingsDataBackup(context: Context, watchID: String?) {
        val bnrPreferenceDataRepository = BNRPreferenceDataRepository().getCopyToSamsungCloudSwitchStatus()
        val switchStatusData = Gson().toJson(bnrPreferenceDataRepository)
        watchID?.let { node ->
            val bnrSettingsFileName = ssbnrFileInfo.getBNRSettingsFileName()
            ssbnrFileInfo.saveBNRSettingsDataToFile(
                context,
                node,
                bnrSettingsFileName,
                switchStatusData
            )
        }
    }

    /**
     * Returns false when no node is found, so the notification backup is skipped and the broadcast
     * carries 1; otherwise returns the notification instance's answer for that node.
     */
    internal fun prepareNotificationModuleBackup(): Boolean {
        Log.i(TAG, "Backup module data, inside prepareNotificationModuleBackup()")
        val node = BnRDeviceInfoUtils.getNode(context)
        var notificationInstance =
            WRCompanionServiceInterface.getNotificationInstance()
        node?.let {
            Log.i(TAG, "Called NotificationCompanion().onPreparingBackUp($it)")
            val hasBackup: Boolean = notificationInstance.onPreparingBackUp(it)
            MessageLog.logInfoFlag("hasBackup = ", TAG, hasBackup)
            return hasBackup
        }
        return false
    }

    fun startBackUp(
        context: Context,
        watchID: String,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        intent: Intent,
        type: BnRConstants.SSBNRType
    ) {
        Log.i(TAG, "startBackUp() is called.")
        // Runs on GlobalScope, so startBackUp returns before any file work and the only result is
        // the broadcast below.
        GlobalScope.launch(Dispatchers.Default) {
            var errorCode = 1 // error unless a backup step reports otherwise
            if (watchID.isEmpty()) {
                Log.i(TAG, "startBackUp, watchID is null or empty")
            } else {
                try {
                    // A null or "" session key gives false and a plain copy, which also keeps
                    // backupData's missing-key check from throwing.
                    val encrypted = !sessionKey.isNullOrEmpty()
                    // Only NOTIFICATION and BNR_SETTINGS do work here; NOTIFICATION_STANDALONE
                    // reaches the empty else branch and leaves errorCode at 1.
                    when (type) {
                        BnRConstants.SSBNRType.NOTIFICATION -> {
                            val hasBackup = prepareNotificationModuleBackup()
                            if (hasBackup) {
                                errorCode = ssBackupFileProcessor.backupNotificationData(
                                    context,
                                    intent,
                                    watchID,
                                    encrypted,
                                    sessionKey,
                                    securityLevel
                                )
                            }
                        }
                        BnRConstants.SSBNRType.BNR_SETTINGS -> {
                            prepareBNRSettingsDataBackup(context, watchID)
                            errorCode = ssBackupFileProcessor.backupBNRSettingsData(
                                context,
                                intent,
                                watchID,
                                encrypted,
                                sessionKey,
                                securityLevel
                            )
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "startBackUp, Exception : " + e.message)
                }
            }
            // Runs after an empty watch ID, a caught exception or a finished backup alike, so each
            // call ends in this broadcast.
            val actionName = getBackupActionName(type)
            MessageLog.logInfoConcat("actionName = ", actionName, TAG)
            SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
                context,
                actionName,
                errorCode,
                source,
                exportSessionTime
            )
        }
    }
}
