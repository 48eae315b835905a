/*
 * Handles a restore broadcast: it pulls the transferred files into a temporary restore directory,
 * finds the encrypted backup file among them and decrypts it into the app's shared_prefs
 * directory. onReceive passes the intent to receivedRestoreReq, which reads the extras and starts
 * a restore only for action 0. startRestoreProcedure hands the session key to
 * SOSBackupRestoreHelper.streamCrypt, has FileShareHelper place the files, and then decrypts. A
 * started restore reports its result in a response broadcast.
 */
package com.samsung.android.companionservice.sos.smartswitch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.smartswitchfileshare.FileShareHelper
import java.io.File

@ExcludeJacocoCoverageGenerated
class SOSRestoreManager : BroadcastReceiver() {
    companion object {
        private const val TAG = "BnrManager"

        private const val RESULT = "RESULT"
        private const val ERROR_CODE_SUCCESS = 0
        private const val ERROR_CODE_FAIL = 1
        private const val ACTION_RESTORE_RESPONSE = "com.samsung.android.intent.action.RESPONSE_RESTORE_GALAXY_WATCH_PLUGIN_SOS"
        private const val REQ_ACTION_UNKNOWN = -1
        private const val REQ_ACTION_START_RESTORE = 0
    }

    /**
     * A null intent is ignored and nothing is broadcast.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            receivedRestoreReq(context, it)
        }
    }

    /**
     * Walks the tree top-down and returns the first entry whose name has the backup prefix, or
     * null if none matches. When several entries match, the one returned depends on the order in
     * which the file system lists them.
     */
    private fun getSosEncryptedFilePath(fromFilePath: String): String? {
        var sosEncryptedFilePath: String? = null
        val sourceDir = File(fromFilePath)

        for (f in sourceDir.walkTopDown()) {
            if (f.name.startsWith("smart_switch_sos_backup_file_")) {
                sosEncryptedFilePath = f.path
                SOSLogManager.i(TAG, "encrypted path=${f.path}, name=${f.name}")
                break
            }
        }
        return sosEncryptedFilePath
    }

    private fun receivedRestoreReq(context: Context?, intent: Intent) {
        SOSLogManager.i(TAG, "receivedRestoreReq: called")
        val filePath = intent.getStringExtra("SAVE_PATH")
        // A missing ACTION extra becomes -1, and a missing SECURITY_LEVEL becomes 0, which selects
        // the unsalted SHA-256 key in the helper.
        val requestAction = intent.getIntExtra("ACTION", -1)
        val sessionKey = intent.getStringExtra("SESSION_KEY")
        val source = intent.getStringExtra("SOURCE")
        val securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)

        // Only action 0 does any work; -1 and every other value return without sending a response.
        when (requestAction) {
            REQ_ACTION_START_RESTORE -> {
                startRestoreProcedure(context, filePath, sessionKey, source, securityLevel, intent)
            }

            REQ_ACTION_UNKNOWN -> {}
        }
    }

    /**
     * RESULT is reduced to 0 or 1, ERR_CODE carries the given code, and SOURCE echoes the
     * request's source. With a null context nothing is sent.
     */
    private fun sendBroadcastResult(context: Context?, actionName: String, errorCode: Int, source: String?) {
        val intent = Intent(actionName)

        intent.putExtra(RESULT, if (errorCode == ERROR_CODE_SUCCESS) ERROR_CODE_SUCCESS else ERROR_CODE_FAIL)
        intent.putExtra("ERR_CODE", errorCode)
        intent.putExtra("REQ_SIZE", 0)
        intent.putExtra("SOURCE", source)

        context?.sendBroadcast(intent)
    }

    private fun startRestoreProcedure(
        context: Context?,
        savePath: String?,
        sessionKey: String?,
        source: String?,
        securityLevel: Int,
        intent: Intent
    ) {
        SOSLogManager.i(TAG, "startRestoreProcedure called: source = $source")

        // With a null context this failure broadcast is skipped, since sendBroadcastResult does
        // nothing without a context.
        if (context == null || sessionKey == null) {
            val sessionKeyState = if (sessionKey == null) "null" else "<hidden>"
            SOSLogManager.i(TAG, "Restore failed: context = $context, savePath=$savePath, sessionKey=$sessionKeyState")
            sendBroadcastResult(context, ACTION_RESTORE_RESPONSE, ERROR_CODE_FAIL, source)
            return
        }

        // Must come before decrypt, because it sets the password and the cipher that decrypt
        // reads.
        SOSBackupRestoreHelper.streamCrypt(sessionKey)

        try {
            val tempRestoreDirPath = SOSBackupRestoreHelper.getTempRestoreDirPath(context)
            SOSBackupRestoreHelper.createDirectoryIfNotExist(tempRestoreDirPath)

            val destination = File(tempRestoreDirPath)
            // get encripted file
            val smartSwitchFileShareManager = FileShareHelper(
                context,
                TAG
            )
            // Fills destination with the files carried by the intent; anything thrown here reaches
            // the catch below and is reported as a failure.
            smartSwitchFileShareManager.restoreFile(intent, destination)

            val sourceDirPath = destination.absolutePath
            val encryptedFilePath = getSosEncryptedFilePath(sourceDirPath)

            // If encrypted file doesn't exist, we can't handle this case.
            if (encryptedFilePath == null) {
                sendBroadcastResult(context, ACTION_RESTORE_RESPONSE, ERROR_CODE_FAIL, source)
                return
            }

            val encryptedFile = File(encryptedFilePath)
            val encryptedFileName = encryptedFile.name
            // The decrypted file keeps the backup file's name and goes straight into the app's
            // shared_prefs directory, overwriting any file with that name.
            val sp = context.applicationInfo?.dataDir + "/shared_prefs/" + encryptedFileName
            val decryptedFile: File

            SOSLogManager.i(TAG, "File copy From $encryptedFileName to $sp")

            // get original file from encripted file
            decryptedFile = SOSBackupRestoreHelper.decrypt(encryptedFilePath, sp, securityLevel)

            // decrypt catches its own exceptions and returns this path even after a failure, so
            // existence is the only success test.
            if (decryptedFile.exists()) {
                sendBroadcastResult(context, ACTION_RESTORE_RESPONSE, ERROR_CODE_SUCCESS, source)
            } else {
                sendBroadcastResult(context, ACTION_RESTORE_RESPONSE, ERROR_CODE_FAIL, source)
            }
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "exception when restore $e")
            sendBroadcastResult(context, ACTION_RESTORE_RESPONSE, ERROR_CODE_FAIL, source)
        }
    }
}
