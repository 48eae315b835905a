/*
 * Backs up one watch's reminders. It takes the data from the connected watch when possible and
 * from the local repository otherwise, writes it as JSON, zips it, copies the zip to a location
 * taken from the request intent, and reports a result code. setMSDGData must run first, because
 * backup reads the node id, save path, source, session time and intent it stores. The work runs in
 * an IO coroutine, so backup returns before any response is sent. Codes are 0 for success, 1 when
 * the directory or JSON write fails, and 3 for missing data, zip failure or copy failure.
 */
package com.samsung.android.companionapps.reminder.smartswitch.service

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.telephonyui.bnr.util.BnRDocumentStorageAccessHelper
import com.samsung.android.companionapps.reminder.smartswitch.BnRResponseHelper
import com.samsung.android.companionapps.reminder.smartswitch.model.getReminderJson
import com.samsung.android.companionapps.reminder.smartswitch.model.saveJsonFile
import com.samsung.android.companionapps.reminder.smartswitch.utils.BnRFileUtils
import com.samsung.android.companionapps.reminder.smartswitch.utils.BnRUtils
import com.samsung.android.companionapps.reminder.smartswitch.utils.BnRZipUtils
import com.samsung.android.companionapps.reminder.smartswitch.utils.FileUtils
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SmartSwitchRequestModel
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.AbstractRequestV2
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.reminder.utils.Logger
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class BackupService(private val context: Context) {

    /**
     * These request values are filled by setMSDGData. They stay empty strings until the matching
     * intent extra is seen.
     */
    private var source: String = ""
    private var sessionTime: String = ""
    private var path: String = ""
    /**
     * This must be set by setMSDGData before a save reaches copyReminderToSMDG, which reads it
     * with !!.
     */
    private var intent: Intent? = null
    private var nodeId: String = ""

    /**
     * Copies the built zip to the first URI resolved from the intent. It returns false only when
     * no URI is found; the copy result cpDone is only logged.
     */
    private fun copyReminderToSMDG(): Boolean {
        val pathUris = BnRDocumentStorageAccessHelper.getPathUris(context, intent!!)
        if (pathUris.isEmpty()) {
            return false
        }

        val file = File(BnRUtils.getBackupZipFilePath(context))
        val cpDone: Int = BnRDocumentStorageAccessHelper.copyFileToDirUri(context, file, pathUris[0])
        // On user builds the target URI is left out of the log.
        Logger.i(TAG, "doBackup cpDone toUri[${if (Logger.isUserBuildType) "" else pathUris[0]}] [$cpDone]")

        return true
    }

    private fun createBackupDirectory(): Boolean = BnRFileUtils.createDirectory(BnRUtils.getBackupDataDirPath(context))

    /**
     * Builds the payload for the watch request under the smart_switch_backup_v2 key. The result is
     * nullable, and backup falls back to local data when it or its data is null.
     */
    private fun createSendData(): AbstractRequestV2.CreateDataResult? {
        val repository = Injection.provideLocalRepository(context)
        val control = RequestControl.getInstance(context, repository, null)
        return control.createSendData("smart_switch_backup_v2")
    }

    /**
     * Deletes the plain zip and the encrypted zip, and clears the backup data directory path.
     */
    private fun deleteBackupFile() {
        FileUtils.deleteFile(BnRUtils.getBackupZipFilePath(context))
        FileUtils.deleteFile(BnRUtils.getBackupEncryptedZipFilePath(context))
        FileUtils.clearFile(BnRUtils.getBackupDataDirPath(context))
    }

    private fun getSmartSwitchModelFromWatch(node: String, sendData: AbstractRequestV2.CreateDataResult): SmartSwitchRequestModel? {
        // sendData.data must be non-null here; backup checks it before calling.
        val result = DataLayerUtil.requestDataByChannelWithRetry(context, node, sendData.path, sendData.data!!, 20000L)
        // Malformed JSON gives null instead of an exception. A null resultString also gives null
        // from Gson. backup treats both like a missing list and uses local data.
        val backupResponse: SmartSwitchRequestModel? = try {
            Gson().fromJson(result.resultString, SmartSwitchRequestModel::class.java)
        } catch (e: JsonParseException) {
            Logger.e(TAG, "[getSmartSwitchModelFromWatch] parse failed ${e.message}")
            null
        }
        Logger.i(TAG, "[getSmartSwitchModelFromWatch] backupList.size: ${backupResponse?.backupList?.size} / category.size: ${backupResponse?.categoryList?.size}")

        return backupResponse
    }

    /**
     * Only the JSON data file goes into the zip.
     */
    private fun getZipFilePath(): List<String> {
        val list: MutableList<String> = ArrayList()
        list.add(BnRUtils.getBackupDBJsonPath(context))
        return list
    }

    private fun saveDataToSmartSwitch(backupJson: JSONObject): Int {
        Logger.i(TAG, "saveDataToSmartSwitch [Path : ${if (Logger.isUserBuildType) "mPath" else path}]")

        // Any existing file at the save path is removed first. Otherwise the path is used only in
        // log messages.
        FileUtils.deleteFile(path)

        if (!createBackupDirectory()) {
            Logger.e(TAG, "Reminder BackupService fail : createBackupDirectory")
            return 1
        }

        // Each step consumes what the previous one produced: the directory, then the JSON file,
        // then the zip, then the copy. The first failure returns its code and skips the cleanup at
        // the end.
        if (!saveJsonFile(BnRUtils.getBackupDBJsonPath(context), backupJson)) {
            Logger.e(TAG, "Reminder BackupService fail : createJsonBackUpFile")
            return 1
        }

        if (!zipAllReminderData()) {
            Logger.e(TAG, "Reminder BackupService fail : zipAllReminderData")
            return 3
        }

        if (!copyReminderToSMDG()) {
            Logger.e(TAG, "Reminder BackupService fail : copyReminderToSMDG ${if (Logger.isUserBuildType) "" else path}")
            return 3
        }
        // Cleanup runs only after the copy step returns true.
        deleteBackupFile()

        return 0
    }

    private fun sendFailResponse(reason: Int) {
        Logger.w(TAG, "sendFailResponse: $reason")
        // The third argument is 1 here and 0 on success, and the failure reason goes in the
        // fourth.
        BnRResponseHelper.sendBackUpResponse(context, source, 1, reason, 0, sessionTime)
    }

    private fun sendSuccessResponse() {
        Logger.w(TAG, "sendSuccessResponse")
        BnRResponseHelper.sendBackUpResponse(context, source, 0, 0, 0, sessionTime)
    }

    private fun zipAllReminderData(): Boolean {
        try {
            // Only IOException is caught and turned into false. Any other exception escapes into
            // the coroutine, and no response is sent.
            BnRZipUtils.zipFile(getZipFilePath(), BnRUtils.getBackupZipFilePath(context))
            return true
        } catch (e: IOException) {
            Logger.e(TAG, "zipFile IOException ${e.message}")
            return false
        }
    }

    /**
     * Launches on a new IO scope and discards the Job, so the caller can neither wait for nor
     * cancel the backup.
     */
    fun backup() {
        CoroutineScope(Dispatchers.IO).launch {
            val nodeList = DataLayerUtil.getConnectedNodes(context)
            val repository = Injection.provideSmartSwitchRepository(context)
            val backupList: List<Reminder>?
            val categoryList: List<SpaceCategory>?

            // A connected watch supplies fresh data, otherwise the locally stored copy is used
            if (nodeList.contains(nodeId)) {
                // If no payload can be built, the stored copy for this node is backed up instead
                // of failing.
                val sendData = createSendData()
                if (sendData == null || sendData.data == null) {
                    Logger.w(TAG, "[backup] Invalid sendData")
                    backupList = repository.getRemindersByNodeId(nodeId)
                    categoryList = repository.getSpaceCategoryByNodeId(nodeId)
                } else {
                    val response = getSmartSwitchModelFromWatch(nodeId, sendData)
                    val watchList = response?.backupList
                    if (watchList == null) {
                        Logger.w(TAG, "[backup] Invalid response from watch")
                        backupList = repository.getRemindersByNodeId(nodeId)
                        categoryList = repository.getSpaceCategoryByNodeId(nodeId)
                    } else {
                        // Watch data replaces this node's stored reminders before being backed up,
                        // so the repository matches what is written to the backup.
                        repository.deleteRemindersByNodeId(nodeId)
                        backupList = watchList
                        repository.saveReminders(nodeId, backupList)
                        // A null category list leaves the stored categories untouched. It is also
                        // passed on as null, so the JSON has no category key and restore yields an
                        // empty category list.
                        categoryList = response?.categoryList
                        if (categoryList != null) {
                            repository.updateSpaceCategory(nodeId, categoryList)
                        }
                    }
                }
            } else {
                backupList = repository.getRemindersByNodeId(nodeId)
                categoryList = repository.getSpaceCategoryByNodeId(nodeId)
            }

            // Both a null and an empty list fail with code 3, and no file is written.
            if (backupList == null) {
                Logger.w(TAG, "[backup] backupList is null")
                sendFailResponse(3)
            } else if (backupList.isEmpty()) {
                Logger.w(TAG, "[backup] backupList is empty")
                sendFailResponse(3)
            } else {

                val backupJson = getReminderJson(backupList, categoryList)
                // Any nonzero code from saveDataToSmartSwitch is forwarded unchanged as the
                // failure reason.
                when (val resultCode = saveDataToSmartSwitch(backupJson)) {
                    0 -> {
                        sendSuccessResponse()
                    }
                    else -> {
                        sendFailResponse(resultCode)
                    }
                }
            }
        }
    }

    /**
     * Stores the intent and copies the extras that are present. An absent extra keeps the value
     * from an earlier call or the empty default, and a missing WATCH_DEVICE_ID is only logged.
     */
    fun setMSDGData(intent: Intent) {
        this.intent = intent
        if (intent.hasExtra("WATCH_DEVICE_ID")) {
            nodeId = intent.getStringExtra("WATCH_DEVICE_ID") ?: ""
        } else {
            Logger.w(TAG, "[setMSDGData] nodeId not found")
        }

        if (intent.hasExtra("SAVE_PATH")) {
            path = intent.getStringExtra("SAVE_PATH") ?: ""
        }
        if (intent.hasExtra("SOURCE")) {
            source = intent.getStringExtra("SOURCE") ?: ""
        }
        if (intent.hasExtra("EXPORT_SESSION_TIME")) {
            sessionTime = intent.getStringExtra("EXPORT_SESSION_TIME") ?: ""
        }
    }

    companion object {
        private const val TAG = "BackupService"
    }
}
