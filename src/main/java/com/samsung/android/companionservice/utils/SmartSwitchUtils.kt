/*
 * Stages per-watch backup and restore files under the app's data directory and exchanges them with
 * the app that sent the request intent. On backup, startBackUp runs on the shared
 * Default-dispatcher scope and passes each source path from the handler through storeBackupData,
 * which copies it into SS_BACKUP/<watchID>/ and hands it to FileShareHelper. The copy is encrypted
 * only when a non-empty session key is given. On restore, startRestore has storeRestoreData pull
 * the incoming file into SS_RESTORE_TEMP/<watchID>/, then decrypt or copy each named target into
 * SS_RESTORE/<watchID>/. Both flows use 0 for success and 1 for failure, broadcast that code under
 * the RESPONSE_ action matching the request, and only then call the handler's completion callback.
 */
package com.samsung.android.companionservice.utils

import com.samsung.android.companionservice.log.Log
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.common.SmartSwitchBackupRestoreHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.smartswitchfileshare.FileShareHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Top-level scope shared by every call to startBackUp and startRestore; no call here cancels it,
 * so launched work runs on the Default pool and outlives the caller's frame.
 */
val scope = CoroutineScope(Dispatchers.Default)
/**
 * Holds no per-call state apart from constant directory names, so one instance can serve both
 * flows; startBackUp and startRestore return at once and report through the handler callbacks.
 */
class SmartSwitchUtils {

    internal val tag = "SmartSwitchUtils"
    private val backupDirName = "SS_BACKUP"
    private val restoreDirName = "SS_RESTORE"
    private val restoreTempDirName = "SS_RESTORE_TEMP"
    // Start index passed to OutputStream.write in the copy loop; nothing in this class changes it,
    // so each chunk is written from the start of the buffer.
    private var bufferOffset = 0
    // Chunk size in bytes for the backup copy loop; a 20000-byte source is read as 8192 + 8192 +
    // 3616.
    private val copyBufferSize = 8192


    // Builds <dataDir>/SS_BACKUP/<watchID>/ with a trailing separator, e.g. dataDir
    // /data/user/0/app and watchID W1 give /data/user/0/app/SS_BACKUP/W1/. With a null context,
    // Kotlin's nullable string concatenation puts the text null at the front instead of a
    // directory.
    private fun getBackUpDirPath(context: Context?, watchID: String): String {
        return context?.applicationInfo?.dataDir +
                File.separator + backupDirName + File.separator + watchID + File.separator
    }

    // Maps each of the twelve REQUEST_ actions to the RESPONSE_ action of the same kind; any other
    // action yields an empty string, which the callers still pass on to the broadcast.
    internal fun getResponseIntentActionName(requestActionName: String): String {
        val intentName = when (requestActionName) {
            "com.samsung.android.intent.action.REQUEST_BACKUP_HOMELAYOUT_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_BACKUP_HOMELAYOUT_FOR_WATCH"
            }

            "com.samsung.android.intent.action.REQUEST_BACKUP_TILE_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_BACKUP_TILE_FOR_WATCH"
            }

