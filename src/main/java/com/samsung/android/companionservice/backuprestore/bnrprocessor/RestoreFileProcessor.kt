/*
 * Restores backed-up app data by copying flat files, shared preferences and databases from a
 * staging area into the app's internal folders, then signals a callback. The constructor stores
 * the context and log tag in companion fields that every instance shares. startRestoreTask records
 * the OS type and model name, then startRestoreUsingCoroutine runs three steps in order on one
 * GlobalScope coroutine: path setup and moving the backup locally on the main dispatcher, the copy
 * on the default dispatcher, then the callback back on the main dispatcher. The path fields are
 * lateinit and only initRestorePath assigns them, so the copy depends on that step running first.
 */
package com.samsung.android.companionservice.backuprestore.bnrprocessor

import android.content.Context
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRFileProcessCallback
import com.samsung.android.companionservice.log.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The callback is optional; when it is null, completion goes unannounced because it is invoked
 * with a safe call.
 */
class RestoreFileProcessor(context: Context, private val bnRFileProcessCallback: BnRFileProcessCallback?) {
    companion object {
        /**
         * Stays null until the first instance is constructed, so companion code logging before
         * that uses a null tag.
         */
        var TAG: String? = null
        /**
         * Shared by all instances, so constructing a second processor replaces the context used by
         * any restore still running.
         */
        private lateinit var mainContext: Context
        /**
         * These roots are read by doRestoreInBackground; reading one before initRestorePath has
         * run throws UninitializedPropertyAccessException.
         */
        private lateinit var rootOfDestination: String
        private lateinit var rootOfSource: String
        private lateinit var rootOfFilesDest: String
        private lateinit var rootOfFilesSrc: String
        private lateinit var rootOfPrefsDest: String
        private lateinit var rootOfPrefsSrc: String
        private lateinit var rootOfDatabaseDest: String
        private lateinit var rootOfDatabaseSrc: String
        /**
         * Null until startRestoreTask sets them; calling startRestoreUsingCoroutine directly
         * without that skips the move-to-local step.
         */
        private var deviceOSType: String? = null
        private var deviceModelName: String? = null

        /**
         * Fills all eight root paths from the utility class, and must run before any copy.
         */
        private fun initRestorePath() {
            Log.i(TAG, "initRestorePath()")

            // The source roots are taken from the utility's Dest getters and the destination roots
            // further down from its Src getters, so renaming either side must keep this pairing.
            rootOfSource = BNRFilePathUtils.getInternalPathForRootDestination(mainContext)
            Log.i(TAG, "rootOfSource $rootOfSource")

            rootOfFilesSrc = BNRFilePathUtils.getInternalPathForFilesDest(mainContext)
            Log.i(TAG, "rootOfFilesSrc $rootOfFilesSrc")

            rootOfPrefsSrc = BNRFilePathUtils.getInternalPathForPrefDest(mainContext)
            Log.i(TAG, "rootOfPrefsSrc $rootOfPrefsSrc")

            rootOfDatabaseSrc = BNRFilePathUtils.getInternalPathForDatabaseDest(mainContext)
            Log.i(TAG, "rootOfDatabaseSrc $rootOfDatabaseSrc")

            rootOfDestination = BNRFilePathUtils.getInternalPathForRootSource(mainContext)
            Log.i(TAG, "rootOfDestination $rootOfDestination")

            rootOfFilesDest = BNRFilePathUtils.getInternalPathForFilesSrc(mainContext)
            Log.i(TAG, "rootOfFilesDest $rootOfFilesDest")

            rootOfPrefsDest = BNRFilePathUtils.getInternalPathForPrefSrc(mainContext)
            Log.i(TAG, "rootOfPrefsDest $rootOfPrefsDest")

            rootOfDatabaseDest = BNRFilePathUtils.getInternalPathForDatabaseSrc(mainContext)
            MessageLog.logInfo("rootOfDatabaseDest ", rootOfDatabaseDest, TAG.orEmpty())
        }
    }

