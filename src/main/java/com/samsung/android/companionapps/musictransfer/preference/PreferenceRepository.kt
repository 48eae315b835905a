/*
 * Keeps the music transfer settings in the app's shared preferences behind one lazily created
 * instance that callers get through get(). Each setting is a typed getter and setter built on
 * small private get/put helpers, and each write is applied asynchronously through the androidx
 * edit block. The auto-transfer playlist list is stored as one int entry per index plus a separate
 * size entry. The transfer version is keyed by the current device id, which falls back to a
 * last-selected-device file. The watch SDK falls back to a capability file named after that id.
 * LiveData wrappers and listener registration let callers observe changes.
 */
package com.samsung.android.companionapps.musictransfer.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.preferences
import com.samsung.android.companionapps.musictransfer.ui.list.watch.entities.SortOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferenceRepository private constructor(private val context: Context) {

    companion object {
        private const val TAG = "PreferenceRepository"

        @Volatile
        private var instance: PreferenceRepository? = null

        @JvmStatic
        fun get(context: Context): PreferenceRepository {
            return instance ?: synchronized(this) {
                instance ?: PreferenceRepository(context).also {
                    instance = it
                }
            }
        }

        private const val PREF_NAME_CAPABILITY_DATA_FILE = "preference_capability_data_file_"
        private const val WATCH_SDK_VERSION = "key_watch_sdk_version"
        private const val KEY_AUTO_PLAYLISTS_ID = "music_auto_transfer_playlists_ids"
        private const val KEY_AUTO_PLAYLISTS_SIZE = "music_auto_transfer_playlists_size"
        private const val KEY_AUTO_SYNC = "music_auto_transfer_enabled"
        private const val KEY_ENABLE_AUTO_SYNC = "music_auto_transfer_enable_auto_sync"
        private const val KEY_AUTO_TRACK_SIZE = "music_auto_transfer_track_size"
        private const val KEY_PLAYLIST_ID = "add_to_playlist_id"
        private const val KEY_FREE_SPACE = "music_free_space"
        private const val WATCH_ANDROID_SDK = "watch_android_sdk"
        private const val KEY_SORT_OPTION = "key_sort_option#"
        private const val KEY_MUSIC_TRANSFER_VERSION = "music_transfer_version"
        private const val KEY_CURRENT_DEVICE_ID = "watch_device_id"
        private const val KEY_SUPPORT_AUTO_SYNC = "music_support_auto_sync"
        private const val DEFAULT_FREE_SPACE: Long = 64 * 1024 * 1024 // 64MB
    }

    /**
     * Lazy, so the preferences object is fetched on first use rather than in the private
     * constructor.
     */
    private val preference by lazy {
        context.preferences
    }

    val isSupportAutoSync: Boolean
        get() = getBoolean(KEY_SUPPORT_AUTO_SYNC, false)

    /**
     * Enable features which related to auto transfer
     * */
    fun setSupportAutoSync(isSupport: Boolean) = putBoolean(KEY_SUPPORT_AUTO_SYNC, isSupport)

    val isAutoSync: Boolean
        get() = getBoolean(KEY_AUTO_SYNC, false)

    fun setAutoSync(sync: Boolean) = putBoolean(KEY_AUTO_SYNC, sync)

    val enableAutoSync: Boolean
        get() = getBoolean(KEY_ENABLE_AUTO_SYNC, false)

    fun setEnableAutoSync(isEnableAuto: Boolean) = putBoolean(KEY_ENABLE_AUTO_SYNC, isEnableAuto)

    /**
     * Removes the indexed id entries from 0 up to the stored size, or none when no size is stored,
     * and then resets the size to 0. For example, a stored size of 3 removes the entries suffixed
     * _0, _1 and _2 in one applied edit.
     */
    private fun clearAutoPlaylists() {
        val editor = preference.edit()

        val count = getInt(KEY_AUTO_PLAYLISTS_SIZE, 0)

        for (i in 0 until count) {
            editor.remove("${KEY_AUTO_PLAYLISTS_ID}_$i")
        }

        editor.putInt(KEY_AUTO_PLAYLISTS_SIZE, 0)
        editor.apply()
    }

    /**
     * Appends one id at the next free index. With a stored size of 2 it writes the entry suffixed
     * _2 and then sets the size to 3. The id and the size are written in two separate applied
     * edits.
     */
    suspend fun saveAutoPlayList(playlistId: Long) {
        withContext(Dispatchers.IO) {
            // Size -1 means nothing saved yet, so count starts from zero plus one.
            val count = autoPlaylistCount.coerceAtLeast(0) + 1
            if (DEV || appLogLevel <= 3) {
                Log.i(
                    Logger.buildTag(TAG),
                    "saveAutoPlayList - playlistId = $playlistId - count = $count".toPrivacy().prependIndent(0)
                )
            }
            val editor = preference.edit()
            // ids are stored at indices 0 until size
            editor.putInt("${KEY_AUTO_PLAYLISTS_ID}_${count - 1}", playlistId.toInt())
            editor.apply()

            putInt(KEY_AUTO_PLAYLISTS_SIZE, count)
        }
    }

    /**
     * Replaces the whole list. Clearing first removes old entries past the new length: an old size
     * of 5 with two new ids leaves only _0 and _1 and a size of 2. An empty list stores size 0, so
     * autoPlaylistIds then returns an empty list instead of the default id.
     */
    suspend fun saveAutoPlaylists(playlistIds: List<Long>) {
        withContext(Dispatchers.IO) {
            clearAutoPlaylists()
            val editor = preference.edit()

            val size = playlistIds.size

            for (i in 0 until size) {
                editor.putInt("${KEY_AUTO_PLAYLISTS_ID}_${i}", playlistIds[i].toInt())
            }

            editor.putInt(KEY_AUTO_PLAYLISTS_SIZE, size)
            editor.apply()
        }
    }

    /**
     * Reads an entry as an int, and if the entry was stored as a long, the ClassCastException path
     * reads it as a long instead. A missing entry yields -1.
     */
    private fun getAutoPlaylistId(index: Int): Long {
        return try {
            getInt("${KEY_AUTO_PLAYLISTS_ID}_$index", -1).toLong()
        } catch (e: ClassCastException) {
            getLong("${KEY_AUTO_PLAYLISTS_ID}_$index", -1)
        }
    }

    /**
     * Returns -1 when no size has ever been stored, which callers treat differently from a stored
     * 0.
     */
    val autoPlaylistCount: Int
        get() = getInt(KEY_AUTO_PLAYLISTS_SIZE, -1)

    val autoPlaylistIds: List<Long>
        get() {
            val playlists = mutableListOf<Long>()

            val count = autoPlaylistCount

            if (count == -1) {
                // nothing saved yet: use the default playlist id
                playlists.add(-14L)

            } else {
                for (i in 0 until count) {
                    val playlistId = getAutoPlaylistId(i)

                    // A -1 here means the indexed entry is missing, so it is logged and left out,
                    // and the list can be shorter than the stored count.
                    if (playlistId == -1L) {
                        Log.e(
                            Logger.buildTag(TAG),
                            "getAutoPlaylistIds() invalid id".toPrivacy().prependIndent(0)
                        )

                    } else {
                        playlists.add(playlistId)
                    }
                }
            }

            return playlists
        }

    /**
     * Returns -1 when no track count has been stored.
     */
    val autoTrackCount: Int get() = getInt(KEY_AUTO_TRACK_SIZE, -1)

    fun setAutoTrackCount(trackCount: Int) = putInt(KEY_AUTO_TRACK_SIZE, trackCount)

    val playlistId: Long
        get() = getLong(KEY_PLAYLIST_ID, -1)

    fun setPlaylistId(id: Long) = putLong(KEY_PLAYLIST_ID, id)

    val watchSdk: Int
        get() {
            var sdk = getInt(WATCH_ANDROID_SDK, 0)
            // A stored value of 0 or less, or a missing one (read as 0), falls back to the
            // capability file. A stored positive value always takes precedence.
            if (sdk <= 0) {
                sdk = getOfficialWatchSdk()
            }
            if (DEV || appLogLevel <= 3) {
                Log.i(Logger.buildTag(TAG), "getWatchSdk - final sdk: $sdk".toPrivacy().prependIndent(0))
            }
            return sdk
        }

    fun setWatchSdk(watchAndroidSdk: Int) {
        putInt(WATCH_ANDROID_SDK, watchAndroidSdk)
    }

    /**
     * Get official Watch SDK information from the device. Default return 0.
     *
     * @return Int Samsung Watch SDK version
     */
    fun getOfficialWatchSdk(): Int {
        // The file name is the fixed prefix followed by the current device id, so each device has
        // its own capability file. A null id is appended as the text "null".
        val sharedPreferences = context.getSharedPreferences(
            PREF_NAME_CAPABILITY_DATA_FILE + getCurrentDeviceId(), Context.MODE_PRIVATE)
        val strSdkVersion = sharedPreferences.getString(WATCH_SDK_VERSION, null)
        // A missing or non-numeric string both give 0.
        val sdkVersion: Int = strSdkVersion?.toIntOrNull() ?: 0
        if (DEV || appLogLevel <= 3) {
            Log.i(Logger.buildTag(TAG), "getOfficialWatchSdk - sdk: $sdkVersion".toPrivacy().prependIndent(0))
        }
        return sdkVersion
    }

    fun getSortOption(pageType: Int): SortOption {
        // Page type 2 defaults to DATE_ADDED and every other page type defaults to NAME. Each page
        // type has its own key, such as the prefix followed by 2.
        val defaultOrder = if (pageType == 2) {
            SortOption.DATE_ADDED
        } else {
            SortOption.NAME
        }
        val index = getInt(KEY_SORT_OPTION + pageType, defaultOrder.ordinal)
        // The stored int is used directly as an enum ordinal, so it must lie within SortOption's
        // range or the array lookup throws.
        return SortOption.values()[index]
    }

    /**
     * Takes a raw int, so callers must pass a SortOption ordinal for getSortOption to read it
     * back.
     */
    fun setSortOption(pageType: Int, option: Int) = putInt(KEY_SORT_OPTION + pageType, option)

    /**
     * Defaults to 64 MB, which is 67,108,864 bytes, when nothing has been stored.
     */
    val freeSpace: Long
        get() = getLong(KEY_FREE_SPACE, DEFAULT_FREE_SPACE)

    fun setFreeSpace(freeSpace: Long) = putLong(KEY_FREE_SPACE, freeSpace)

    /**
     * Retrieves the current device id that has been cached at [KEY_CURRENT_DEVICE_ID], or else the id
     * of the last selected device.
     *
     * @return Current device id
     */
    fun getCurrentDeviceId(): String? {
        var deviceId: String? = getString(KEY_CURRENT_DEVICE_ID)

        // Only consulted when no id is cached under this repository's own key. The result can
        // still be null if neither source has an id.
        if (deviceId == null) {
            // get last connected device id
            val sharedPreferences = context.getSharedPreferences(
                "pref_last_selected_device_data", Context.MODE_PRIVATE
            )
            deviceId = sharedPreferences.getString("device_id", null)
        }
        if (DEV || appLogLevel <= 3) {
            Log.i(Logger.buildTag(TAG), "getCurrentDeviceId - final device id: $deviceId".toPrivacy().prependIndent(0))
        }
        return deviceId
    }

    fun setCurrentDeviceId(deviceId: String?) {
        // On Android, putting a null string removes the key, so a later getCurrentDeviceId call
        // goes back to the last-selected-device file.
        this.putString(KEY_CURRENT_DEVICE_ID, deviceId)
    }

    fun getMusicTransferVersion(): Long {
        val deviceId = getCurrentDeviceId()
        // The key is the version name, a hash sign and the device id, so each device keeps its own
        // version. The value is -1 when none has been saved for that device.
        val version = getLong("$KEY_MUSIC_TRANSFER_VERSION#$deviceId", -1)
        if (DEV || appLogLevel <= 3) {
            Log.i(
                Logger.buildTag(TAG),
                "getMusicTransferVersion - deviceId: $deviceId, version: $version".toPrivacy().prependIndent(0)
            )
        }
        return version
    }

    fun setMusicTransferVersion(version: Long) {
        // The id is resolved at call time, so the current device must already be set or the
        // version is stored under whichever id the fallback yields.
        val deviceId = getCurrentDeviceId()
        if (DEV || appLogLevel <= 3) {
            Log.i(
                Logger.buildTag(TAG),
                "setMusicTransferVersion - deviceId: $deviceId, version: $version".toPrivacy().prependIndent(0)
            )
        }
        putLong("$KEY_MUSIC_TRANSFER_VERSION#$deviceId", version)
    }

    fun supportAutoSync(): LiveData<Boolean> = PreferenceLiveData(preference, KEY_SUPPORT_AUTO_SYNC, false)

    /**
     * Passes useThread through to PreferenceLiveData. With the default of false, the call is the
     * same as supportAutoSync's form apart from the key.
     */
    fun autoSync(useThread: Boolean = false): LiveData<Boolean> =
        PreferenceLiveData(preference, KEY_AUTO_SYNC, false, useThread)

    private fun getString(key: String, defValue: String? = null) =
        preference.getString(key, defValue)

    /**
     * The androidx edit block applies rather than commits by default, so the write lands in memory
     * at once and reaches disk asynchronously.
     */
    private fun putString(key: String, value: String?) {
        preference.edit {
            putString(key, value)
        }
    }

    private fun getInt(key: String, defValue: Int) = preference.getInt(key, defValue)

    private fun putInt(key: String, value: Int) {
        preference.edit {
            putInt(key, value)
        }
    }

    private fun getLong(key: String, defValue: Long) = preference.getLong(key, defValue)

    private fun putLong(key: String, value: Long) {
        preference.edit {
            putLong(key, value)
        }
    }

    private fun getBoolean(key: String, defValue: Boolean) = preference.getBoolean(key, defValue)

    private fun putBoolean(key: String, value: Boolean) {
        preference.edit {
            putBoolean(key, value)
        }
    }

    /**
     * SharedPreferences keeps listeners only weakly, so the caller must hold its own reference for
     * the listener to keep receiving changes.
     */
    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preference.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Pass the same listener instance that was registered, or nothing is removed.
     */
    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preference.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
