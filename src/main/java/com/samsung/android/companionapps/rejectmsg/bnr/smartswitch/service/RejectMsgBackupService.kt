/*
 * Runs one backup on its own thread. It writes the messages from getAllMessages to a JSON file,
 * zips that file, copies the zip to the first destination URI taken from the request intent,
 * deletes the local working files and then sends a success or failure response. The save path,
 * source and session time are read from the intent at the start of run and reused by the response
 * methods. Those methods therefore depend on setMSDGData having run first.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.service

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.RejectMsgBnRDocumentStorageAccessHelper
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.RejectMsgBnRResponseHelper
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.model.RejectMsgBackupDataModel
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgBnRFileUtils
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgBnRUtils
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgBnRZipUtils
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgFileUtils
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgRepository
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import java.io.File
import java.io.IOException

class RejectMsgBackupService(
    private val context: Context,
    private var intent: Intent
) : Thread() {
    companion object {
        private const val TAG = "RejectMsgBackupService"
    }

    private val rejectMsgBnRDocumentStorageAccessHelper = RejectMsgBnRDocumentStorageAccessHelper()
    private val rejectMsgBackupDataModel = RejectMsgBackupDataModel()
    private val rejectMsgRepository = RejectMsgRepository(context)

    private var source  : String? = null
    private var sessionTime : String? = null
    private var path  : String? = null


    /**
     * Only the first URI from getPathUris receives the zip. An empty list fails this step without
     * copying, and a copy result of zero or less also counts as failure.
     */
    private fun copyRejectMsgToSMDG() : Boolean{
        val toUriList = rejectMsgBnRDocumentStorageAccessHelper.getPathUris(context, intent)
        if (toUriList.isEmpty()) {
            return false
        }
        val fromFile = File(RejectMsgBnRUtils.getBackupZipFilePath(context))
        val cpDone = rejectMsgBnRDocumentStorageAccessHelper.copyFileToDirUri(context, fromFile, toUriList[0])
        RejectMsgLogger.d(TAG, "doBackup cpDone toUri[$cpDone]")
        return cpDone > 0
    }

    private fun createBackupDirectory() : Boolean{
        return  RejectMsgBnRFileUtils.createDirectory(RejectMsgBnRUtils.getBackupDataDirPath(context))
    }

    private fun createJsonBackUpFile(): Boolean {
        val rejectMsgBackupList = rejectMsgRepository.getAllMessages()
        return rejectMsgBackupDataModel.createBackupDBJsonFile(RejectMsgBnRUtils.getBackupDBJsonPath(context), rejectMsgBackupList)
    }
    /**
     * The archive holds only the JSON export, so any further backup content needs its path added
     * here.
     */
    private fun getZipFilePath(): List<String> {
        val fileList: MutableList<String> = ArrayList<String>()
        fileList.add(RejectMsgBnRUtils.getBackupDBJsonPath(context))
        return fileList
    }
    /**
     * Only IOException is turned into false. Any other exception from zipFile escapes run, and
     * then no response is sent.
     */
    private fun zipAllRejectMsgData() : Boolean {
        return try {
            RejectMsgBnRZipUtils.zipFile(getZipFilePath(), RejectMsgBnRUtils.getBackupZipFilePath(context))
            true
        } catch (e: IOException) {
            RejectMsgLogger.d(TAG, "zipFile IOException " + e.message)
            false
        }
    }

    /**
     * Called after every attempt, whether it succeeded or failed, so the zip, its encrypted
     * variant and the data directory contents do not carry over to the next run.
     */
    fun deleteBackupFile() {
        RejectMsgFileUtils.deleteFile(RejectMsgBnRUtils.getBackupZipFilePath(context))
        RejectMsgFileUtils.deleteFile(RejectMsgBnRUtils.getBackupEncryptedZipFilePath(context))
        RejectMsgFileUtils.clearFile(RejectMsgBnRUtils.getBackupDataDirPath(context))
    }

    override fun run() {
        super.run()
        setMSDGData(intent)
        // 0 means success; otherwise the reason code of the last failed step
        var errorCode = 0

        // Removes any existing file at SAVE_PATH before building. Without that extra, path is the
        // empty string.
        RejectMsgFileUtils.deleteFile(path)
        // Steps are not short-circuited, so a later step still runs after an earlier one fails.
        // For example, a failed JSON export (1) followed by a failed zip (3) reports 3.
        if (!createBackupDirectory()) {
            RejectMsgLogger.d(TAG, "RejectMsg BackupService fail : createBackupDirectory")
            errorCode = 1
        }
        if (!createJsonBackUpFile()) {
            RejectMsgLogger.d(TAG, "RejectMsg BackupService fail : createJsonBackUpFile")
            errorCode = 1
        }
        if (!zipAllRejectMsgData()) {
            RejectMsgLogger.d(TAG, "RejectMsg BackupService fail : zipAllRejectMsgData")
            errorCode = 3
        }
        if(!copyRejectMsgToSMDG()){
            RejectMsgLogger.d(TAG, "RejectMsg BackupService fail : copyRejectMsgToSMDG "+path)
            errorCode = 3
        }
        deleteBackupFile()
        if (errorCode == 0) {
            sendSuccessResponse()
        } else {
            sendFailResponse(errorCode)
        }
    }

    /**
     * Passing 1 as the status marks a failure and carries the step code. The source and session
     * time come from setMSDGData.
     */
    fun sendFailResponse(errorCode: Int) {
        RejectMsgLogger.d(TAG, "sendFailResponse: $errorCode")
        RejectMsgBnRResponseHelper.sendBackUpResponse(context, source, intent,
            1, errorCode, 0, sessionTime)
    }

    fun sendSuccessResponse() {
        RejectMsgLogger.d(TAG, "sendSuccessResponse")
        RejectMsgBnRResponseHelper.sendBackUpResponse(context, source, intent,
            0, 0, 0, sessionTime)
    }

    /**
     * Resets source, path and session time to empty strings first, so a missing extra never keeps
     * a value from an earlier call.
     */
    fun setMSDGData(intent: Intent){
        this.intent = intent
        sessionTime=""
        this.source=""
        this.path=""

        if(intent.hasExtra("SAVE_PATH")){
            path = intent.getStringExtra("SAVE_PATH")
        }
        if (intent.hasExtra("SOURCE")) {
            source = intent.getStringExtra("SOURCE")
        }
        if(intent.hasExtra("EXPORT_SESSION_TIME")){
            sessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
        }
    }
}
