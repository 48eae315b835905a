/*
 * Handles backup and restore broadcasts for a watch's calculator data. onReceive filters the
 * action, copies the intent extras into a per-instance request object and rejects malformed
 * requests; processRequest then runs the work on a background thread that goAsync keeps alive.
 * Backup encrypts the node's data file into a temp folder and copies it to the first document URI.
 * Restore moves the given URIs into a temp folder, decrypts the backup file and hands the data to
 * the channel client. Results go back through sendResponse as a permission-guarded broadcast, and
 * every helper needs mContext already set by onReceive.
 */
package com.samsung.android.companionapps.calculator.backup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.calculator.sync.CalculatorChannelClient
import com.samsung.android.companionapps.calculator.util.Logger
import java.io.File
import java.io.IOException

class CalculatorBackupRestoreReceiver : BroadcastReceiver() {
    /**
     * Set in onReceive before any other method runs, because the helpers dereference it with !!.
     */
    private var mContext: Context? = null
    // A new receiver instance handles each broadcast, so each request keeps its own data while its
    // thread runs, and a later request cannot change it.
    private val mSmartSwitchData = CalculatorBnRSmartSwitchData()

    /**
     * Throws CalculatorBnRException with an error code. processRequest catches it and broadcasts
     * the code's errorType as the failure reason.
     */
    private fun checkReadyToBackup(nodeId: String?) {
        if(mContext == null)
            throw CalculatorBnRException("[Backup] Context is null", CalculatorBnRException.ErrorCode.UNKNOWN)

        if(nodeId == null || nodeId.isEmpty())
            throw CalculatorBnRException("[Backup] nodeId is null", CalculatorBnRException.ErrorCode.UNKNOWN)

        val coreDir = File(mContext!!.filesDir, CalculatorBnRConstants.FOLDER_NAME)
        val dataFile = resolveNodeFile(coreDir, nodeId)
        if (!dataFile.exists()) {
            throw CalculatorBnRException(
                "[Backup] No data found",
                CalculatorBnRException.ErrorCode.INVALID_DATA
            )
        }
        // The file's length in bytes is compared with whatever getAvailableStorage returns. A
        // larger file fails as STORAGE_FULL.
        if (dataFile.length() > CalculatorBnRDocumentStorageAccessHelper.getAvailableStorage()) {
            throw CalculatorBnRException(
                "[Backup] Storage full",
                CalculatorBnRException.ErrorCode.STORAGE_FULL
            )
        }
    }

