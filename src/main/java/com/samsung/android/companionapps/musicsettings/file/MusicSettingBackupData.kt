/*
 * Moves music-player settings between a per-device repository and an encrypted file, working on
 * the IO dispatcher. save reads shuffle, repeat, the recent index and all tracks for deviceId,
 * packs them into a MsgData, serializes it with Gson and writes it as "musicsetting" under
 * backupDir. load reads "Backup/musicsetting" under restoreDir, stores its content as
 * "musicsetting_<deviceId>" and deletes the source file.
 */
package com.samsung.android.companionapps.musicsettings.file

import android.content.Context
import com.google.gson.Gson
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.ext.toTrack
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository
import com.samsung.android.companionapps.musicsettings.message.data.MsgData
import com.samsung.android.companionapps.musicsettings.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class MusicSettingBackupData(
    val context: Context,
    private val encryption: Encryption,
    private val backupDir: File,
    private val restoreDir: File,
    private val deviceId: String
) : BackupData {
    companion object {
        private val logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

        /** The logger's initializer (InstanceSupplier case 0). */
        @JvmStatic
        fun createLogger(): Logger = Logger().apply { tag = "BackupData" }
    }

    /**
     * Returns 1 when the file is absent or its loaded content is empty, and 0 after the content is
     * re-saved. saveKey and securityLevel are used only for reading.
     */
    override suspend fun load(saveKey: String?, securityLevel: Int) = withContext(Dispatchers.IO) {
        val dir = File(restoreDir, "Backup")
        val musicFile = File(dir, "musicsetting")

        if (!musicFile.exists()) {
            logger.warn { "loadSetting no file: $musicFile" }
            return@withContext 1
        }

        var loadData = FileUtils.loadFile(musicFile, encryption, saveKey, securityLevel)
        if (loadData.isEmpty()) {
            logger.warn { "loadSetting: empty" }
            return@withContext 1
        }
        logger.info { "load: $loadData" }

        // Keep the restored settings as a device-specific file and drop the backup copy
        FileUtils.saveFile(loadData,
            File(restoreDir, "musicsetting_$deviceId"), encryption, null, 0)
        FileUtils.deleteFile(musicFile)

        return@withContext 0
    }

    override suspend fun save(saveKey: String?, securityLevel: Int) = withContext(Dispatchers.IO) {

        val repository = MusicSettingsRepository.getInstance(context, deviceId)
        val shuffle = repository.getShuffle()
        val repeat = repository.getRepeat()
        val recentIndex = repository.getRecent()
        val tracks = repository.getAllTracks().toTrack()

        // The right-hand backupDir still names the constructor property. From here on the local
        // name is the target file.
        val backupDir = File(backupDir, "musicsetting")
        val msgData = MsgData(
            shuffle = shuffle,
            repeat = repeat,
            recent = recentIndex,
            musicList = tracks
        )
        val saveData = Gson().toJson(msgData)
        logger.warn { "saveSetting: $saveData" }

        // saveFile's return value becomes save's result, since it is the last expression of the
        // block.
        FileUtils.saveFile(saveData, backupDir, encryption, saveKey, securityLevel)
    }
}
