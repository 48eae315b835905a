/*
 * Handles backup and restore request intents for music settings: start() reads the intent action
 * and its ACTION extra, launches a coroutine on scope that runs doBackup or doRestore on the IO
 * dispatcher, and then broadcasts a response intent carrying the resulting error code.
 * Directories, encryption, device id and the backup data object are built lazily through the
 * companion's initializer functions on first use. The backup and restore jobs live in the
 * companion, so every instance shares them, and a new request cancels the one still running. Error
 * code 0 means success, and sendResponse turns any nonzero code into RESULT 1.
 */
package com.samsung.android.companionapps.musicsettings.manager

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.ext.scope
import com.samsung.android.companionapps.musicsettings.file.Encryption
import com.samsung.android.companionapps.musicsettings.file.MusicSettingBackupData
import com.samsung.android.companionapps.musicsettings.pref.MusicSettingsStorage
import com.samsung.android.companionapps.musicsettings.util.FileUtils
import com.samsung.android.companionapps.musicsettings.util.MessageUtil
import com.samsung.android.smartswitchfileshare.b
import java.io.File
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupRestoreManager(val context: Context, val intent: Intent) {

    companion object {

        /**
         * Created on the first log call and tagged "BackupRestore"; all three log helpers read
         * preLog, tagInfo, forceLog and logLevel from it.
         */
        private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { sharedLogger() }

        // The lazy fields' initializers under the names InstanceSupplier calls them by.
        @JvmStatic
        fun sharedLogger(): Logger = Logger().apply { tag = "BackupRestore" }

        @JvmStatic
        fun createEncryption(): Encryption = Encryption()

        // The other lazy fields' initializers, in declaration order (BackupRestoreInvoker 0 to 4).
        @JvmStatic
        fun rootDirOf(manager: BackupRestoreManager): File = File(manager.context.filesDir, "MusicSetting")

        @JvmStatic
        fun backupDirOf(manager: BackupRestoreManager): File = File(manager.rootDir, "Backup")

        @JvmStatic
        fun restoreDirOf(manager: BackupRestoreManager): File = File(manager.rootDir, "Restore")

        @JvmStatic
        fun deviceIdOf(manager: BackupRestoreManager): String {
            // A missing WATCH_DEVICE_ID extra becomes an empty string, so the fallback below is
            // tried. If it also fails, the empty string is returned, and doBackup and doRestore
            // answer that with error 1.
            var nodeId = manager.intent.getStringExtra("WATCH_DEVICE_ID").orEmpty()
            if (nodeId.isEmpty()) {
                val devices = MusicSettingsCompanion.getConnectedDevice()
                // The connected-device list is used only when it holds exactly one device; with
                // zero or several devices no id is picked.
                if (devices.size == 1) {
                    nodeId = devices[0].nodeId
                } else {
                    // Only logs the node id obtained from MessageUtil; the value is never assigned
                    // to nodeId, and the function returns without waiting for this coroutine.
                    manager.scope.launch {
                        val connectedNodeId = MessageUtil.getConnectedNodeId(manager.context)
                        logWarn { "get nodes from datalayer[0]: $connectedNodeId" }
                    }
                    devices.forEach {
                        logWarn { "currentDevice: [$it]" }
                    }
                    logError("ss deviceId is EMPTY and current connected device size[${devices.size}]")
                }
            }
            return nodeId
        }

        @JvmStatic
        fun backupDataOf(manager: BackupRestoreManager): MusicSettingBackupData =
            MusicSettingBackupData(manager.context, manager.encryption, manager.backupDir, manager.restoreDir, manager.deviceId)

        /**
         * Companion fields, so they outlive a single manager: a request handled by a new instance
         * can still cancel the job started by an earlier one.
         */
        private var restoreJob: Job? = null
        private var backupJob: Job? = null

        // Warning log, written in DEV builds, when forced, or when the log level allows it
        private inline fun logWarn(message: () -> String) {
            val forceLog = logger.forceLog
            // Warnings pass at log level 5 or lower and info only at 4 or lower, so at level 5
            // warnings are written but info lines are not.
            if (DEV || logger.logLevel <= 5 || forceLog) {
                MessageLog.w(logger.preLog, message().toPrivacy(), logger.tagInfo)
            }
        }

        // Info log, written in DEV builds, when forced, or when the log level allows it
        private inline fun logInfo(message: () -> String) {
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= 4 || forceLog) {
                MessageLog.i(logger.preLog, message().toPrivacy(), logger.tagInfo)
            }
        }

        // Error log, always written
        private fun logError(message: String) {
            MessageLog.e(logger.preLog, message.toPrivacy(), logger.tagInfo)
        }
    }

    /**
     * These resolve to filesDir/MusicSetting, then MusicSetting/Backup and MusicSetting/Restore
     * beneath it.
     */
    private val rootDir: File by lazy { rootDirOf(this) }
    private val backupDir: File by lazy { backupDirOf(this) }
    private val restoreDir: File by lazy { restoreDirOf(this) }
    private val encryption: Encryption by lazy { createEncryption() }

    private val source: String? = intent.getStringExtra("SOURCE")
    private val sessionTime: String? = intent
        .getStringExtra("EXPORT_SESSION_TIME")
    /**
     * A missing SECURITY_LEVEL defaults to 0, and it is passed unchanged to both save and load.
     */
    private val securityLevel: Int = intent.getIntExtra(
        "SECURITY_LEVEL",
        0
    )
    private val filePath: String? = intent.getStringExtra("SAVE_PATH")
    private val filePathUris: String? = intent.getStringExtra("SAVE_PATH_URIS")

    private val saveKey: String? = intent.getStringExtra("SESSION_KEY")
    /**
     * A missing ACTION defaults to 0, which is the value that starts a backup or restore.
     */
    private val extraAction = intent.getIntExtra(
        "ACTION",
        0
    )
    /**
     * Resolved on first read. The log lambda in start() is evaluated only when info logging is
     * enabled, so with logging off, resolution first happens inside doBackup or doRestore on the
     * IO dispatcher.
     */
    private val deviceId: String by lazy { deviceIdOf(this) }

    /**
     * Building this reads encryption, backupDir, restoreDir and deviceId, so it forces all of
     * those lazy fields.
     */
    private val musicSettingBackupData: MusicSettingBackupData by lazy { backupDataOf(this) }

    fun start() {
        // An intent without an action is ignored, and no response is sent.
        val action = intent.action ?: return

        logInfo {
            "SOURCE=$source, EXPORT_SESSION_TIME=$sessionTime, SECURITY_LEVEL=$securityLevel" +
                    ", SESSION_KEY=${saveKey?.let { "****" }}, ACTION=$extraAction"
        }
        logInfo { "SAVE_PATH=$filePath, SAVE_PATH_URIS=$filePathUris, WATCH_DEVICE_ID=$deviceId" }

        when (action) {
            "com.samsung.android.intent.action.REQUEST_BACKUP_MUSIC_SETTING_FOR_WATCH" -> {
                // ACTION 0 replaces any running backup with a new one, and 2 only cancels it
                // without sending a response; other values do nothing.
                when (extraAction) {
                    0 -> {
                        backupJob?.cancel()
                        backupJob = scope.launch {
                            val result = doBackup()
                            sendResponse(
                                "com.samsung.android.intent.action.RESPONSE_BACKUP_MUSIC_SETTING_FOR_WATCH",
                                result,
                                source,
                                sessionTime
                            )
                        }
                    }

                    2 -> {
                        backupJob?.cancel()
                        backupJob = null
                    }
                }
            }

            "com.samsung.android.intent.action.REQUEST_RESTORE_MUSIC_SETTING_FOR_WATCH" -> {
                startRestore("com.samsung.android.intent.action.RESPONSE_RESTORE_MUSIC_SETTING_FOR_WATCH")
            }

            "com.samsung.android.intent.action.REQUEST_RESTORE_MUSIC_SETTING_STAND_ALONE" -> {
                startRestore("com.samsung.android.intent.action.RESPONSE_RESTORE_MUSIC_SETTING_STAND_ALONE")
            }
        }

    }

    /**
     * The checks run in order: an empty device id gives 1; a stored last-backup time of 0 gives 0,
     * reported as success with nothing written; an empty result from e(intent) gives 1.
     */
    private suspend fun doBackup(): Int = withContext(Dispatchers.IO) {
        if (deviceId.isEmpty()) {
            logWarn { "target device id is EMPTY" }
            return@withContext 1
        }

        val lastBackupTime = MusicSettingsStorage(context, deviceId).getLastBackupTime()
        if (lastBackupTime == 0L) {
            logInfo { "Backup nothing: $deviceId" }
            return@withContext 0
        }

        val fileShare = b(context, "MusicSetting")
        if (fileShare.e(intent).isEmpty()) {
            logInfo { "doBackup : no uri" }
            return@withContext 1
        }

        val result = makeLocalData()
        // Only after the local data saves successfully is it handed to fileShare.b. The local file
        // is then deleted, and the returned code still comes from makeLocalData, not from the
        // logged count.
        if (result == 0) {
            val cpCount = fileShare.b(backupDir, intent)
            logInfo { "doBackup cpCount : $cpCount" }
            removeBackupFile()
        }

        return@withContext result
    }

    private suspend fun doRestore(): Int = withContext(Dispatchers.IO) {
        val fileShare = b(context, "MusicSetting")
        // This is evaluated before the device id check, so the lazy deviceId is first read only
        // after e(intent) has returned.
        val uriList = fileShare.e(intent)
        if (deviceId.isEmpty()) {
            logWarn { "target device id is EMPTY" }
            return@withContext 1
        } else if (uriList.isEmpty()) {
            logInfo { "doRestore : no uri" }
            return@withContext 1
        }

        val mkDirErr = makeDir()
        if (mkDirErr != 0) {
            return@withContext mkDirErr
        }

        val cpCount = fileShare.a(intent, restoreDir)
        logInfo { "doRestore cpCount : $cpCount" }
        // A count of 0 from fileShare.a is treated as failure, with code 1, before any load is
        // attempted.
        if (cpCount == 0) {
            logInfo { "no cpCount" }
            return@withContext 1
        }

        return@withContext loadLocalData()
    }

    /**
     * Returns the first nonzero code from makeDir or save; for example, if makeDir returns 3, save
     * is never called and 3 is returned.
     */
    private suspend fun makeLocalData(): Int {
        var error = makeDir()
        if (error != 0) {
            return error
        }
        error = musicSettingBackupData.save(saveKey, securityLevel)
        if (error != 0) {
            return error
        }
        return 0
    }

    /**
     * Creates the directories parent-first: MusicSetting, then its Backup and Restore
     * subdirectories, then Restore/Backup. It stops at the first nonzero code, so later
     * directories are not attempted.
     */
    private fun makeDir(): Int {
        var error = FileUtils.mkDir(context.filesDir, "MusicSetting")
        if (error != 0) {
            return error
        }
        error = FileUtils.mkDir(rootDir, "Backup")
        if (error != 0) {
            return error
        }
        error = FileUtils.mkDir(rootDir, "Restore")
        if (error != 0) {
            return error
        }
        return FileUtils.mkDir(restoreDir, "Backup")
    }

    private suspend fun loadLocalData(): Int {
        return musicSettingBackupData.load(saveKey, securityLevel)
    }

    private fun removeBackupFile() {
        // Removes the local backup file from backupDir after the file-share step.
        FileUtils.deleteFile(File(backupDir, "musicsetting"))
    }

    private fun renameRestoreFile() {
        FileUtils.renameFile(
            File(
                File(restoreDir, "Backup"),
                "musicsetting"
            ),
            File(restoreDir, "musicsetting_$deviceId")
        )
    }

    private fun startRestore(responseKey: String) {
        // Restore starts only for ACTION 0; unlike backup, there is no branch that cancels a
        // running restore.
        if (extraAction == 0) {
            restoreJob?.cancel()
            restoreJob = scope.launch {
                val err = doRestore()
                sendResponse(responseKey, err, source, sessionTime)
                // The watch restore starts only on success, and only after the response broadcast
                // has been sent.
                if (err == 0) {
                    MusicSettingsCompanion.startRestoreToWatch(deviceId)
                }
            }
        }
    }

    fun sendResponse(rspAction: String, errCode: Int, source: String?, sessionTime: String?) {
        // Collapses every nonzero error into RESULT 1, while the exact code still travels in
        // ERR_CODE.
        val result = if (errCode == 0) 0 else 1

        logInfo {
            "sendResponse() rspAction = ${rspAction.substring(rspAction.lastIndexOf('.'))}" +
                    " + result= ${if (result == 1) "FAIL" else "SUCCESS"}" +
                    ", err_code= $errCode, source= $source, session= $sessionTime"
        }

        val resp = Intent(rspAction)
        resp.putExtra("RESULT", result)
        resp.putExtra("ERR_CODE", errCode)
        resp.putExtra("REQ_SIZE", 100)
        resp.putExtra("SOURCE", source)
        resp.putExtra("EXPORT_SESSION_TIME", sessionTime)
        // Android delivers this broadcast only to receivers that hold the named permission.
        context.sendBroadcast(
            resp,
            "com.sec.android.easyMover.permission.ACCESS_WEAR_PROVIDER"
        )
    }
}
