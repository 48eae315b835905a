/*
 * Takes backup and restore requests from broadcasts, queues each one as a task in a shared list,
 * and runs the queued tasks on background threads one after another. The task at the head of
 * mPendingTasks is the one running. onReceive starts a thread only when the new task is the only
 * entry, and each finished task removes itself and starts the new head. Backup writes the JSON
 * from VoiceRecorderBackupRestoreHelper into a private temporary folder and copies it to the
 * request's first URI. Restore moves the request's files into another temporary folder and loads
 * the JSON back. Every outcome goes out as a response broadcast.
 */
package com.samsung.android.companionapps.voicerecorder.backup

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderUtils

import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.MultiTargetFunction
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.LinkedList

/**
 * Shared by every receiver instance and task thread, and always changed while synchronized on
 * itself; its head is the task currently running.
 */
private val mPendingTasks = LinkedList<VoiceRecorderSmartSwitchReceiver.BackupRestoreTask>()
private val READ_EXTERNAL_STORAGE_PERMISSION =
    if (VoiceRecorderUtils.getInstance().isTOsUp())
        Manifest.permission.READ_MEDIA_AUDIO
    else Manifest.permission.READ_EXTERNAL_STORAGE
/**
 * Both must be granted, or onReceive replies with ERR_PERMISSION and queues nothing.
 */
