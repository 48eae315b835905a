/*
 * Copies app-private files and SharedPreference files whose names start with "bnr" into a freshly
 * rebuilt backup destination tree, then has BNRFilePathUtils compress that tree and notifies the
 * optional callback. The constructor writes the context and log tag into companion-object fields,
 * so all instances share them, along with every source and destination path. startBackupTask
 * launches one coroutine that works in three steps. It first resolves the paths on the Main
 * dispatcher, then wipes and recreates the destination folders and copies files on the Default
 * dispatcher, and finally compresses the tree and calls back on Main. The lateinit path fields are
 * set only by initBackupPath, so the copy methods depend on that first step having run.
 * completeCloudBackup is independent of this flow.
 */
package com.samsung.android.companionservice.backuprestore.bnrprocessor

import android.content.Context
import com.samsung.android.companionservice.backuprestore.utils.BNRFilePathUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRFileProcessCallback
import com.samsung.android.companionservice.log.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor overwrites the shared TAG and mainContext, so creating a second instance changes
 * the context that every instance's backup uses; when the callback is null the backup still runs
 * but nobody is notified.
 */
class BackupFileProcessor(context: Context, private val bnrFileProcessCallback: BnRFileProcessCallback?) {
    init {
        TAG = " [BackupRestore] [BackupFileProcessor]"
        mainContext = context
    }
    // This function lists the database source folder; no database file is copied
    private fun doBackupForDatabase() {
        Log.i(TAG, "doBackupForDatabase")
        // listFiles returns null when the path is not a readable directory, which is what the else
        // branch below logs.
        val dirFiles = File(rootOfDatabaseSrc).listFiles()
        Log.i(TAG, "rootOfDatabaseSrc $rootOfDatabaseSrc")

        if (dirFiles != null) {
            for (childFile in dirFiles) {
            }
        } else {
            Log.i(TAG, "there is no files to backup")
        }
        Log.i(TAG, "doBackupForDatabase -- Complete")
    }
    // This function copies the regular files whose names start with the bnr prefix to the backup folder
    private fun doBackupForFiles() {
        Log.i(TAG, "doBackupForFiles")
        val dirFiles = File(rootOfFilesSrc).listFiles()
        Log.i(TAG, "rootOfFilesSrc $rootOfFilesSrc")

        if (dirFiles != null) {
            for (backupCandidateFile in dirFiles) {
                // The prefix must be at the very start of the name and the entry must be a regular
                // file: "bnr_state.txt" is copied, while "my_bnr.txt" and a subdirectory named
                // "bnrcache" are skipped.
                if (backupCandidateFile.isFile && backupCandidateFile.name.startsWith(
                        BNR_FILE_PREFIX)) {
                    // The copy keeps the source file name and lands flat in rootOfFilesDest, which
                    // prepareBackupDataDirectory has just emptied, so no earlier copies remain
                    // beside it.
                    val backupOutFile = File(rootOfFilesDest + File.separator + backupCandidateFile.name)
                    Log.i(TAG, "Backed up file = ${backupCandidateFile.name} path= ${backupCandidateFile.path}")
                    Log.d(TAG, "Destination = $backupOutFile")
                    // The size is read only for the log line below and does not affect the copy.
                    val backupCandidateFileSize = backupCandidateFile.length()
                    Log.i(TAG, "${backupCandidateFile.name} size = $backupCandidateFileSize")
                    // The destination file is created first and then filled; "files" here and
                    // "preferences" in the prefs copy are the only difference between the two
                    // calls.
                    BNRFilePathUtils.createFile(backupOutFile)
                    BNRFilePathUtils.copyFileToDestination(backupCandidateFile, backupOutFile, "files")
                }
            }
        }
        Log.i(TAG, "doBackupForFiles -- COMPLETE")
    }
    // This function copies the SharedPreference files whose names start with the bnr prefix to the backup folder
    private fun doBackupForSharedPrefs() {
        Log.i(TAG, "doBackupForSharedPrefs")
        val dirFiles = File(rootOfPrefsSrc).listFiles()
        Log.i(TAG, "rootOfPrefsSrc $rootOfPrefsSrc")
        if (dirFiles != null) {
            for (backupCandidateFile in dirFiles) {
                // Unlike doBackupForFiles there is no isFile check here, so any entry in the prefs
                // folder whose name starts with "bnr" is passed to the copy.
                if (backupCandidateFile.name.startsWith(BNR_FILE_PREFIX)) {
                    val backupOutFile = File(rootOfPrefsDest + File.separator + backupCandidateFile.name)
                    Log.i(TAG, "Backed up = ${backupCandidateFile.name} path= ${backupCandidateFile.path}")
                    Log.d(TAG, "Destination = $backupOutFile")
                    val backupCandidateFileSize = backupCandidateFile.length()
                    Log.i(TAG, "${backupCandidateFile.name} size = $backupCandidateFileSize")
                    BNRFilePathUtils.createFile(backupOutFile)
                    BNRFilePathUtils.copyFileToDestination(backupCandidateFile, backupOutFile, "preferences")
                }
            }
        } else {
            Log.i(TAG, "there is no prefs to backup")
        }
        Log.i(TAG, "doBackupForSharedPrefs -- Complete")
    }
    //This function deletes the my_backup.data file from the internal files folder
    fun completeCloudBackup() {
        val filesDir = BNRFilePathUtils.getInternalFilePath(mainContext)
        val myBackupFile = File(filesDir, "my_backup.data")
        // The Boolean result of delete is ignored, so calling this when the file does not exist
        // produces no error and no log.
        myBackupFile.delete()
    }
    //This function will start the backup using coroutine
    fun startBackupTask() {
        Log.i(TAG, "startBackupTask() called")
        // Returns as soon as the coroutine is launched; the caller learns that the backup finished
        // only through bnrFileProcessCallback.
        startBackupUsingCoroutine()
    }
    //This function prepares the paths, copies the files and compresses the backup folder in a coroutine
    fun startBackupUsingCoroutine() {
        // A GlobalScope coroutine is not tied to any lifecycle, so it keeps running after the
        // caller goes away.
        GlobalScope.launch {
            Log.i(TAG, "startBackupUsingCoroutine -- START")
            // withContext suspends until initBackupPath returns, so every lateinit path is set
            // before the Default block below reads it.
            withContext(Dispatchers.Main) {
                initBackupPath()
                Log.i(TAG, "startBackupUsingCoroutine Thread: ${Thread.currentThread().name}")
            }
            // Read after the Default block returns; only the catch clauses below set it to false.
            var copySucceeded = true
            withContext(Dispatchers.Default) {
                Log.i(TAG, "startBackupUsingCoroutine -- Thread: ${Thread.currentThread().name}")
                // Removes everything left in the destination tree by an earlier run before any new
                // copy is made.
                val prepareDir = prepareBackupDataDirectory()
                if (!prepareDir) {
                    Log.i(TAG, "backup fail !! reason : directory")
                } else {
                    // The copies run in order: files, then prefs, then database. An exception in
                    // one step skips the steps after it and is caught here, and then the Main
                    // block below is skipped.
                    try {
                        Log.i(TAG, "rootOfSource= $rootOfSource")
                        doBackupForFiles()
                        doBackupForSharedPrefs()
                        doBackupForDatabase()
                    } catch (ex: RuntimeException) {
                        copySucceeded = false
                        Log.e(TAG, "exception in doInBackground ", ex)
                        ex.printStackTrace()
                    } catch (e: Exception) {
                        copySucceeded = false
                        Log.e(TAG, e.toString())
                    }
                }
            }
            // Compression and the callback run whether or not the directory preparation
            // succeeded, but not when a copy step threw.
            if (!copySucceeded) return@launch
            withContext(Dispatchers.Main) {
                Log.i(TAG, "startBackupUsingCoroutine -- Thread: ${Thread.currentThread().name}")
                // Compression runs on the Main thread, after all copies have finished on Default.
                BNRFilePathUtils.makeBackupFolderAndCompress(mainContext)
                // This is reached only after a compression attempt, because a failed copy returns
                // from the coroutine earlier.
                bnrFileProcessCallback?.onReceivedResponse()
            }
        }
    }

