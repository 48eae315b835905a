/*
 * Handles backup requests that arrive as broadcasts. onReceive passes each non-null intent to
 * receivedBackupReq, which reads the extras and dispatches on the action code. A start request
 * validates its inputs and builds a per-device file name, then checks that the name resolves
 * inside the temporary backup directory. It encrypts the device's SOS preference file there, hands
 * the result to FileShareHelper with the original intent, and reports the outcome by broadcasting
 * ACTION_BACKUP_RESPONSE. No state is kept between broadcasts.
 */
package com.samsung.android.companionservice.sos.smartswitch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.smartswitchfileshare.FileShareHelper
import java.io.File

@ExcludeJacocoCoverageGenerated
class SOSBackupManager : BroadcastReceiver() {
    /**
     * A missing ACTION extra defaults to REQ_ACTION_UNKNOWN (-1) and lands in the error branch, so
     * only codes 0 and 2 reach a procedure. A missing SECURITY_LEVEL extra defaults to 0.
     */
    private fun receivedBackupReq(context: Context?, intent: Intent) {
        SOSLogManager.i(TAG, "receivedBackupReq: called")
        val dataPath = intent.getStringExtra(SOSBackupRestoreConstant.EXTRA_SAVE_PATH)
        val reqAction =
            intent.getIntExtra(SOSBackupRestoreConstant.EXTRA_ACTION, REQ_ACTION_UNKNOWN)
        val securityKey = intent.getStringExtra(SOSBackupRestoreConstant.EXTRA_SESSION_KEY)
        val source = intent.getStringExtra(SOSBackupRestoreConstant.EXTRA_SOURCE)
        val exportSessionTime =
            intent.getStringExtra(SOSBackupRestoreConstant.EXTRA_EXPORT_SESSION_TIME)
        val securityLevel = intent.getIntExtra(
            SOSBackupRestoreConstant.EXTRA_SECURITY_LEVEL,
            SOSBackupRestoreConstant.SECURITY_LEVEL_LOW
        )
        val deviceId = intent.getStringExtra(SOSBackupRestoreConstant.EXTRA_WATCH_ID)

        if (reqAction == REQ_ACTION_START_BACKUP) {
            startBackupProcedure(
                context, deviceId, dataPath, securityKey, source,
                exportSessionTime, securityLevel, intent
            )
        } else if (reqAction == REQ_ACTION_STOP_BACKUP) {
            stopBackupProcedure(source)
        } else {
            SOSLogManager.e(TAG, "receivedBackupReq: unknown action")
        }
    }

    /**
     * RESULT collapses the error code to 0 or 1, while ERR_CODE carries it unchanged; REQ_SIZE is
     * always 0. If context is null, the safe call skips sending and no response is broadcast.
     */
    private fun sendBroadcastResult(
        context: Context?, actionName: String, errCode: Int,
        source: String?, exportSessionTime: String?
    ) {
        val intent = Intent(actionName)
        intent.putExtra(
            RESULT,
            if ((errCode == ERROR_CODE_SUCCESS)) ERROR_CODE_SUCCESS else ERROR_CODE_FAIL
        )
        intent.putExtra(SOSBackupRestoreConstant.EXTRA_ERR_CODE, errCode)
        intent.putExtra(SOSBackupRestoreConstant.EXTRA_REQ_SIZE, 0)
        intent.putExtra(SOSBackupRestoreConstant.EXTRA_SOURCE, source)
        intent.putExtra(
            SOSBackupRestoreConstant.EXTRA_EXPORT_SESSION_TIME,
            exportSessionTime
        )
        context?.sendBroadcast(intent)
    }