    /**
     * Rejects a nodeId that resolves outside coreDir after canonicalisation. For example, "../x"
     * becomes filesDir/x and fails the check. The appended separator stops a sibling such as
     * "calculator2" from passing as a prefix match, and it also rejects "." because that resolves
     * to coreDir itself. An IOException counts as outside.
     */
    private fun resolveNodeFile(coreDir: File, nodeId: String?): File {
        val dataFile = File(coreDir, nodeId)
        val isInside = try {
            dataFile.canonicalPath.startsWith(coreDir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
        if (!isInside) {
            throw CalculatorBnRException(
                "[Backup] Invalid nodeId",
                CalculatorBnRException.ErrorCode.INVALID_DATA
            )
        }
        return dataFile
    }

    /**
     * Deletes depth-first; with isDeleteRoot false the folder is emptied but kept. listFiles
     * returns null for a missing or unreadable folder, which skips the loop. Failed deletes are
     * ignored.
     */
    private fun clearRootDir(dstDir: File, isDeleteRoot: Boolean) {
        val fileList = dstDir.listFiles()
        fileList?.let {
            for (file in fileList) {
                if (file.isDirectory)
                    // Children go first because File.delete cannot remove a non-empty directory.
                    clearRootDir(file.absoluteFile, true)
                file.delete()
            }
        }
        if (isDeleteRoot) {
            dstDir.delete()
        }
    }

    /**
     * The order matters: validate the node file, encrypt it into a fresh temp folder, then copy
     * the result to the first document URI.
     */
    private fun doBackUp(request: CalculatorBnRSmartSwitchData) {
        val nodeId = request.getNodeId()
        checkReadyToBackup(nodeId)
        val docUriList = request.uriList
        if (docUriList == null || docUriList.isEmpty()) {
            throw CalculatorBnRException(
                "[Backup] DocUriList is empty",
                CalculatorBnRException.ErrorCode.INVALID_DATA
            )
        }

        val coreDir = File(mContext!!.filesDir, CalculatorBnRConstants.FOLDER_NAME)
        val dataFile = resolveNodeFile(coreDir, nodeId)
        val tmpFolder = makeTempDir(CalculatorBnRConstants.TEMP_FOLDER_BACKUP)
        val tmpFile = File(tmpFolder, CalculatorBnRConstants.BACKUP_FILENAME)
        CalculatorBnRCryptoUtil.encryptFile(
            dataFile,
            tmpFile,
            request.getSessionKey(),
            request.getSecurityLevel(),
        )

        // A return of 0 is treated as failure; any other value counts as success.
        val result : Int = CalculatorBnRDocumentStorageAccessHelper.copyFileToDirUri(
            mContext!!,
            tmpFile,
            docUriList[0],
        )

        if (result == 0) {
            throw CalculatorBnRException(
                "[Backup] copy file to SS fail",
                CalculatorBnRException.ErrorCode.UNKNOWN
            )
        }

        // Reached only on success; after a throw, processRequest removes the temp folder instead.
        clearRootDir(tmpFolder, true)
    }

    /**
     * The first URI is passed as the source folder and the rest as the files to move, so at least
     * two entries are required. The size check also covers the empty case.
     */
    private fun doRestore(request: CalculatorBnRSmartSwitchData) {
        if(mContext == null)
            throw CalculatorBnRException("[Restore] Context is null", CalculatorBnRException.ErrorCode.UNKNOWN)

        val docUriList = request.uriList
        if (docUriList == null || docUriList.isEmpty() || docUriList.size < 2) {
            throw CalculatorBnRException(
                "[Restore] DocUriList is empty",
                CalculatorBnRException.ErrorCode.INVALID_DATA
            )
        }

        val tmpDir = makeTempDir(CalculatorBnRConstants.TEMP_FOLDER_RESTORE)
        val result = CalculatorBnRDocumentStorageAccessHelper.moveUrisToDir(
            mContext!!,
            docUriList[0],
            docUriList.subList(1, docUriList.size),
            tmpDir
        )
        if (result == 0) {
            throw CalculatorBnRException(
                "[Restore] copy file from SS fail",
                CalculatorBnRException.ErrorCode.UNKNOWN
            )
        }

        // Expects the same file name that doBackUp writes.
        val tmpFile = File(tmpDir, CalculatorBnRConstants.BACKUP_FILENAME)
        val decryptedData = CalculatorBnRCryptoUtil.decryptData(
            tmpFile,
            request.getSessionKey(),
            request.getSecurityLevel()
        )

        // The decrypted bytes are sent under the request's node id on the restore_history path.
        CalculatorChannelClient.getInstance().restoreWatchData(
            mContext!!,
            request.getNodeId(),
            decryptedData,
            "/c_calculator/restore_history"
        )

        clearRootDir(tmpDir, true)
    }

    /**
     * An operation other than backup or restore does nothing here, and the caller still reports
     * success.
     */
    private fun execute(request: CalculatorBnRSmartSwitchData) {
        when(request.getOperation()) {
            CalculatorBnRConstants.OPERATION_REQUEST_BACKUP ->
                doBackUp(request)
            CalculatorBnRConstants.OPERATION_REQUEST_RESTORE ->
                this.doRestore(request)
        }
    }

    /**
     * Copies the intent extras into this request's CalculatorBnRSmartSwitchData. A missing
     * ACTION extra reads as -1, which matches no ACTION_* value. A missing security level reads as
     * 0.
     */
    private fun initBackUpRestoreData(intent: Intent) {
        val uriList = CalculatorBnRDocumentStorageAccessHelper.getPathUris(mContext!!, intent)

        val operation =
            when (intent.action) {
                CalculatorBnRConstants.REQUEST_BACKUP -> CalculatorBnRConstants.OPERATION_REQUEST_BACKUP
                CalculatorBnRConstants.REQUEST_RESTORE -> CalculatorBnRConstants.OPERATION_REQUEST_RESTORE
                else -> CalculatorBnRConstants.OPERATION_REQUEST_INVALID
        }
        val nodeId = intent.getStringExtra(CalculatorBnRConstants.WATCH_DEVICE_ID)
        val savePath = intent.getStringExtra(CalculatorBnRConstants.SAVE_PATH_EXTRAS)
        val action = intent.getIntExtra(CalculatorBnRConstants.ACTION_EXTRAS, -1)
        val sessionkey = intent.getStringExtra(CalculatorBnRConstants.SESSION_EXTRAS)
        val source = intent.getStringExtra(CalculatorBnRConstants.SOURCE_EXTRAS)
        val sessionTime = intent.getStringExtra(CalculatorBnRConstants.SESSION_TIME_EXTRAS)
        val securityLevel = intent.getIntExtra(CalculatorBnRConstants.SECURITY_LEVEL_EXTRAS, 0)
        // The session key itself is masked so it never reaches the log
        Logger.i(
            TAG, "operation $operation" +
            " | nodeId $nodeId" +
            " | path $savePath" +
            " | action $action" +
            " | source $source" +
            "| sessionKey ${if (sessionkey == null) null else "****"}" +
            " | securityLevel $securityLevel")
        // Stored per instance, because sendResponse later reads the operation, source and session
        // time from this object.
        mSmartSwitchData.createSmartSwitchData(
                operation,
                nodeId,
                savePath,
                action,
                sessionkey,
                source,
                sessionTime,
                securityLevel,
                uriList
            )
    }

    /**
     * Always yields an empty folder directly under filesDir: an existing one is cleared but kept,
     * otherwise mkdir creates a single level. A failed mkdir throws.
     */
    private fun makeTempDir(tempDir: String): File {
        val tmpFolder = File(mContext!!.filesDir, tempDir)

        if (tmpFolder.exists()) {
            clearRootDir(tmpFolder, false)
        } else {
            if (!tmpFolder.mkdir()) {
                throw CalculatorBnRException(
                    "Fail to mkdir temp",
                    CalculatorBnRException.ErrorCode.UNKNOWN
                )
            }
        }

        return tmpFolder
    }

    /**
     * Only ACTION_START does anything. Cancel or any other action value sends no response. goAsync
     * keeps the broadcast pending until finish runs in the finally block.
     */
    private fun processRequest() {
        val smartSwitchData = mSmartSwitchData
        when (smartSwitchData.getAction()) {
            CalculatorBnRConstants.ACTION_START -> {
                val pendingResult = this.goAsync()
                Thread({
                    try {
                        this.execute(smartSwitchData)
                        // Every call in this class passes 0 as the request size.
                        this.sendResponse(CalculatorBnRConstants.ERR_SUCCESS, 0)
                    } catch (e : CalculatorBnRException) {
                        Logger.e(TAG, "BnR fail : ${e.getErrorMessage()}")
                        // The !! assumes every thrown CalculatorBnRException carries an error
                        // code.
                        this.sendResponse(e.getErrorCode()!!.errorType, 0)
                        // Chooses the temp folder by operation so leftovers from a failed step are
                        // removed.
                        val tmpFolderName = if (smartSwitchData.getOperation() == CalculatorBnRConstants.OPERATION_REQUEST_BACKUP) CalculatorBnRConstants.TEMP_FOLDER_BACKUP else CalculatorBnRConstants.TEMP_FOLDER_RESTORE
                        val tmpFolder = File(mContext!!.filesDir, tmpFolderName)
                        if (tmpFolder.exists())
                            clearRootDir(tmpFolder, true)
                    } finally {
                        try {
                            // finish can throw IllegalStateException; it is logged so the worker
                            // thread ends normally.
                            pendingResult?.finish()
                        } catch (e: IllegalStateException) {
                            Logger.e(TAG, "IllegalStateException : ${e.message}")
                        }
                    }
                }).start()
            }
        }
    }

    companion object {
        private const val TAG = "CalculatorBackupRestoreReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            Logger.e(TAG, "Invalid context or intent")
            return
        }
        // Stored first, because initBackUpRestoreData and everything after it read mContext.
        mContext = context
        val action = intent.action
        Logger.i(TAG, "onReceive SmartSwitch Intent $action")

        if (action == null) {
            Logger.e(TAG, "Received intent with no action")
            return
        } else if (action != CalculatorBnRConstants.REQUEST_BACKUP &&
                    action != CalculatorBnRConstants.REQUEST_RESTORE) {
            Logger.e(TAG, "Received intent with unsupported action $action")
            return
        }

        initBackUpRestoreData(intent)

        // Malformed data is answered at once with ERR_UNKNOWN on the receiver thread, without
        // goAsync.
        if (mSmartSwitchData.checkInvalidData()) {
            Logger.e(TAG, "Received malformed request")
            sendResponse(CalculatorBnRConstants.ERR_UNKNOWN, 0)
            return
        }
        processRequest()
    }

    /**
     * The response action follows the operation; for any other operation the intent gets a null
     * action. Only ERR_SUCCESS maps to RESULT_OK. Receivers must hold BNR_RESPONSE_PERMISSION to
     * get the broadcast.
     */
    private fun sendResponse(errCode: Int, reqSize: Int) {
        val action = when (mSmartSwitchData.getOperation()) {
            CalculatorBnRConstants.OPERATION_REQUEST_BACKUP -> CalculatorBnRConstants.RESPONSE_BACKUP
            CalculatorBnRConstants.OPERATION_REQUEST_RESTORE -> CalculatorBnRConstants.RESPONSE_RESTORE
            else -> null
        }

        val result =
            if (errCode == CalculatorBnRConstants.ERR_SUCCESS) CalculatorBnRConstants.RESULT_OK
            else CalculatorBnRConstants.RESULT_FAIL

        val intent = Intent(action)
        intent.putExtra(CalculatorBnRConstants.RESULT, result)
        intent.putExtra(CalculatorBnRConstants.ERR_CODE, errCode)
        intent.putExtra(CalculatorBnRConstants.REQ_SIZE, reqSize)
        intent.putExtra(CalculatorBnRConstants.SOURCE_EXTRAS, mSmartSwitchData.getSource())
        intent.putExtra(CalculatorBnRConstants.SESSION_TIME_EXTRAS, mSmartSwitchData.getSessionTime())

        Logger.i(TAG,
            "SendResponse Action $action" +
                " | Result $result" +
                " | ERR_CODE $errCode" +
                " | REQ_SIZE $reqSize" +
                " | SOURCE " + mSmartSwitchData.getSource() +
                " | SESSION_TIME " + mSmartSwitchData.getSessionTime())
        mContext!!.sendBroadcast(intent, CalculatorBnRConstants.BNR_RESPONSE_PERMISSION)
    }
}