    companion object {
        /**
         * It is set only in the constructor, and every companion function logs with it, so calling
         * them before any instance exists throws UninitializedPropertyAccessException.
         */
        lateinit var TAG: String
        private const val BNR_FILE_PREFIX = "bnr"
        /**
         * It holds the context from the most recently constructed instance.
         */
        lateinit var mainContext: Context
        lateinit var rootOfSource: String
        private lateinit var rootOfFilesSrc: String
        private lateinit var rootOfPrefsSrc: String
        private lateinit var rootOfDatabaseSrc: String
        private lateinit var rootOfDestination: String
        private lateinit var rootOfFilesDest: String
        private lateinit var rootOfPrefsDest: String
        private lateinit var rootOfDatabaseDest: String
        private const val SETTINGS_PREFIX = "settings"
        private const val NOTIFICATION_PREFIX = "notification"
        //This function will delete the directory and its contents if it exists
        private fun deleteDirectory(path: String) {
            val folder = File(path)
            if (folder.exists()) {
                val childFileList = folder.listFiles()
                if (childFileList != null) {
                    Log.i(TAG, "DeleteDir childFileList len = " + childFileList.size)
                    for (childFile in childFileList) {
                        if (childFile.isDirectory) {
                            Log.i(TAG, "DeleteDir childFile = ${childFile.absolutePath}")
                            deleteDirectory(childFile.absolutePath)
                        } else {
                            childFile.delete()
                        }
                    }
                    folder.delete()
                }
            } else {
                Log.i(TAG, "DeleteDir path not exist!!")
            }
        }
        //This function sets the paths used for implementing the backup operation
        private fun initBackupPath() {
            Log.i(TAG, "initBackupPath()")

            // Every path is recomputed from mainContext on each backup, so a context replaced by a
            // newer instance takes effect on the next run.
            rootOfSource = BNRFilePathUtils.getInternalPathForRootSource(mainContext)
            Log.i(TAG, "rootOfSource $rootOfSource")
            rootOfFilesSrc = BNRFilePathUtils.getInternalPathForFilesSrc(mainContext)
            Log.i(TAG, "rootOfFilesSrc $rootOfFilesSrc")
            rootOfPrefsSrc = BNRFilePathUtils.getInternalPathForPrefSrc(mainContext)
            Log.i(TAG, "rootOfPrefsSrc $rootOfPrefsSrc")
            rootOfDatabaseSrc = BNRFilePathUtils.getInternalPathForDatabaseSrc(mainContext)
            Log.i(TAG, "rootOfDatabaseSrc $rootOfDatabaseSrc")
            rootOfDestination = BNRFilePathUtils.getInternalPathForRootDestination(mainContext)
            Log.i(TAG, "rootOfDestination $rootOfDestination")
            rootOfFilesDest = BNRFilePathUtils.getInternalPathForFilesDest(mainContext)
            Log.i(TAG, "rootOfFilesDest $rootOfFilesDest")
            rootOfPrefsDest = BNRFilePathUtils.getInternalPathForPrefDest(mainContext)
            Log.i(TAG, "rootOfPrefsDest $rootOfPrefsDest")
            rootOfDatabaseDest = BNRFilePathUtils.getInternalPathForDatabaseDest(mainContext)
            Log.i(TAG, "rootOfDatabaseDest $rootOfDatabaseDest")
            Log.i("CoroutineTest::", "coroutineTask -- initBackupPath -- Complete")
        }
        //This will recreate the backup destination directories
        private fun prepareBackupDataDirectory(): Boolean {
            // mkdirs returns false when the directory already exists as well as on failure; after
            // the wipe above, false normally means creation failed, yet it is only logged.
            deleteDirectory(rootOfDestination)
            val backupRoot = File(rootOfDestination)
            if (!backupRoot.mkdirs()) {
                Log.i(TAG, "backupRoot make Dir fail!!")
            }
            val backupFiles = File(rootOfFilesDest)
            if (!backupFiles.mkdirs()) {
                Log.i(TAG, "backupFiles make Dir fail!!")
            }
            val backupPrefs = File(rootOfPrefsDest)
            if (!backupPrefs.mkdirs()) {
                Log.i(TAG, "backupPrefs make Dir fail!!")
            }
            val backupDatabase = File(rootOfDatabaseDest)
            if (!backupDatabase.mkdirs()) {
                Log.i(TAG, "backupPrefs make Dir fail!!")
            }
            return true
        }
    }
}
