/*
 * Restores reminder backup data onto a connected watch. setMSDGData must run first: it stores the
 * request intent, from which restore() later reads the document URIs, and it derives the response
 * action and source that the two send*Response methods report with. restore() prepares the data
 * directory, copies the documents into the backup data directory, unzips the backup and looks for
 * a JSON dump. It then hands that dump's reminders and space categories to a background coroutine,
 * so 0 is returned before any data reaches the watch.
 */
package com.samsung.android.companionapps.reminder.smartswitch.service

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import com.google.gson.Gson
import com.samsung.android.companionapps.reminder.data.injection.Injection
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.telephonyui.bnr.util.BnRDocumentStorageAccessHelper
import com.samsung.android.companionapps.reminder.smartswitch.BnRResponseHelper
import com.samsung.android.companionapps.reminder.smartswitch.model.getReminderList
import com.samsung.android.companionapps.reminder.smartswitch.model.getSpaceCategoryList
import com.samsung.android.companionapps.reminder.smartswitch.utils.BnRUtils
import com.samsung.android.companionapps.reminder.smartswitch.utils.BnRZipUtils
import com.samsung.android.companionapps.reminder.smartswitch.utils.FileUtils
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SmartSwitchRequestModel
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.RequestControl
import com.samsung.android.companionapps.reminder.utils.Logger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RestoreService(val context: Context) {

    /**
     * Holds the intent stored by setMSDGData. moveUrisToFile dereferences it with !!, so calling
     * restore first throws.
     */
    private var intent: Intent? = null
    private var nodeId = ""
    private var path = ""
    private var response = ""
    private var source = ""
    /**
     * Only moveUrisToFile assigns this, and only when the intent yields at least one URI.
     */
    private var sourcePath: String = ""

    /**
     * If the data directory exists, leftover encrypted and plain backup zips are deleted and true
     * is returned. Otherwise a single-level mkdir is attempted, and its result is returned.
     */
    private fun createRestoreDirectory(): Boolean {
        val dirPath = context.dataDir
        if (dirPath.exists()) {
            FileUtils.deleteFile(BnRUtils.getBackupEncryptedZipFilePath(context))
            FileUtils.deleteFile(BnRUtils.getBackupZipFilePath(context))
            return true
        }
        return dirPath.mkdir()
    }

    /**
     * The backup data path gets a trailing separator, so entries are unzipped inside that
     * directory.
     */
    private fun extractReminderDBFile() {
        makeDBPath()
        BnRZipUtils.unZipFile(BnRUtils.getBackupZipFilePath(context), BnRUtils.getBackupDataDirPath(context) + File.separator)
    }

    /**
     * True only if the parent directory of reminder.db exists once this returns; it is created
     * with mkdir, which makes only the last path level.
     */
    private fun makeDBPath(): Boolean {
        val db = context.getDatabasePath("reminder.db")
        val dbFile = db.parentFile ?: return false
        if (!dbFile.exists()) {
            if (!dbFile.mkdir()) {
                return false
            }
        }
        return dbFile.exists()
    }

    private fun moveUrisToFile() {
        val pathUris = BnRDocumentStorageAccessHelper.getPathUris(context, intent!!)
        if (pathUris.isEmpty()) {
            Logger.w(TAG, "[moveUrisToFile] empty uris")
            return
        }
        val restoreDirectory = File(BnRUtils.getBackupDataDirPath(context))
        // The first URI goes in as a separate argument and the remaining URIs as a list; for a
        // single URI, subList(1, 1) is empty.
        val cpCount = BnRDocumentStorageAccessHelper.moveUrisToDir(
            context,
            pathUris[0],
            pathUris.subList(1, pathUris.size),
            restoreDirectory
        )
        Logger.i(TAG, "doRestore cpCount[$cpCount]")
        sourcePath = BnRUtils.getBackupDataDirPath(context)
    }

    private fun restoreDataToWatch(backupDBJsonPath: String) {
        // read reminders from the backup json
        val reminderList = getReminderList(backupDBJsonPath)
        Logger.i(TAG, "[restoreDataToWatch] r.size: ${reminderList.size}, $backupDBJsonPath")
        if (reminderList.isEmpty()) {
            Logger.w(TAG, "[restoreDataToWatch] reminderList is empty")
            return
        }

        // Space categories are read only when the backup holds at least one reminder.
        val spaceCategoryList = getSpaceCategoryList(backupDBJsonPath)

        // send Data to the first connected node
        CoroutineScope(Dispatchers.IO).launch {
            val connectedNodeList = DataLayerUtil.getConnectedNodes(context)
            // Only the first node in the list receives data; when no node is connected, the
            // coroutine ends without sending.
            connectedNodeList.stream().findFirst().ifPresent { nodeId ->
                startRestoreForNode(connectedNodeList, this@RestoreService, reminderList, spaceCategoryList, nodeId)
            }
        }
    }

    /**
     * Removes the extracted zip file and clears the backup data directory.
     */
    fun delete() {
        Logger.i(TAG, "Start deleteFile")
        FileUtils.deleteFile(BnRUtils.getBackupZipFilePath(context))
        FileUtils.clearFile(BnRUtils.getBackupDataDirPath(context))
    }

    /**
     * Returns 1 when the directory can't be prepared or SQLite throws, 3 when neither JSON dump
     * exists, and 0 otherwise; other exception types propagate to the caller.
     */
    fun restore(): Int {
        Logger.i(TAG, "restoreData Start [Path: $sourcePath]")
        if (!createRestoreDirectory()) {
            Logger.e(TAG, "Reminder RestoreService fail : createRestoreDirectory")
            return 1
        }
        moveUrisToFile()
        try {
            extractReminderDBFile()
            val backupDBJsonPath = BnRUtils.getBackupDBJsonPath(context)
            if (FileUtils.fileExist(backupDBJsonPath)) {
                // The DB JSON dump takes priority; the WDB JSON path is checked only when this
                // file is absent.
                restoreDataToWatch(backupDBJsonPath!!)
                return 0
            }

            if (FileUtils.fileExist(BnRUtils.getBackupWDBJsonPath(context))) {
                val backupWDBJsonPath = BnRUtils.getBackupWDBJsonPath(context)
                restoreDataToWatch(backupWDBJsonPath)
            } else {
                Logger.w(TAG, "[restore] db file not found: $backupDBJsonPath")
                return 3
            }
        } catch (e: SQLiteException) {
            Logger.e(TAG, "restore failed, e: $e")
            return 1
        }

        return 0
    }

    fun sendFailResponse(reason: Int) {
        Logger.w(TAG, "sendFailResponse: $reason")
        // Sends status 1 with the given reason, using the response action and source captured by
        // setMSDGData.
        BnRResponseHelper.sendRestoreResponse(context, this.response, this.source, 1, reason, 0)
    }

    fun sendSuccessResponse() {
        Logger.w(TAG, "sendSuccessResponse")
        // Sends status 0 with reason 0.
        BnRResponseHelper.sendRestoreResponse(context, this.response, this.source, 0, 0, 0)
    }

    fun setMSDGData(intent: Intent) {
        this.intent = intent
        if (intent.hasExtra("WATCH_DEVICE_ID")) {
            this.nodeId = intent.getStringExtra("WATCH_DEVICE_ID") ?: ""
        } else {
            Logger.w(TAG, "[setMSDGData] nodeId not found")
        }
        if (intent.hasExtra("SAVE_PATH")) {
            this.path = intent.getStringExtra("SAVE_PATH") ?: ""
        }
        // Each of the two request actions maps to its matching response action; any other action
        // leaves the response empty.
        this.response = when (intent.action) {
            "com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_STAND_ALONE" -> "com.samsung.android.intent.action.RESPONSE_RESTORE_REMINDER_STAND_ALONE"
            "com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_FOR_WATCH" -> "com.samsung.android.intent.action.RESPONSE_RESTORE_REMINDER_FOR_WATCH"
            else -> ""
        }
        if (intent.hasExtra("SOURCE")) {
            this.source = intent.getStringExtra("SOURCE") ?: ""
        }
    }

    companion object {
        private const val TAG = "RestoreService"

        /** restoreDataToWatch's send to the first connected node (also called by RestoreDataToWatchAction). */
        @JvmStatic
        fun startRestoreForNode(
            connectedNodeList: List<String>,
            service: RestoreService,
            reminderList: List<Reminder>,
            spaceCategoryList: List<SpaceCategory>,
            nodeId: String
        ): Unit? {
            Logger.i(
                TAG,
                "[restoreDataToWatch] nodeId: $nodeId (" + connectedNodeList.size + ")"
            )
            val local = Injection.provideLocalRepository(service.context)
            val smartSwitchRequest =
                RequestControl.getInstance(service.context, local, null)
            // Both lists are copied into mutable lists and wrapped, with the watch restore action,
            // in one request model serialized by Gson.
            val reminderJsonData = Gson().toJson(
                SmartSwitchRequestModel(
                    "com.samsung.android.intent.action.REQUEST_RESTORE_REMINDER_FOR_WATCH",
                    reminderList.toMutableList(),
                    spaceCategoryList.toMutableList()
                )
            )
            // The request control turns the JSON into a message for the given node under the key
            // "smart_switch_restore_v2"; a null result or null data stops the send.
            val sendData = smartSwitchRequest.processRequestedData(
                "smart_switch_restore_v2",
                nodeId,
                reminderJsonData
            )
            if (sendData?.data == null) {
                Logger.i(TAG, "[restoreDataToWatch] sendData creation failed")
                return Unit
            }
            // The path and data come from the built message; the call retries the channel request
            // with 20000L as its time argument. Every exit returns Unit, so the nullable return
            // type never yields null.
            DataLayerUtil.requestDataByChannelWithRetry(
                service.context, nodeId, sendData.path,
                sendData.data, 20000L
            )
            return Unit
        }
    }
}