    private fun startBackupProcedure(
        context: Context?,
        deviceId: String?,
        savePath: String?,
        sessionKey: String?,
        source: String?,
        exportSessionTime: String?,
        securityLevel: Int,
        intent: Intent
    ) {
        SOSLogManager.i2(TAG, "startBackupProcedure: called [$source] [$deviceId]")
        // Both checks run before any file work. If context is the null value, the failure
        // broadcast below is silently skipped by sendBroadcastResult.
        if (context == null || sessionKey == null) {
            if (context == null) SOSLogManager.e(TAG, "Backup Failed: context = NULL")
            if (sessionKey == null) SOSLogManager.e(TAG, "Backup Failed: sessionKey = NULL")
            SOSLogManager.e(TAG, "Backup Failed:  savePath = $savePath")
            sendBroadcastResult(
                context,
                ACTION_BACKUP_RESPONSE,
                ERROR_CODE_FAIL,
                source,
                exportSessionTime
            )
            return
        }
        // The session key is handed over before the device id check and before encrypt runs below.
        SOSBackupRestoreHelper.streamCrypt(sessionKey)
        if (deviceId.isNullOrEmpty()) {
            SOSLogManager.e(TAG, "device id not found")
            sendBroadcastResult(
                context,
                ACTION_BACKUP_RESPONSE,
                ERROR_CODE_FAIL,
                source,
                exportSessionTime
            )
            return
        }

        // Colons are replaced with underscores, so an id such as AA:BB:CC gives
        // smart_switch_sos_backup_file_AA_BB_CC.xml.
        val fileName =
            SOSBackupRestoreConstant.SMART_SWITCH_SOS_BACKUP_FILE_NAME + deviceId.replace(":", "_") + ".xml"
        val destDirPath: String = SOSBackupRestoreHelper.getTempBackupDirPath(context)

        if (!isInsideDir(destDirPath, fileName)) {
            SOSLogManager.e(TAG, "Backup Failed: invalid device id")
            sendBroadcastResult(
                context,
                ACTION_BACKUP_RESPONSE,
                ERROR_CODE_FAIL,
                source,
                exportSessionTime
            )
            return
        }

        // The source path is built from the original deviceId, colons included; only the
        // destination name uses the underscored form.
        val srcFilePath = SOSUtils.getSosPreferenceFileLocation(context,deviceId)

        SOSBackupRestoreHelper.createDirectoryIfNotExist(destDirPath)

        val destFilePath = File(destDirPath).absolutePath + "/" + fileName
        SOSLogManager.i(TAG, "File encrypt From $srcFilePath to $destFilePath")

        // The file returned by encrypt, not destFilePath, is what gets shared. Encryption uses the
        // level read from SECURITY_LEVEL.
        val backupFile = SOSBackupRestoreHelper.encrypt(srcFilePath, destFilePath, securityLevel)

        try {
            // The incoming intent is passed through so FileShareHelper receives the request's own
            // extras. Any exception thrown here becomes an ERROR_CODE_FAIL response.
            FileShareHelper(context, TAG).backupFile(backupFile, intent)
            SOSLogManager.i(TAG, "Backup Success")
            sendBroadcastResult(context, ACTION_BACKUP_RESPONSE, ERROR_CODE_SUCCESS, source, exportSessionTime)
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "Backup Failed: Error to copy file $e")
            sendBroadcastResult(context, ACTION_BACKUP_RESPONSE, ERROR_CODE_FAIL, source, exportSessionTime)
        }
    }

    /**
     * Resolves both paths canonically, which collapses . and .. segments and follows links, then
     * requires the file's parent to be exactly the directory. For example, an id of a/b gives
     * dir/smart_switch_sos_backup_file_a/b.xml, whose parent is a subdirectory, so the check
     * fails.
     */
    private fun isInsideDir(dirPath: String, fileName: String): Boolean {
        val dir = File(dirPath).canonicalFile
        return File(dir, fileName).canonicalFile.parentFile == dir
    }

    /**
     * Stop requests are only logged and get no response broadcast.
     */
    private fun stopBackupProcedure(source: String?) {
        SOSLogManager.i2(TAG, "stopBackupProcedure: called [$source]")
    }

    /**
     * A null intent is ignored, so no response is broadcast for it.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) receivedBackupReq(context, intent)
    }

    companion object {
        private const val TAG = "BackupManager"

        private const val ACTION_BACKUP_RESPONSE =
            "com.samsung.android.intent.action.RESPONSE_BACKUP_GALAXY_WATCH_PLUGIN_SOS"

        private const val REQ_ACTION_UNKNOWN = -1
        private const val REQ_ACTION_START_BACKUP = 0
        private const val REQ_ACTION_STOP_BACKUP = 2

        private const val RESULT = "RESULT"
        private const val ERROR_CODE_SUCCESS = 0
        private const val ERROR_CODE_FAIL = 1

        private const val SECURITY_LEVEL_LOW = 0
    }
}
