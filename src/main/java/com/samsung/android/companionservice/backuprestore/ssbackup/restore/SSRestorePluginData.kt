/*
 * Runs one restore request for a watch on a background coroutine. It picks the file list for the
 * SSBNRType, has SSRestoreFileProcessor move and decrypt or copy the files, applies the restored
 * data, cleans up temporary files and broadcasts the result. One result code, 0 for success and 1
 * for failure, decides whether the data is applied, whether temp files are deleted and what the
 * broadcast carries. Notification data is applied through the notification companion, and settings
 * data through BNRPreferenceDataRepository.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.restore

import android.content.Context
import android.content.Intent

import androidx.browser.trusted.c

import com.google.gson.Gson
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants.SSBNRType
import com.samsung.android.companionservice.backuprestore.ssbackup.ssutils.SSBNRFileInfo
import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log

import java.io.File
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SSRestorePluginData(val context: Context) {
    internal val TAG = " [BackupRestore] [SSRestorePluginData]"

    var ssRestoreFileProcessor: SSRestoreFileProcessor = SSRestoreFileProcessor(context)

    val ssbnrFileInfo = SSBNRFileInfo()

    /**
     * Maps each SSBNRType to the action string of the result broadcast. The when is used as an
     * expression with no else branch, so it must cover every enum value.
     */
    private fun getRestoreActionName(type: SSBNRType): String =
        when (type) {
            SSBNRType.NOTIFICATION ->
                "com.samsung.android.intent.action.RESPONSE_RESTORE_NOTIFICATION_FOR_WATCH"
            SSBNRType.BNR_SETTINGS ->
                "com.samsung.android.intent.action.RESPONSE_RESTORE_SCLOUD_SETTING_FOR_WATCH"
            SSBNRType.NOTIFICATION_STANDALONE ->
                "com.samsung.android.intent.action.RESPONSE_RESTORE_NOTIFICATION_STAND_ALONE"
        }

    /**
     * Returns at once. The work runs on Dispatchers.IO in GlobalScope, so it is not tied to any
     * caller's lifecycle, and the caller learns the outcome only through the broadcast.
     */
    fun startRestore(
            context: Context,
            watchID: String,
            source: String?,
            sessionKey: String?,
            securityLevel: Int,
            exportSessionTime: String?,
            intent: Intent,
            type: SSBNRType) {
        Log.i(TAG,"startRestore() is called.")
        GlobalScope.launch(Dispatchers.IO) {

            var error: Int
            var actionName: String
            val encryptionFlag: Boolean
            // A non-empty sessionKey turns on decryption. This keeps sessionKey non-null whenever
            // restoreData reaches its !! on the key.
            if (!sessionKey.isNullOrEmpty()) {
                encryptionFlag = true
            } else {
                encryptionFlag = false
                Log.i(TAG, "startRestore, encryptionFlag : $encryptionFlag")
            }

            val bnrFileNameList: List<String>
            // This list is used only by the notification branch; BNR_SETTINGS fetches its own file
            // names below.
            bnrFileNameList = if (type == SSBNRType.NOTIFICATION_STANDALONE) {
                ssbnrFileInfo.getStandaloneNotificationFileName(context)
            } else {
                ssbnrFileInfo.getNotificationFileNames(context)
            }

            // 1 means failure, 0 means success
            error = 1
            //Save data restore
            when(type) {
                // If the restore returns 1, the data is not applied, but cleanup and the broadcast
                // still run with error 1.
                SSBNRType.NOTIFICATION, SSBNRType.NOTIFICATION_STANDALONE -> {
                    error = ssRestoreFileProcessor.restoreNotificationData(
                            context,
                            watchID,
                            bnrFileNameList,
                            intent,
                            encryptionFlag,
                            sessionKey,
                            securityLevel)
                    if (error == 0) {
                        doNotificationDataRestore(context, watchID)
                    }
                }
                SSBNRType.BNR_SETTINGS -> {
                    error = ssRestoreFileProcessor.restoreBNRSettingsData(
                            context,
                            watchID,
                            ssbnrFileInfo.getBNRSettingsFileNames(),
                            intent,
                            encryptionFlag,
                            sessionKey,
                            securityLevel)

                    if (error == 0) {
                        doBNRSettingsDataRestore(context, watchID)
                    }
                }
            }
            // Runs for both outcomes; deleteRestoreFile removes temp files only when error is 0.
            ssRestoreFileProcessor.processToDeleteRestoreFile(type, error, watchID)
            actionName = getRestoreActionName(type)
            MessageLog.logInfo("actionName = ", actionName, TAG)

            // source and exportSessionTime are passed through unchanged from the request, together
            // with the error code.
            SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(context, actionName, error, source, exportSessionTime)
        }
    }

    private fun doNotificationDataRestore(
            context: Context,
            nodeId: String) {
        Log.i(TAG, "doNotificationDataRestore() is called.")
        // onRestoreCompleted receives the watch node ID and BnRCommonUtils.deviceOSType.
        WRCompanionServiceInterface.getNotificationInstance().apply {
            Log.i(TAG, "Called NotificationCompanion().onRestoreCompleted($nodeId)")
            onRestoreCompleted(
                    nodeId, BnRCommonUtils.deviceOSType
            )
        }
    }

    private fun doBNRSettingsDataRestore(context: Context, nodeId: String) {
        Log.i(TAG, "doBNRSettingsDataRestore() is called.")
        // The settings file is expected to hold a single JSON boolean; for example, the text true
        // parses to true.
        val bnrSettingsFilePath = c.B(ssbnrFileInfo.getBNRDirPath(context, nodeId), ssbnrFileInfo.getBNRSettingsFileName())
        // Any failure is logged and leaves the preference unchanged: a missing file, text that is
        // not a boolean, or a JSON null that makes !! throw. startRestore still broadcasts error 0
        // in that case, because the error code was settled before this call.
        try {
            val bnrSettingsFile = File(bnrSettingsFilePath)
            val enrichedParts = Gson().fromJson(bnrSettingsFile.readText(charset = StandardCharsets.UTF_8), Boolean::class.java)
            Log.i(TAG, "Restoration of copy to samsung cloud backup switch status was successful, value: $enrichedParts")
            val bnrPreferenceDataRepository = BNRPreferenceDataRepository()
            bnrPreferenceDataRepository.setCopyToSamsungCloudSwitchStatus(enrichedParts!!)
        } catch (e: Exception) {
            Log.i(TAG, "Restore file parsing errorerror = $e")
        }
    }

}