private val permissions = arrayOf(
    READ_EXTERNAL_STORAGE_PERMISSION,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
private const val BACKUP_FILENAME = "VoiceRecorderPlugin.json"
private const val TAG = "SmartSwitchReceiver"

private const val REQUEST_BACKUP = "com.samsung.android.intent.action.REQUEST_BACKUP_VOICERECORD_FOR_WATCH"
private const val RESPONSE_BACKUP = "com.samsung.android.intent.action.RESPONSE_BACKUP_VOICERECORD_FOR_WATCH"
private const val REQUEST_RESTORE = "com.samsung.android.intent.action.REQUEST_RESTORE_VOICERECORD_FOR_WATCH"
private const val RESPONSE_RESTORE = "com.samsung.android.intent.action.RESPONSE_RESTORE_VOICERECORD_FOR_WATCH"

private const val RESULT_OK = 0
private const val RESULT_FAIL = 1

private const val ERR_SUCCESS = 0
private const val ERR_UNKNOWN = 1
private const val ERR_STORAGE_FULL = 2
private const val ERR_INVALID_DATA = 3
private const val ERR_PERMISSION = 4

private const val BNR_PERMISSION = "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"
private const val TEMP_FOLDER_BACKUP = "BnRBackup"
private const val TEMP_FOLDER_RESTORE = "BnRRestore"

private const val ACTION_START = 0
private const val ACTION_CANCEL = 2

/**
 * A null operation leaves action null, so the !! throws before anything is sent. Every call shown
 * passes 0 as reqSize.
 */
private fun sendResponse(context: Context?, operation: Operation?, result: Int, errCode: Int?, reqSize: Int?, source: String?) {
    val action = if (operation === Operation.BACKUP) {
        RESPONSE_BACKUP
    } else if (operation === Operation.RESTORE) {
        RESPONSE_RESTORE
    } else {
        null
    }
    val intent = Intent(action!!)
    intent.putExtra("RESULT", result)
    intent.putExtra("ERR_CODE", errCode)
    intent.putExtra("REQ_SIZE", reqSize)
    intent.putExtra("SOURCE", source)
    Log.i(TAG, "sendResponse (Action:$action RESULT:$result ERR_CODE:$errCode REQ_SIZE:$reqSize SOURCE:$source)")
    // Nothing is sent when context is null, and only receivers holding BNR_PERMISSION get the
    // broadcast.
    context?.sendBroadcast(intent, BNR_PERMISSION)
}

/**
 * Phone-migration backup of the voice recorder settings: the migration app asks for a backup or a
 * restore with REQUEST_BACKUP / REQUEST_RESTORE and gets RESPONSE_BACKUP / RESPONSE_RESTORE back.
 * The settings travel as one JSON file in the document folder the request names. Requests run one
 * at a time, in the order they came; a cancel drops those still waiting.
 */
class VoiceRecorderSmartSwitchReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns without sending a reply.
        val operation = when (intent.action) {
            REQUEST_BACKUP -> Operation.BACKUP
            REQUEST_RESTORE -> Operation.RESTORE
            else -> return
        }
        val source = intent.getStringExtra(VoiceRecorderBnRConstants.SOURCE_EXTRAS)
        // A request without the action extra is treated as a start.
        val action = intent.getIntExtra(VoiceRecorderBnRConstants.ACTION_EXTRAS, ACTION_START)
        Log.i(TAG, "onReceive ${intent.action} action:$action source:$source")
        if (action == ACTION_CANCEL) {
            // Keeps only the head, which may already be running; it is not interrupted and still
            // replies. For example, [A running, B, C] becomes [A].
            synchronized(mPendingTasks) { while (mPendingTasks.size > 1) mPendingTasks.removeLast() }
            return
        }
        if (permissions.any { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }) {
            sendResponse(context, operation, RESULT_FAIL, ERR_PERMISSION, 0, source)
            return
        }
        val task = BackupRestoreTask(context.applicationContext, intent, operation, source)
        // The add and the size check share one lock, so only one thread starts. With an empty
        // queue, the size is 1 and the task starts here; with A running, adding B gives size 2,
        // and A's run starts B later.
        val startNow = synchronized(mPendingTasks) {
            mPendingTasks.add(task)
            mPendingTasks.size == 1
        }
        if (startNow) {
            Thread(task).start()
        }
    }

    internal class BackupRestoreTask(
        private val context: Context,
        private val intent: Intent,
        private val operation: Operation,
        private val source: String?
    ) : Runnable {

        override fun run() {
            // Any exception becomes ERR_UNKNOWN, so a reply is still sent and the queue still
            // moves on.
            val errCode = try {
                if (operation == Operation.BACKUP) backup() else restore()
            } catch (e: Exception) {
                Log.e(TAG, "$operation failed: $e")
                ERR_UNKNOWN
            }
            sendResponse(context, operation, if (errCode == ERR_SUCCESS) RESULT_OK else RESULT_FAIL, errCode, 0, source)
            // Removing and peeking under one lock makes next the new head, which then gets its own
            // thread.
            val next = synchronized(mPendingTasks) {
                mPendingTasks.remove(this)
                mPendingTasks.peek()
            }
            next?.let { Thread(it).start() }
        }

        /**
         * Returns ERR_INVALID_DATA when the request has no URIs. A copy result of exactly 1 means
         * success; any other value gives ERR_STORAGE_FULL.
         */
        private fun backup(): Int {
            val uris = VoiceRecorderBnRDocumentStorageAccessHelper.getPathUris(context, intent)
            if (uris.isEmpty()) {
                return ERR_INVALID_DATA
            }
            val dir = tempDir(TEMP_FOLDER_BACKUP)
            try {
                val file = File(dir, BACKUP_FILENAME)
                file.writeText(VoiceRecorderBackupRestoreHelper.makeBackupDataJSon())
                val copied = VoiceRecorderBnRDocumentStorageAccessHelper.copyFileToDirUri(context, file, uris[0])
                return if (copied == 1) ERR_SUCCESS else ERR_STORAGE_FULL
            } finally {
                // Runs whether the copy returns or throws, so the temporary file never outlives
                // the call.
                deleteTree(dir)
            }
        }

        private fun restore(): Int {
            val uris = VoiceRecorderBnRDocumentStorageAccessHelper.getPathUris(context, intent)
            if (uris.isEmpty()) {
                return ERR_INVALID_DATA
            }
            val dir = tempDir(TEMP_FOLDER_RESTORE)
            try {
                // Passes the first URI and the remaining ones separately; with a single URI,
                // subList(1, 1) is empty. The moved files must include BACKUP_FILENAME in dir.
                VoiceRecorderBnRDocumentStorageAccessHelper.moveUrisToDir(context, uris[0], uris.subList(1, uris.size), dir)
                val file = File(dir, BACKUP_FILENAME)
                if (!file.exists()) {
                    return ERR_INVALID_DATA
                }
                VoiceRecorderBackupRestoreHelper.restoreJsonBackupData(file.readText())
                return ERR_SUCCESS
            } finally {
                deleteTree(dir)
            }
        }

        /**
         * Wipes leftovers from earlier runs before recreating the folder, so a restore sees only
         * the files of this request.
         */
        private fun tempDir(name: String): File {
            val dir = File(VoiceRecorderBnRFileUtil.getPrivatePath(context, name))
            deleteTree(dir)
            dir.mkdirs()
            return dir
        }

        /** Deletes the folder and all under it, the deepest paths first. */
        private fun deleteTree(dir: File) {
            if (!dir.exists()) {
                return
            }
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted; use closes the walk stream, and failed deletes are ignored.
            Files.walk(dir.toPath()).use { paths ->
                paths.sorted(Comparator.reverseOrder()).map { handlePath(it) }.forEach { it.delete() }
            }
        }
    }

    companion object {
        /**
         * Turns each walked Path into a File for deleteTree.
         */
        @JvmStatic
        fun handlePath(path: Path): File = path.toFile()

        @JvmStatic
        fun invokeTarget(target: MultiTargetFunction?, value: Any?) {
            target?.invoke(value)
        }
    }
}