    init {
        mainContext = context
        TAG = " [BackupRestore] [RestoreFileProcessor]"
    }

    /**
     * Copies each of the three categories in turn: list the source folder, ensure the destination
     * folder, then copy every entry under the same file name.
     */
    private fun doRestoreInBackground() {
        Log.i(TAG, "doRestoreInBackground called")

        try {
            // listFiles returns null when the path is not a readable directory, and a null result
            // skips that whole category rather than failing.
            val restoreSourceFiles: Array<File>? = File(rootOfFilesSrc).listFiles()
            val restoreSourcePrefs: Array<File>? = File(rootOfPrefsSrc).listFiles()
            val restoreSourceDatabases: Array<File>? = File(rootOfDatabaseSrc).listFiles()

            if (restoreSourceFiles != null) {
                val filesDestFolder = File(rootOfFilesDest)

                if (!filesDestFolder.exists()) {
                    // mkdir creates only the last folder level and returns false if the parent is
                    // missing; the result is only logged.
                    val mkCheck = filesDestFolder.mkdir()
                    Log.i(TAG, "doRestoreInBackground: filemkCheck : $mkCheck")
                }

                // Restoring  Internal Memory Files
                for (file in restoreSourceFiles) {
                    // Only regular files are copied here and subfolders are skipped; the prefs and
                    // databases loops below have no such check and pass every entry on.
                    if (file.isFile) {
                        // Get file name from file path

                        var fileName = file.toString()
                        // Keeps the text after the last slash, e.g. "x/y/a.txt" has its last slash
                        // at index 3, so substring(4) gives "a.txt"; with no slash the index is
                        // -1, plus 1 gives 0 and the whole string is kept.
                        fileName = fileName.substring(
                            (file.toString().lastIndexOf('/').plus(1)
                                )
                        )
                        // Get Proper destination from file path
                        val desFilePath: String = rootOfFilesDest + File.separator + fileName
                        val fileDesTemp = File(desFilePath)
                        BNRFilePathUtils.createFile(fileDesTemp)
                        // The third argument labels the category for the utility, matching the
                        // folder being restored.
                        BNRFilePathUtils.copyFileToDestination(file, fileDesTemp, "files")
                        Log.i(TAG, "doRestoreInBackground: files file name= ${file.name} path= ${file.path}")
                        Log.i(TAG, "doRestoreInBackground: Restored file = ${fileDesTemp.name} path= ${fileDesTemp.path}")
                        Log.i(TAG, "${fileDesTemp.name} size = ${fileDesTemp.length()}")
                    }
                }
            } else {
                Log.i(TAG, "doRestoreInBackground: there is no files to restore")
            }

            if (restoreSourcePrefs != null) {
                Log.i(TAG, "doRestoreInBackground: Restore Prefs !!")
                val prefsDestFolder = File(rootOfPrefsDest)

                if (!prefsDestFolder.exists()) {
                    val resMkChk = prefsDestFolder.mkdir()
                    Log.i(TAG, "doRestoreInBackground: resMkDir = $resMkChk")
                }

                // Restoring  SharePreferences
                for (file in restoreSourcePrefs) {
                    // Get file name from file path
                    var fileName = file.toString()
                    fileName = fileName.substring(
                        (file.toString().lastIndexOf('/').plus(1)
                            )
                    )
                    // Get Proper destination from file path
                    val desFilePath: String = rootOfPrefsDest + File.separator + fileName
                    val fileDesTemp = File(desFilePath)
                    BNRFilePathUtils.createFile(fileDesTemp)
                    // Same naming rule as the files loop, with "preferences" as the category
                    // label.
                    BNRFilePathUtils.copyFileToDestination(file, fileDesTemp, "preferences")
                    Log.i(TAG, "doRestoreInBackground: files file name= ${file.name} path= ${file.path}")
                    Log.i(TAG, "doRestoreInBackground: save file name= ${fileDesTemp.name} path= ${fileDesTemp.path}")
                    Log.i(TAG, "${fileDesTemp.name} size = ${fileDesTemp.length()}")
                }
            } else {
                Log.i(TAG, "doRestoreInBackground: there is no prefs to restore")
            }

            if (restoreSourceDatabases != null) {
                Log.i(TAG, "doRestoreInBackground: listDatabases Files !!")
                val databaseDestFolder = File(rootOfDatabaseDest)

                if (!databaseDestFolder.exists()) {
                    val resDatabaseMkChk = databaseDestFolder.mkdir()
                    Log.i(TAG, "doRestoreInBackground: databaseDestFolder : $resDatabaseMkChk")
                }

                // Restoring Databases
                for (file in restoreSourceDatabases) {
                    // Get file name from file path
                    var fileName = file.toString()
                    fileName = fileName.substring(
                        (file.toString().lastIndexOf('/').plus(1)
                            )
                    )

                    // Get Proper destination from file path
                    val desFilePath: String = rootOfDatabaseDest + File.separator + fileName
                    val fileDesTemp = File(desFilePath)
                    BNRFilePathUtils.createFile(fileDesTemp)
                    // Same naming rule again, with "databases" as the category label.
                    BNRFilePathUtils.copyFileToDestination(file, fileDesTemp, "databases")
                    Log.d(TAG, "doRestoreInBackground: files file name= ${file.name} path= ${file.path}")
                    Log.i(TAG, "doRestoreInBackground: save file name= ${fileDesTemp.name} path= ${fileDesTemp.path}")
                    Log.i(TAG, "${fileDesTemp.name} size = ${fileDesTemp.length()}")
                }

            } else {
                Log.i(TAG, "doRestoreInBackground: there is no Databases to restore")
            }
        } catch (ex: RuntimeException) {
            // Only RuntimeException is caught, so one failure stops the remaining entries and
            // categories, yet the method returns normally and the callback still fires.
            ex.printStackTrace()
        }
    }

