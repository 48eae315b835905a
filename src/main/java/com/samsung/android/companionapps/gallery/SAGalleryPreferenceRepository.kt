/*
 * Stores gallery sync switches and watch capability flags as booleans in a SharedPreferences file
 * whose name is derived from the device address, so each instance reads and writes only the store
 * for the address it was built with. Reads go to the store on every call, and writes go through
 * putBoolean. The LiveData methods wrap the same store and key strings as the matching getters and
 * setters. Every flag reads as false until its key is first written.
 */
package com.samsung.android.companionapps.gallery

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.musictransfer.preference.PreferenceLiveData

class SAGalleryPreferenceRepository(private val context: Context, private val deviceAddress: String) {
    /**
     * The store is opened on first use rather than at construction, and every later read and write
     * reuses the same instance.
     */
    private val preference: SharedPreferences by lazy {
        preferences(context)
    }

    /**
     * This is read fresh on every access and never cached, so it reflects the latest write made
     * through any editor on the same file.
     */
    val isGalleryAutoSyncAlbum: Boolean
        get() = getBoolean("AlbumAutoSync OnOff", false)

    val isGalleryAutoSyncStory: Boolean
        get() = getBoolean("StoryAutoSync OnOff", false)

    val isGalleryManualSyncStory: Boolean
        get() = getBoolean("StoryManualSync OnOff", false)

    val isProcessingManualSyncStory: Boolean
        get() = getBoolean("Processing StoryManualSync OnOff", false)

    fun getIsWatchSupportImageOnWatch(): Boolean {
        return getBoolean("Watch Support Image On Watch", false)
    }

    fun getIsWatchSupportMsgClient(): Boolean {
        return getBoolean("Watch Support Message Client", false)
    }

    fun getIsWatchSupportStoryConcept(): Boolean {
        return getBoolean("Watch Support Story Concept", false)
    }

    fun setIsWatchSupportImageOnWatch(isSupport: Boolean) {
        putBoolean("Watch Support Image On Watch", isSupport)
    }

    fun setIsWatchSupportMsgClient(isSupport: Boolean) {
        putBoolean("Watch Support Message Client", isSupport)
    }

    fun setIsWatchSupportStoryConcept(isSupport: Boolean) {
        putBoolean("Watch Support Story Concept", isSupport)
    }

    fun setIsKidWatch(isSupport: Boolean) {
        putBoolean("Watch is kid's watch", isSupport)
    }

    /**
     * The key strings here must match the getters and setters character for character; a
     * mismatched key is a separate entry that reads as the false default.
     */
    fun watchSupportStoryConcept(): LiveData<Boolean> {
        return PreferenceLiveData(preference, "Watch Support Story Concept", false)
    }

    fun galleryAutoSyncAlbum(): LiveData<Boolean> {
        return PreferenceLiveData(preference, "AlbumAutoSync OnOff", false)
    }

    fun galleryAutoSyncStory(): LiveData<Boolean> {
        return PreferenceLiveData(preference, "StoryAutoSync OnOff", false)
    }

    fun setGalleryAutoSyncAlbum(sync: Boolean) {
        putBoolean("AlbumAutoSync OnOff", sync)
    }

    fun setGalleryAutoSyncStory(sync: Boolean) {
        putBoolean("StoryAutoSync OnOff", sync)
    }

    fun setGalleryManualSyncStory(sync: Boolean) {
        putBoolean("StoryManualSync OnOff", sync)
    }

    fun setProcessingManualSyncStory(sync: Boolean) {
        putBoolean("Processing StoryManualSync OnOff", sync)
    }

    private fun preferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SAGallerySettings.getPreferenceName(deviceAddress), Context.MODE_PRIVATE)
    }

    /**
     * apply() updates the in-memory store at once and writes to disk in the background, so a
     * getter called right after sees the new value, and no success or failure is reported back.
     */
    private fun putBoolean(key: String, value: Boolean) {
        preference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    private fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preference.getBoolean(key, defValue)
    }

    private fun getInt(key: String, defValue: Int): Int {
        return preference.getInt(key, defValue)
    }

    private fun getLong(key: String, defValue: Long): Long {
        return preference.getLong(key, defValue)
    }

    private fun getString(key: String, defValue: String): String? {
        return preference.getString(key, defValue)
    }
}
