/*
 * Stores repeat, shuffle, last backup time and the most recent track for each device by appending
 * the device string to a fixed key prefix, all in the file opened by MusicSettingsPref. The recent
 * track is saved as Gson JSON and read back through LogHelper. Setters return this, so several can
 * be chained on one instance.
 */
package com.samsung.android.companionapps.musicsettings.pref

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.musicsettings.message.data.RecentTrack

class MusicSettingsStorage(
    context: Context,
    val device: String
) : MusicSettingsPref(context) {

    /**
     * Name of the preference file and prefixes of the device-scoped keys.
     */
    companion object {
        /**
         * Matches the file name that MusicSettingsPref opens.
         */
        const val PREF_MUSIC_SETTINGS = "music_settings_prefs"

        const val PREF_REPEAT_PRIFIX = "pref_repeat_"
        const val PREF_SHUFFLE_PRIFIX = "pref_shuffle_"
        const val PREF_LAST_BACK_PRIFIX = "pref_last_backup_"
        const val PREF_RECENT_PRIFIX = "pref_recent_"
    }

    /**
     * Removes only this device's four keys in one batch; keys stored for other devices in the same
     * file stay.
     */
    fun clearAll() {
        removeKey(
            listOf(
                PREF_REPEAT_PRIFIX + device,
                PREF_SHUFFLE_PRIFIX + device,
                PREF_LAST_BACK_PRIFIX + device,
                PREF_RECENT_PRIFIX + device,
            )
        )
    }

    // ---------- Repeat ----------

    fun getRepeat(): Int {
        // Returns -1 when no repeat value was ever set for this device; shuffle uses the same
        // default.
        return getInt(PREF_REPEAT_PRIFIX + device, -1)
    }

    fun setRepeat(value: Int): MusicSettingsStorage {
        setInt(PREF_REPEAT_PRIFIX + device, value)
        return this
    }

    // ---------- Shuffle ----------

    fun getShuffle(): Int {
        return getInt(PREF_SHUFFLE_PRIFIX + device, -1)
    }

    fun setShuffle(value: Int): MusicSettingsStorage {
        setInt(PREF_SHUFFLE_PRIFIX + device, value)
        return this
    }

    // ---------- Last Backup Time ----------

    fun getLastBackupTime(): Long {
        // Falls back to 0 when no backup time is stored.
        return getLong(PREF_LAST_BACK_PRIFIX + device)
    }

    fun setLastBackupTime(value: Long): MusicSettingsStorage {
        setLong(PREF_LAST_BACK_PRIFIX + device, value)
        return this
    }

    // ---------- Recent ----------

    fun getRecentTrackJson(): String? {
        return getString(PREF_RECENT_PRIFIX + device)
    }

    fun getRecentTrack(): RecentTrack? {
        // Returns null when no recent track is stored for this device.
        val json = getString(PREF_RECENT_PRIFIX + device) ?: return null
        return LogHelper.gsonFromJson(RecentTrack::class.java, json) as RecentTrack?
    }

    fun setRecentTrack(value: RecentTrack): MusicSettingsStorage {
        setString(
            PREF_RECENT_PRIFIX + device, Gson().toJson(value)
        )
        return this
    }
}