    /**
     * Stores both values in the shared companion fields before launching, since the coroutine
     * reads them later rather than taking them as arguments.
     */
    fun startRestoreTask(osType: String, modelName: String) {
        Log.i(TAG, "startRestoreTask() called with osType: $osType modelName: $modelName")
        deviceOSType = osType
        deviceModelName = modelName
        startRestoreUsingCoroutine()
    }

//===========================================================================
// Coroutine Logic
//===========================================================================

    fun startRestoreUsingCoroutine() {

        // GlobalScope ties the work to no lifecycle, and the returned Job is not kept, so callers
        // cannot cancel or await the restore.
        GlobalScope.launch {
            Log.i(TAG, "startRestoreUsingCoroutine -- START")
            // Path setup and the move of the backup into the local folder run on the main thread,
            // before any copying starts.
            withContext(Dispatchers.Main) {

                // Initialize root folders
                initRestorePath()

                // Reading Files from BackupTempFolder and Moving Files to local storage
                if (deviceOSType != null && deviceModelName != null) {
                    BNRFilePathUtils.moveBackupToLocalFolder(mainContext, deviceOSType!!, deviceModelName!!)
                }
                Log.i(TAG, "startRestoreUsingCoroutine Thread: ${Thread.currentThread().name}")
            }

            // withContext suspends until the previous block finishes, so the copy only starts
            // after the move has completed.
            withContext(Dispatchers.Default) {
                MessageLog.logInfo("startRestoreUsingCoroutine -- Thread: ", Thread.currentThread().name, TAG.orEmpty())
                doRestoreInBackground()
            }

            withContext(Dispatchers.Main) {
                MessageLog.logInfo("startRestoreUsingCoroutine -- Thread: ", Thread.currentThread().name, TAG.orEmpty())
                // Runs on the main thread with no result or error information, so the receiver
                // cannot tell a full restore from a partial one.
                bnRFileProcessCallback?.onReceivedResponse()
            }
        }
    }
}