            "com.samsung.android.intent.action.REQUEST_BACKUP_QUICK_RESPONSE_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_BACKUP_QUICK_RESPONSE_FOR_WATCH"
            }

            "com.samsung.android.intent.action.REQUEST_BACKUP_SOS_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_BACKUP_SOS_FOR_WATCH"
            }

            "com.samsung.android.intent.action.REQUEST_RESTORE_TILE_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_TILE_FOR_WATCH"
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_HOMELAYOUT_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_HOMELAYOUT_FOR_WATCH"
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_RESPONSE_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_RESPONSE_FOR_WATCH"
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_SOS_FOR_WATCH" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_SOS_FOR_WATCH"
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_TILE_STAND_ALONE" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_TILE_STAND_ALONE"
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_HOMESCREEN_STAND_ALONE" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_HOMESCREEN_STAND_ALONE"
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_QUICK_RESPONSE_STAND_ALONE" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_QUICK_RESPONSE_STAND_ALONE"
            }
            "com.samsung.android.intent.action.REQUEST_RESTORE_SOS_STAND_ALONE" -> {
                "com.samsung.android.intent.action.RESPONSE_RESTORE_SOS_STAND_ALONE"
            }
            else -> {
                ""
            }
        }
        Log.i(tag, "getRequiredIntentActionName, intent action name : $intentName")
        return intentName
    }

    // Walks the tree top-down and returns the first entry whose name contains targetName as a
    // substring, so target tile also matches mytile_v2.json. The starting directory itself is
    // visited first and can match, and a folder may be returned as well as a file; no match gives
    // null.
    internal fun getRestoreFilePath(directory: String, targetName: String): String? {
        return File(directory).walk().firstOrNull { it.name.contains(targetName) }?.path
    }

    // Same layout as the backup path but under SS_RESTORE_TEMP, where the raw incoming file lands
    // before it is decrypted or copied.
    private fun getTempRestoreDirPath(context: Context?, watchID: String): String {
        return context?.applicationInfo?.dataDir +
                File.separator + restoreTempDirName + File.separator + watchID + File.separator
    }

    // Hands the staged file and the request intent to FileShareHelper; any exception from it is
    // logged and turned into failure code 1, otherwise the result is 0.
    private fun sendBackupFileToSmartSwitch(context: Context, intent: Intent, backupFile: File): Int {
        Log.i(tag, "sendTilesBackupFileToSmartSwitch, called")
        try {
            FileShareHelper(context, tag).backupFile(backupFile, intent)
            Log.i(
                tag,
                "sendBackupFileToSmartSwitch, temp backup file sent to SS."
            )
            return 0
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "sendBackupFileToSmartSwitch, Exception : ${e.message}")
        }
        return 1
    }

    // Returns 1 on the first target whose output file is missing or on any exception, else 0. A
    // target name with no match in the temp directory is only logged and skipped, so a restore
    // where nothing matches still returns 0. Outputs already written for earlier targets stay in
    // place when a later one fails.
    internal fun storeRestoreData(
        context: Context,
        watchID: String,
        targetRestoreFileNames: List<String>,
        intent: Intent,
        encryptionFlag: Boolean,
        sessionKey: String?,
        mSecurityLevel: Int
    ): Int {
        Log.i(tag, "storeRestoreData called")
        try {
            // Move the file received from Smart Switch into the temporary restore directory
            val tempRestoreDirPath = getTempRestoreDirPath(context, watchID)
            // mkdirs creates the whole SS_RESTORE_TEMP/<watchID>/ chain in one call before
            // restoreFile writes into it.
            val tempRestoreDir = File(tempRestoreDirPath).apply {
                if (!exists())
                    mkdirs()
            }
            FileShareHelper(context, tag).restoreFile(intent, tempRestoreDir)
            Log.i(
                tag,
                "storeRestoreData,  file sent by SS moved to restore directory."
            )

            // Each lookup walks the whole temp directory again, so a name that is a substring of
            // another file's name can pick that file, whichever the walk reaches first.
            for (targetRestoreFileName in targetRestoreFileNames) {
                val restoredFilePath =
                    getRestoreFilePath(
                        tempRestoreDirPath,
                        targetRestoreFileName
                    )
                if (restoredFilePath == null || restoredFilePath.isEmpty()) {
                    Log.i(
                        tag,
                        "storeRestoreData, [$targetRestoreFileName] " + "not found in restored directory"
                    )
                    continue
                }

                // Check if we need to decrypt the received file
                val restoredFile = File(restoredFilePath)
                val restoreDirPath =
                    getRestoreDirPath(context, watchID)

                if (!File(restoreDirPath).exists())
                    File(restoreDirPath).mkdirs()
                // Relies on the trailing separator from getRestoreDirPath: .../SS_RESTORE/W1/ plus
                // tiles.enc gives .../SS_RESTORE/W1/tiles.enc, keeping the incoming file name.
                val decryptedFilePath = restoreDirPath + restoredFile.name

                Log.i(
                    tag,
                    "storeRestoreData, decryptedFilePath : $decryptedFilePath"
                )

                val targetRestoredFile = if (encryptionFlag) {
                    // Reached only with encryptionFlag set; a null sessionKey makes !! throw,
                    // which the outer catch turns into result 1.
                    SmartSwitchBackupRestoreHelper.streamCrypt(sessionKey!!)
                    val decryptedFile = SmartSwitchBackupRestoreHelper.decrypt(
                        restoredFilePath,
                        decryptedFilePath, mSecurityLevel,
                        sessionKey
                    )
                    Log.i(
                        tag,
                        "storeRestoreData, restored file decrypted "
                    )

                    decryptedFile
                } else {
                    val decryptedFile = File(decryptedFilePath)
                    SharedCommonUtils.copyFile(
                        restoredFile,
                        decryptedFile
                    )
                    Log.i(
                        tag,
                        "storeRestoreData, restored file copied from $restoredFilePath to $decryptedFilePath"
                    )
                    decryptedFile
                }
                // The output file's existence is the only success check here; its content is not
                // inspected.
                if (targetRestoredFile.exists()) {
                    Log.i(
                        tag,
                        "storeRestoreData, decrypted file found."
                    )
                } else {
                    Log.i(
                        tag,
                        "storeRestoreData, decrypted file not found."
                    )
                    // Returns at once, so later targets in the list are not processed.
                    return 1
                }
            }
        } catch (e: Exception) {
            Log.e(
                tag,
                "storeRestoreData, Exception while moving restore file from SS intent : ${e.message}"
            )
            return 1
        }

        return 0
    }

    // <dataDir>/SS_RESTORE/<watchID>/ with a trailing separator; startRestore appends file names
    // to it and also passes this directory path to onRestoreCompletion.
    fun getRestoreDirPath(
        context: Context?,
        watchID: String
    ): String {
        return context?.applicationInfo?.dataDir +
                File.separator + restoreDirName + File.separator + watchID + File.separator
    }

    // Looks up a restored file by name fragment under the watch's SS_RESTORE folder and turns a
    // missing match into an empty string, so callers must test for empty rather than null.
    fun getRestoreDirectoryPath(context: Context, watchID: String, fileName: String): String {
        val path = getRestoreFilePath(getRestoreDirPath(context, watchID), fileName) ?: ""
        Log.i(tag, "[getRestoreDirectoryPath] fileName: [$fileName] path: [$path]")
        return path
    }

    // Returns immediately; the work runs in the shared scope. An empty watchID skips all file
    // work, yet failure code 1 is still broadcast and passed to onBackupCompletion.
    fun startBackUp(
        context: Context,
        watchID: String,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        intent: Intent,
        backupHandler: SmartSwitchBackupInterface
    ) {
        scope.launch {
        var backUpResult = 1
        if (watchID.isEmpty()) {
            Log.i(tag, "startBackUp, watchID is null or empty")
        } else {
            // encyptionFlag below is true when there is no usable key; storeBackupData receives
            // its negation, so files are encrypted only for a non-null, non-empty session key.
            try {
                // Encrypt the received back up data and store in a file in accessible directory
                var encyptionFlag = sessionKey == null || sessionKey.isEmpty()
                var backUpFailed = false
                // Each entry is a path, and the text after the last slash becomes the staged file
                // name: /files/tiles/tile.json gives tile.json, and a path without a slash is used
                // whole. Files are staged and sent one after another.
                backupHandler.getFileUriPaths().forEach { backUpFile ->
                    val backUpFileName = backUpFile.substring(backUpFile.lastIndexOf("/") + 1)
                    // Any failed file makes the reported result 1 (failure); with no files it
                    // stays 1 (failure).
                    backUpResult = storeBackupData(
                        context,
                        intent,
                        watchID,
                        !encyptionFlag,
                        sessionKey,
                        securityLevel,
                        backUpFile,
                        backUpFileName
                    )
                    if (backUpResult != 0) backUpFailed = true
                }
                if (backUpFailed) backUpResult = 1
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(tag, "startBackUp, Exception : ${e.message}")
            }
        }
        // A null action skips the broadcast, but the completion callback below still runs.
        intent.action?.let {
            Log.i(tag, "startBackUp, intent action found $it")
            SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
                context,
                getResponseIntentActionName(it),
                backUpResult,
                source, exportSessionTime)
        }
        // This API will give the control back to the caller with the following back up transaction result
        backupHandler.onBackupCompletion(backUpResult)
        }

    }

    // Returns immediately; storeRestoreData runs in the shared scope and its code is the only
    // result reported. The later check of each file under SS_RESTORE only logs and cannot change
    // that code.
    fun startRestore(
        context: Context,
        watchID: String,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        intent: Intent,
        restoreHandler: SmartSwitchRestoreInterface
    ) {
        scope.launch {
        var restoreResult = 1
        // True when there is no usable key; the negation goes to storeRestoreData, so decryption
        // is used only for a non-empty sessionKey. The log below runs only in the no-key case and
        // so always prints false.
        var encryptionFlag = sessionKey == null || sessionKey.isEmpty()
        if (encryptionFlag)
            Log.i(tag, "startRestore, encryptionFlag : ${!encryptionFlag}")

        restoreResult = storeRestoreData(
            context, watchID, restoreHandler.getFileNames(),
            intent, !encryptionFlag, sessionKey, securityLevel
        )

        // This directory path, not a file path, is what onRestoreCompletion receives; the
        // reassignment inside the loop keeps the same value.
        var targetRestoredFilePath  = getRestoreDirPath(context, watchID)
        Log.i(
            tag,
            "startRestore, restoreDirPath : $targetRestoredFilePath"
        )
        if (restoreResult == 0) {
            Log.i(
                tag,
                "startRestore,  restore success from SS"
            )
            try {
                for (targetFileName in restoreHandler.getFileNames()) {
                    targetRestoredFilePath = getRestoreDirPath(context, watchID)
                    val restoredFilePath =
                        getRestoreFilePath(
                            targetRestoredFilePath,
                            targetFileName
                        )
                    val restoredFile = restoredFilePath?.let { File(it) }
                    // When no file matches, restoredFile is null and the name part is empty, so
                    // the existence check below tests the restore directory itself rather than a
                    // file.
                    val decryptedFilePath = getRestoreDirPath(context, watchID) +
                            (restoredFile?.name ?: "")

                    Log.i(
                        tag,
                        "restore decryption path, $decryptedFilePath "
                    )

                    val targetRestoredFile = File(decryptedFilePath)
                    if (targetRestoredFile.exists()) {
                        Log.i(
                            tag, "restore, decrypted file found "
                        )
                    } else {
                        Log.i(
                            tag,
                            "restore, derypted file not found"
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(
                    tag,
                    "restore, Exception : ${e.message}"
                )
            }
        } else {
            Log.i(
                tag,
                "restore, restore failed from SS."
            )
        }

        // In both flows the broadcast comes before the callback; an unmapped action sends an empty
        // action name.
        intent.action?.let {
            Log.i(tag, "startRestore, intent action found $it")
            SmartSwitchBackupRestoreHelper.sendBroadcastToSmartSwitch(
                context, getResponseIntentActionName(it), restoreResult, source, exportSessionTime
            )
        }
        // This API will give the control back to the caller with transaction result
        restoreHandler.onRestoreCompletion(restoreResult, targetRestoredFilePath)
        }
    }
    // Copies the source at fileURI to SS_BACKUP/<watchID>/<fileName>, encrypting through the
    // stream wrapper when asked and a key is present, then returns the send result. Any exception,
    // including the NullPointerException java.io.File throws for a null fileURI, becomes 1.
    fun storeBackupData(
        context: Context, intent: Intent, watchID: String, encryptionFlag: Boolean,
        sessionKey: String?, securityLevel: Int, fileURI: String?, fileName: String?
    ): Int {
        val generatedBackupFilePath = getBackUpDirPath(context, watchID)

        try {
            //Write data to output stream
            val tempDir = File(generatedBackupFilePath)

            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            val tempFile = File(
                tempDir.absoluteFile.toString() + "/" + fileName
            )
            val bakupSourceFile = File(fileURI)
            val input = FileInputStream(bakupSourceFile)
            try {
                val fileOutput = FileOutputStream(tempFile)
                try {
                    // encryptionFlag with a null key falls back to a plain copy rather than
                    // failing.
                    val output: OutputStream = if (encryptionFlag && sessionKey != null) {
                        SmartSwitchBackupRestoreHelper.encryptStream(
                            fileOutput,
                            securityLevel, sessionKey
                        )
                    } else {
                        fileOutput
                    }
                    // read returns -1 at end of stream, which ends the loop, and each pass writes
                    // only the length bytes actually read.
                    val buffer = ByteArray(copyBufferSize)
                    var length: Int
                    //Write buffer into the output stream
                    while (input.read(buffer).also { length = it } > 0) {
                        output.write(buffer, bufferOffset, length)
                    }
                    Log.i(
                        tag,
                        "storeBackupData, backup data written into temporary backup file."
                    )
                    // Closing output inside the try lets the wrapper finish writing into
                    // fileOutput before the staged file is sent. The finally blocks close the
                    // underlying streams again if copying throws, and a second close of a file
                    // stream has no effect.
                    input.close()
                    output.close()
                } finally {
                    fileOutput.close()
                }
            } finally {
                input.close()
            }

            // Backupfile created, send this file to SS via Intent
            return sendBackupFileToSmartSwitch(
                context,
                intent,
                tempFile
            )

        } catch (e: Exception) {
            // Send failures never reach here, since sendBackupFileToSmartSwitch returns its own
            // code; this catch covers directory, stream and copy errors.
            e.printStackTrace()
            Log.e(tag, "storeBackupData, Exception : ${e.message}")
        }
        return 1
    }

}
