/*
 * Gives one device's music settings a single access point: track and current-track rows in a Room
 * database, playback preferences in storage built for the device, and a JSON restore file under
 * the app's files directory. Instances are cached per device string through getInstance. Database
 * and file work runs on the IO dispatcher inside suspend functions. Preference getters and setters
 * run on the caller's thread and pass straight through to storage. The device string scopes the
 * DAO queries and the restore file name.
 */
package com.samsung.android.companionapps.musicsettings.manager.repository

import android.content.Context
import androidx.room.withTransaction
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.companionapps.musicsettings.db.MusicSettingsDatabase
import com.samsung.android.companionapps.musicsettings.db.data.CurrentTrackEntity
import com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity
import com.samsung.android.companionapps.musicsettings.db.data.TrackEntity
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.ext.toSplit
import com.samsung.android.companionapps.musicsettings.ext.toTrackEntity
import com.samsung.android.companionapps.musicsettings.message.data.MsgData
import com.samsung.android.companionapps.musicsettings.message.data.RecentTrack
import com.samsung.android.companionapps.musicsettings.message.data.Track
import com.samsung.android.companionapps.musicsettings.pref.MusicSettingsStorage
import com.samsung.android.companionapps.musicsettings.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode

/**
 * Holds the device string it was built with and filters its track and current-track DAO calls by
 * it. The database defaults to MusicSettingsDatabase.getInstance, and storage defaults to a new
 * MusicSettingsStorage for this device.
 */
class MusicSettingsRepository(
    context: Context,
    private val device: String,
    private val db: MusicSettingsDatabase = MusicSettingsDatabase.getInstance(context),
    private val storage: MusicSettingsStorage = MusicSettingsStorage(context, device)
) {

    companion object {
        /** The logger's initializer (InstanceSupplier case 9). */
        @JvmStatic
        fun createLogger(): Logger = Logger().apply { tag = "Repository" }

        // The directory lazies' initializers (RepositoryContextInvoker 0, MusicSettingsRepositoryInvoker 0 and 1).
        @JvmStatic
        fun rootDirOf(context: Context): File = File(context.filesDir, "MusicSetting")

        /**
         * Resolves through the lazy rootDir, so the first call fixes the parent directory for this
         * repository.
         */
        @JvmStatic
        fun restoreDirOf(repository: MusicSettingsRepository): File = File(repository.rootDir, "Restore")

        /**
         * The file name carries the device string, e.g. device "abc" gives
         * MusicSetting/Restore/musicsetting_abc, which keeps the restore files of different
         * devices apart.
         */
        @JvmStatic
        fun restoreFileOf(repository: MusicSettingsRepository): File =
            File(repository.restoreDir, "musicsetting_${repository.device}")

        private val instances: MutableMap<String, MusicSettingsRepository> = ConcurrentHashMap()
        /**
         * Checks the map without locking first, then checks again inside the lock so two callers
         * racing for the same new device share one instance. The context is used only when an
         * instance is created; later calls for a cached device ignore it.
         */
        fun getInstance(context: Context, device: String): MusicSettingsRepository =
            instances[device] ?: run {
                synchronized(this) {
                    instances[device] ?: MusicSettingsRepository(context, device).apply {
                        instances[device] = this
                    }
                }
            }
    }

    private val logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }
    /**
     * The lambda keeps the constructor's context reachable until the directory is first resolved.
     */
    private val rootDir by lazy { rootDirOf(context) }
    private val restoreDir by lazy { restoreDirOf(this) }
    /**
     * Building this path resolves restoreDir and then rootDir; constructing File objects creates
     * no directory on disk.
     */
    private val restoreFile by lazy { restoreFileOf(this) }

    suspend fun getAllDevice(): List<DeviceEntity> =
        withContext(Dispatchers.IO) {
            db.deviceDao().getAll()
        }

    suspend fun getAllCurrents(): List<CurrentTrackEntity> =
        withContext(Dispatchers.IO) {
            db.currentTrackDao().getByDevice(device)
        }

    suspend fun getAllTracks(): List<TrackEntity> =
        withContext(Dispatchers.IO) {
            db.trackDao().getByDevice(device)
        }

    suspend fun insertTrack(musicList: List<Track>): List<Long> =
        withContext(Dispatchers.IO) {
            db.trackDao().insert(musicList.toTrackEntity(device))
        }

    // Deletes the received track ids in chunks of 999 and returns the total deleted count
    suspend fun syncTrack(musicList: List<Track>): Int =
        withContext(Dispatchers.IO) {
            var deleteCount = 0
            val receivedEntityIds = musicList.map { it.id }
            receivedEntityIds.toSplit().forEachIndexed { index, ids ->
                deleteCount += db.trackDao().deleteByDeviceAndIds(device, ids).apply {
                    // The logged start offset is index times 999, so the third chunk logs 1998
                    // together with its own size.
                    logger.info { "received list[${index * 999} - ${ids.size}] : deleted count[$this]".toPrivacy() }
                }
            }
            deleteCount
        }

    suspend fun clearDatabase(): Int =
        withContext(Dispatchers.IO) {
            // Both deletes commit or roll back together. The returned count is the block's last
            // expression, so it counts only removed track rows, not current-track rows.
            db.withTransaction {
                db.currentTrackDao().deleteByDevice(device)
                db.trackDao().deleteByDevice(device)
            }
        }

    fun clearPreference() {
        storage.clearAll()
    }

    suspend fun getRestoreData(): MsgData? =
        withContext(Dispatchers.IO) {
            // An empty load result is logged and mapped to null. Only JsonSyntaxException is
            // caught, and it also yields null after a warning.
            val loadData = FileUtils.loadFile(restoreFile)
            if (loadData.isNotEmpty()) {
                try {
                    Gson().fromJson(loadData, MsgData::class.java)
                } catch (e: JsonSyntaxException) {
                    logger.warn { "fromJson Error : ${e.message}".toPrivacy() }
                    null
                }
            } else {
                logger.warn { "fail to load restore file".toPrivacy() }
                null
            }
        }

    suspend fun deleteRestoreData() {
        withContext(Dispatchers.IO) {
            FileUtils.deleteFile(restoreFile)
        }
    }

    suspend fun existRestoreData(): Boolean =
        withContext(Dispatchers.IO) {
            FileUtils.isExist(restoreFile)
        }

    /**
     * The preference accessors from here on are not suspend functions and run synchronously on the
     * calling thread.
     */
    fun getLastBackupTime(): Long = storage.getLastBackupTime()

    fun setLastBackupTime(time: Long) {
        storage.setLastBackupTime(time)
    }

    fun getRepeat(): Int = storage.getRepeat()

    fun setRepeat(repeat: Int) {
        storage.setRepeat(repeat)
    }

    fun getShuffle(): Int = storage.getShuffle()

    fun setShuffle(shuffle: Int) {
        storage.setShuffle(shuffle)
    }

    fun getRecent(): RecentTrack? = storage.getRecentTrack()

    fun setRecent(recent: RecentTrack) {
        storage.setRecentTrack(recent)
    }
}
