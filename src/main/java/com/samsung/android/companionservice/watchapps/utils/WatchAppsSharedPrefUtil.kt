/*
 * Persists watch-app state in Android SharedPreferences, spread over three kinds of file. One
 * global file holds the last connected device id and node id. A per-device file holds sync flags,
 * feature-support flags, apps-screen settings and quick-response settings. A second per-device
 * file uses package names as keys with Boolean values to record service-access agreement. Every
 * method opens the file it needs through one of the three getters, so callers pass only a deviceId
 * and the class keeps no state beyond the Context. Writes go through edit and apply, and reads
 * fall back to a fixed default for each key when it was never written.
 */
package com.samsung.android.companionservice.watchapps.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.samsung.android.companionapps.alarm.model.LogHelper as StringHelper
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsServiceAgreementModel
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WALog

/**
 * The file names are fixed strings plus the deviceId, so every instance built on the same
 * application's Context reads and writes the same files.
 */
class WatchAppsSharedPrefUtil(private val context: Context) {

    private val TAG = "WatchAppsSharedPrefUtil"
    /**
     * Suffix that separates the packages file from the settings file of the same device; deviceId
     * "A1" gives the names ending in "_A1_PACKAGES" and "_A1".
     */
    private val SHARED_PREF_EXTENSION_PACKAGES = "PACKAGES"

    /**
     * Keys for the global file, which holds one value per key regardless of device.
     */
    enum class SharedPrefKeys(val value: String) {
        LAST_CONNECTED_DEVICE_ID("LAST_CONNECTED_DEVICE_ID"),
        LAST_CONNECTED_NODE_ID("LAST_CONNECTED_NODE_ID")
    }

    /**
     * Keys for the per-device file. The value strings, not the constant names, are what is stored,
     * and several differ from their constant (SHOW_RECENT_APP_STATUS is stored as
     * "FOUND_RECENT_APP_STATUS"). Changing a value string leaves data saved under the old key
     * unreadable. resetAllKeys walks this enum, so a constant added here is also cleared by it.
     */
    enum class SharedPrefKeysByDeviceId(val value: String) {
        DEFAULT_FOLDER_COLOR_SET_SYNC_STATUS("DEFAULT_FOLDER_COLOR_SET_SYNC_STATUS"),
        QUICK_RESPONSE_SUGGESTED_REPLY_SUPPORT_STATUS("QUICK_RESPONSE_SUGGESTED_REPLY_SUPPORT_STATUS"),
        SUPPORT_QUICK_RESPONSE_EMOJI_RESPONSE_STATUS(
            "SUPPORT_QUICK_RESPONSE_EMOJI_RESPONSE_STATUS"
        ),
        QUICK_RESPONSE_EMOJI_RESPONSE("QUICK_RESPONSE_EMOJI_RESPONSE"),
        QUICK_RESPONSE_CUSTOM_RESPONSE("QUICK_RESPONSE_CUSTOM_RESPONSE"),
        QUICK_RESPONSE_MESSAGE_SUGGESTION("QUICK_RESPONSE_MESSAGE_SUGGESTION"),
        ICON_SYNC_STATUS("SHARED_PREF_KEY_ICON_SYNC_STATUS"),
        APPS_LIST_SYNC_STATUS("SHARED_PREF_KEY_APPS_LIST_SYNC_STATUS"),
        WATCHFACE_LIST_SYNC_STATUS("SHARED_PREF_KEY_WATCHFACE_LIST_SYNC_STATUS"),
        QUICK_RESPONSE_SYNC_STATUS("SHARED_PREF_KEY_QUICK_RESPONSE_SYNC_STATUS"),
        APP_BACKGROUND_FEATURE_SUPPORT_STATUS("SHARED_PREF_KEY_APP_BACKGROUND_FEATURE_SUPPORT_STATUS"),
        SUPPORT_FOLDER_APPS_LIST_STATUS("SHARED_PREF_KEY_SUPPORT_FOLDER_APPS_LIST_STATUS"),
        SHOW_RECENT_APP_STATUS("FOUND_RECENT_APP_STATUS"),
        APPS_SCREEN_VERSION("APPS_SCREEN_VERSION"),
        APPS_SCREEN_SETTINGS_FEATURED_APPS("APPS_SCREEN_SETTINGS_FEATURED_APPS"),
        APPS_SCREEN_SETTINGS_VIEW_TYPES("APPS_SCREEN_SETTINGS_VIEW_TYPES")
    }

    /**
     * The single global file, opened in MODE_PRIVATE; only the two SharedPrefKeys entries are
     * written to it here.
     */
    fun getWatchAppSharedPref(): SharedPreferences {
        return context.getSharedPreferences(
            "com.samsung.android.companionservice.watchapps.SHARED_PREF_FILE",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Per-device file whose keys are arbitrary package names mapped to agreement flags. Keeping
     * them apart from the settings file lets resetWatchAppSharedPrefForPackages delete every key
     * it finds without touching the device's other settings.
     */
    fun getWatchAppSharedPrefForPackages(deviceId: String): SharedPreferences {
        return context.getSharedPreferences("com.samsung.android.companionservice.watchapps.SHARED_PREF_FILE_${deviceId}_$SHARED_PREF_EXTENSION_PACKAGES",
            Context.MODE_PRIVATE)
    }

    /**
     * Per-device settings file; each distinct deviceId gets its own file, so flags saved for one
     * watch are never read back for another.
     */
    fun getSharedPrefByDeviceId(deviceId: String): SharedPreferences{
        return context.getSharedPreferences("com.samsung.android.companionservice.watchapps.SHARED_PREF_FILE_$deviceId", Context.MODE_PRIVATE)
    }

    /**
     * Read back by getLastConnectedDeviceIdFromPreference; each call overwrites the previous id.
     */
    fun setLastConnectedDeviceId(deviceId: String) {
        val sharedPrefs = getWatchAppSharedPref()
        sharedPrefs.edit {
            putString(SharedPrefKeys.LAST_CONNECTED_DEVICE_ID.value, deviceId)
        }
    }

    /**
     * Read back by getLastConnectedNodeIdFromPreference; stored independently of the device id, so
     * the two can be updated separately.
     */
    fun setLastConnectedNodeId(nodeId: String) {
        val sharedPrefs = getWatchAppSharedPref()
        sharedPrefs.edit {
            putString(SharedPrefKeys.LAST_CONNECTED_NODE_ID.value, nodeId)
        }
    }

    /**
     * ServiceAccess Agreement
     */
    fun setServiceAccessAgreementWatchAppsList(
        deviceId: String,
        watchAppsServiceAgreementList: List<WatchAppsServiceAgreementModel>
    ) {
        // Clearing first makes the file end up holding exactly the listed packages. A package that
        // was agreed earlier but is missing from this list is removed and afterwards reads false.
        // The reset applies its own editor before the new editor below is created, so the removals
        // land before the puts.
        resetWatchAppSharedPrefForPackages(deviceId)
        WALog.i(
            TAG,
            "[setServiceAccessAgreementWatchAppsList] watchAppsServiceAgreementList size: ${watchAppsServiceAgreementList.size}"
        )
        // Logs each app name only; nothing is written in this loop.
        watchAppsServiceAgreementList.forEach {
            MessageLog.logWatchApps("current item: ", it.appName, WALog, TAG)
        }
        val prefEdit = getWatchAppSharedPrefForPackages(deviceId).edit()
        // Only packageName is stored, always as true, so duplicate entries collapse into one key.
        // An empty list leaves the file empty after the reset.
        watchAppsServiceAgreementList.forEach {
            prefEdit.putBoolean(it.packageName, true)
        }
        prefEdit.apply()
    }

    /**
     * Updates one package without clearing the others. Storing false reads the same as an absent
     * key in getServiceAccessNoticeAgreedValue.
     */
    fun setServiceAccessNoticeAgreedValue(
        deviceId: String,
        packageName: String,
        isContainServiceAccess: Boolean
    ) {
        val prefEdit = getWatchAppSharedPrefForPackages(deviceId).edit()
        prefEdit.putBoolean(packageName, isContainServiceAccess)
        prefEdit.apply()
    }

    fun getServiceAccessNoticeAgreedValue(
        deviceId: String,
        packageName: String
    ): Boolean{
        // A package never written reads false, so an unknown package counts as not agreed.
        return getWatchAppSharedPrefForPackages(deviceId).getBoolean(packageName, false)
    }

    /**
     * Removes every key found in the packages file, whatever its name, through one editor and one
     * apply.
     */
    fun resetWatchAppSharedPrefForPackages(deviceId: String) {
        val prefEdit = getWatchAppSharedPrefForPackages(deviceId)
        val prefEditor = prefEdit.edit()
        val prefList = prefEdit.all.keys
        prefList.forEach {
            prefEditor.remove(it)
        }
        prefEditor.apply()
    }

    /**
     * Returns "" rather than null when no id was ever stored, because "" is passed as the default.
     * The setter accepts only non-null strings.
     */
    fun getLastConnectedDeviceIdFromPreference(): String? {
        val sharedPrefs = getWatchAppSharedPref()
        return sharedPrefs.getString(SharedPrefKeys.LAST_CONNECTED_DEVICE_ID.value, "")
    }

    /**
     * Same fallback as the device id: "" when no node id was ever stored.
     */
    fun getLastConnectedNodeIdFromPreference(): String? {
        val sharedPrefs = getWatchAppSharedPref()
        return sharedPrefs.getString(SharedPrefKeys.LAST_CONNECTED_NODE_ID.value, "")
    }

    fun setWatchAppBackgroundActivityFeatureSupportStatus(
        deviceId: String,
        isSupported: Boolean
    ) {
        // StringHelper is the alarm module's LogHelper imported under another name; it builds the
        // message that mixes strings with the Boolean.
        WALog.d(
            TAG,
            StringHelper.concatWithBoolean(
                "[setWatchAppBackgroundActivityFeatureSupportStatus] deviceId: ",
                deviceId,
                ", status: ",
                isSupported
            )
        )
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        sharedPrefs.edit {
            putBoolean(
                SharedPrefKeysByDeviceId.APP_BACKGROUND_FEATURE_SUPPORT_STATUS.value,
                isSupported
            )
        }
    }

    /**
     * Defaults to false, so a device that never reported support is treated as unsupported.
     */
    fun getWatchAppBackgroundActivityFeatureSupportStatus(deviceId: String): Boolean {
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        return sharedPrefs.getBoolean(
            SharedPrefKeysByDeviceId.APP_BACKGROUND_FEATURE_SUPPORT_STATUS.value,
            false
        )
    }

    fun saveSupportFolderAppsListStatusToSharedPref(
        deviceId: String,
        isFolderAppsListSupported: Boolean
    ) {
        // Stored in the per-device file read by getAppsFolderSupportStatus, which falls back to
        // false.
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(
                SharedPrefKeysByDeviceId.SUPPORT_FOLDER_APPS_LIST_STATUS.value,
                isFolderAppsListSupported
            )
        }
    }

    fun getAppsFolderSupportStatus(deviceId: String): Boolean {
        return getSharedPrefByDeviceId(deviceId).getBoolean(
            SharedPrefKeysByDeviceId.SUPPORT_FOLDER_APPS_LIST_STATUS.value,
            false
        )
    }

    /**
     * Written under the stored key "FOUND_RECENT_APP_STATUS", which is the value of
     * SHOW_RECENT_APP_STATUS.
     */
    fun saveRecentAppShowStatus(deviceId: String, status: Boolean) {
        WALog.d(TAG, StringHelper.concatWithBoolean("[saveRecentAppFoundStatus] deviceId: ", deviceId, ", status: ", status))
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(SharedPrefKeysByDeviceId.SHOW_RECENT_APP_STATUS.value, status)
        }
    }

    /**
     * Reads the same key that saveRecentAppShowStatus writes and logs the result; false when never
     * saved.
     */
    fun getRecentAppShowStatus(deviceId: String): Boolean {
        val status = getSharedPrefByDeviceId(deviceId).getBoolean(
            SharedPrefKeysByDeviceId.SHOW_RECENT_APP_STATUS.value,
            false
        )
        WALog.d(TAG, StringHelper.concatWithBoolean("[getRecentAppFoundStatus] deviceId: ", deviceId, ", status: ", status))
        return status
    }



    /**
     * Apps List store into SharedPref functions
     */
    fun setAppsListSyncStatus(deviceId: String, status: Boolean) {
        // Flag read back by getAppsListSyncStatus, which falls back to false; resetAllKeys clears
        // it.
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(SharedPrefKeysByDeviceId.APPS_LIST_SYNC_STATUS.value, status)
        }
    }

    fun getAppsListSyncStatus(deviceId: String): Boolean {
        return getSharedPrefByDeviceId(deviceId).getBoolean(
            SharedPrefKeysByDeviceId.APPS_LIST_SYNC_STATUS.value,
            false
        )
    }

    fun saveAppsScreenVersionToSharedPref(deviceId: String, version: Int) {
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putInt(SharedPrefKeysByDeviceId.APPS_SCREEN_VERSION.value, version)
        }
        WALog.lli(TAG, "[saveAppsScreenVersionToSharedPref] version: $version")
    }

    /**
     * Falls back to 1, not 0, so a device with no saved version reports version 1.
     */
    fun getAppsScreenVersionFromSharedPref(deviceId: String): Int {
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        val version = sharedPrefs.getInt(
            SharedPrefKeysByDeviceId.APPS_SCREEN_VERSION.value,
            1
        )
        WatchFaceUtils.logWatchAppDebug(
            "[getAppsScreenVersionFromSharedPref] version: ",
            version,
            WALog,
            TAG
        )
        return version
    }

    /**
     * A null info writes nothing and keeps the previous settings. Otherwise the two fields go
     * through two separate editors, each applied on its own.
     */
    fun saveAppsScreenSettingsInfoToSharedPref(
        deviceId: String,
        appsScreenSettingsInfo: AppsScreenSettingsInfo?
    ) {
        WALog.i(
            TAG,
            "[saveAppsScreenSettingsInfoToSharedPref] appsScreenSettingsInfo, featuredApps:" +
                "${appsScreenSettingsInfo?.featuredApps}, viewTypes: ${appsScreenSettingsInfo?.viewType}"
        )
        appsScreenSettingsInfo?.let {
            saveFeaturedAppsSettingToSharedPref(deviceId, it.featuredApps)
            saveViewTypesSettingToSharedPref(deviceId, it.viewType)
        }
    }

    /**
     * Because both getters have defaults (true and 0), a device with nothing saved yields
     * AppsScreenSettingsInfo(true, 0), not null. Null comes back only when a read throws, for
     * example a ClassCastException when a key holds a value of another type; the exception is
     * logged and swallowed.
     */
    fun getAppsScreenSettingsInfoFromSharedPref(deviceId: String): AppsScreenSettingsInfo? {
        return try {
            val featuredAppsSetting =
                getFeaturedAppsSettingFromSharedPref(deviceId)
            val viewTypeSetting = getViewTypeSettingFromSharedPref(deviceId)
            AppsScreenSettingsInfo(featuredAppsSetting, viewTypeSetting)
        } catch (e: Exception) {
            LogHelper.logMessage("[getAppsScreenSettingsInfoFromSharedPref] exception: ", e.message, WALog, TAG)
            null
        }
    }

    fun saveFeaturedAppsSettingToSharedPref(deviceId: String, featuredAppsStatus: Boolean) {
        WALog.i(TAG, "[saveFeaturedAppsSettingToSharedPref] featuredApps setting saving to shared pref")
        val prefEdit = getSharedPrefByDeviceId(deviceId).edit()
        prefEdit.putBoolean(
            SharedPrefKeysByDeviceId.APPS_SCREEN_SETTINGS_FEATURED_APPS.value,
            featuredAppsStatus
        )
        prefEdit.apply()
    }

    /**
     * Defaults to true, unlike most flags in this class, so featured apps count as on until
     * explicitly saved as false.
     */
    fun getFeaturedAppsSettingFromSharedPref(deviceId: String): Boolean {
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        return sharedPrefs.getBoolean(
            SharedPrefKeysByDeviceId.APPS_SCREEN_SETTINGS_FEATURED_APPS.value,
            true
        )
    }

    fun saveViewTypesSettingToSharedPref(deviceId: String, viewType: Int) {
        WALog.i(TAG, "[saveViewTypesSettingToSharedPref] viewType setting saving to shared pref")
        val prefEdit = getSharedPrefByDeviceId(deviceId).edit()
        prefEdit.putInt(SharedPrefKeysByDeviceId.APPS_SCREEN_SETTINGS_VIEW_TYPES.value, viewType)
        prefEdit.apply()
    }

    /**
     * Defaults to 0 when no view type was saved.
     */
    fun getViewTypeSettingFromSharedPref(deviceId: String): Int {
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        return sharedPrefs.getInt(
            SharedPrefKeysByDeviceId.APPS_SCREEN_SETTINGS_VIEW_TYPES.value,
            0
        )
    }

    /**
     * Default folder color set store into SharedPref functions
     */
    fun setDefaultFolderColorSetSyncStatus(deviceId: String, status: Boolean) {
        // Logged through WALog.lli before the write; the flag is read back by
        // getDefaultFolderColorSetSyncStatus, which falls back to false.
        WALog.lli(TAG, "[setDefaultFolderColorSetSyncStatus] status -> $status")
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(SharedPrefKeysByDeviceId.DEFAULT_FOLDER_COLOR_SET_SYNC_STATUS.value, status)
        }
    }

    fun getDefaultFolderColorSetSyncStatus(deviceId: String): Boolean {
        return getSharedPrefByDeviceId(deviceId).getBoolean(
            SharedPrefKeysByDeviceId.DEFAULT_FOLDER_COLOR_SET_SYNC_STATUS.value,
            false
        )
    }

    /**
     * Icon sync status store into SharedPref functions
     */
    fun setIconSyncStatus(deviceId: String, status: Boolean) {
        // Icon sync flag for this device; getIconSyncStatus returns false until it is set.
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(SharedPrefKeysByDeviceId.ICON_SYNC_STATUS.value, status)
        }
    }

    fun getIconSyncStatus(deviceId: String): Boolean {
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        return sharedPrefs.getBoolean(
            SharedPrefKeysByDeviceId.ICON_SYNC_STATUS.value,
            false
        )
    }



    /**
     *  SharedPref store functions for WatchFaces
     */
    fun setWatchfaceListSyncStatus(deviceId: String, status: Boolean) {
        // Watch-face list sync flag for this device; getWatchfaceListSyncStatus returns false
        // until it is set.
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(SharedPrefKeysByDeviceId.WATCHFACE_LIST_SYNC_STATUS.value, status)
        }
    }

    fun getWatchfaceListSyncStatus(deviceId: String): Boolean {
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        return sharedPrefs.getBoolean(
            SharedPrefKeysByDeviceId.WATCHFACE_LIST_SYNC_STATUS.value,
            false
        )
    }


    /**
     * SharedPref functions for Quick Response
     */
    fun setQuickResponseSyncStatus(deviceId: String, status: Boolean) {
        // Quick-response sync flag, separate from the individual quick-response settings read by
        // getQuickResponseSettings.
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(SharedPrefKeysByDeviceId.QUICK_RESPONSE_SYNC_STATUS.value, status)
        }
    }

    fun getQuickResponseSyncStatus(deviceId: String): Boolean {
        val sharedPrefs = getSharedPrefByDeviceId(deviceId)
        return sharedPrefs.getBoolean(
            SharedPrefKeysByDeviceId.QUICK_RESPONSE_SYNC_STATUS.value,
            false
        )
    }

    /**
     * With the default argument, calling with only deviceId stores false.
     */
    fun setSuggestedReplySupportStatus(deviceId: String, isSuggestedReplySupported: Boolean = false) {
        QRLog.i(TAG, "[setSuggestedReplySupportStatus] isSuggestedReplySupported: $isSuggestedReplySupported, deviceId: $deviceId")
        val sharePref = getSharedPrefByDeviceId(deviceId)
        sharePref.edit {
            putBoolean(
                SharedPrefKeysByDeviceId.QUICK_RESPONSE_SUGGESTED_REPLY_SUPPORT_STATUS.value,
                isSuggestedReplySupported
            )
        }
    }

    /**
     * Reads the same key that getQuickResponseSettings returns as suggestedReplySupportStatus;
     * both fall back to false.
     */
    fun getSuggestedReplySupportStatus(deviceId: String): Boolean {
        val isSuggestedReplySupported = getSharedPrefByDeviceId(deviceId).getBoolean(
            SharedPrefKeysByDeviceId.QUICK_RESPONSE_SUGGESTED_REPLY_SUPPORT_STATUS.value,
            false
        )
        QRLog.i(TAG, "[getSuggestedReplySupportStatus] isSuggestedReplySupported: $isSuggestedReplySupported, deviceId: $deviceId")
        return isSuggestedReplySupported
    }

    /**
     * The defaulted status comes before the required deviceId, so a caller relying on the default
     * must pass deviceId by name.
     */
    fun setEmojiResponseStatusToSharedPref(
        emojiResponseStatus: Boolean = false,
        deviceId: String
    ) {
        QRLog.i(TAG, "[setEmojiResponseStatusToSharedPref] status[$emojiResponseStatus]")
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(
                SharedPrefKeysByDeviceId.QUICK_RESPONSE_EMOJI_RESPONSE.value,
                emojiResponseStatus
            )
        }
    }

    /**
     * Reads the support flag written by setEmojiResponseSupportStatusToSharedPref. The user's
     * emoji-response setting is a different key, written by setEmojiResponseStatusToSharedPref and
     * read in getQuickResponseSettings.
     */
    fun getEmojiResponseSupportStatus(deviceId: String): Boolean {
        val isEmojiResponseSupported = getSharedPrefByDeviceId(deviceId).getBoolean(
            SharedPrefKeysByDeviceId.SUPPORT_QUICK_RESPONSE_EMOJI_RESPONSE_STATUS.value,
            false
        )

        QRLog.i(TAG, "[getEmojiResponseSupportStatus] isEmojiResponseSupported: $isEmojiResponseSupported, deviceId: $deviceId")
        return isEmojiResponseSupported
    }

    /**
     * Stores whether the device supports emoji responses; calling with only deviceId stores false.
     */
    fun setEmojiResponseSupportStatusToSharedPref(
        deviceId: String,
        isEmojiResponseSupported: Boolean = false
    ) {
        QRLog.i(TAG, "[setEmojiResponseSupportStatusToSharedPref] isEmojiResponseSupported: $isEmojiResponseSupported, deviceId: $deviceId")
        val sharedPrefByDeviceId = getSharedPrefByDeviceId(deviceId)
        sharedPrefByDeviceId.edit {
            putBoolean(
                SharedPrefKeysByDeviceId.SUPPORT_QUICK_RESPONSE_EMOJI_RESPONSE_STATUS.value,
                isEmojiResponseSupported
            )
        }
    }

    /**
     * Unlike its siblings, the status has no default, so callers must always pass it.
     */
    fun setMessageSuggestionStatusToSharedPref(
        messageSuggestionStatus: Boolean,
        deviceId: String
    ) {
        QRLog.i(TAG, "[setMessageSuggestionStatusToSharedPref] status[$messageSuggestionStatus]")
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(
                SharedPrefKeysByDeviceId.QUICK_RESPONSE_MESSAGE_SUGGESTION.value,
                messageSuggestionStatus
            )
        }
        WALog.i(TAG, "[setMessageSuggestionStatusToSharedPref] to sharedPref")
    }

    /**
     * As with the emoji setter, deviceId follows a defaulted parameter and must be named if the
     * default is used.
     */
    fun setCustomResponseStatusToSharedPref(
        customResponseStatus: Boolean = false,
        deviceId: String
    ) {
        QRLog.i(TAG, "[setCustomResponseStatusToSharedPref] status[$customResponseStatus]")
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        sharedPref.edit {
            putBoolean(
                SharedPrefKeysByDeviceId.QUICK_RESPONSE_CUSTOM_RESPONSE.value,
                customResponseStatus
            )
        }
    }

    /**
     * Each setting falls back independently: emoji, message suggestions and custom response
     * default to true, and suggested-reply support defaults to false. A device with nothing saved
     * yields QuickResponseSettings(true, true, false, true). The emoji value is the user setting
     * key, not the support flag.
     */
    fun getQuickResponseSettings(deviceId: String): QuickResponseSettings {
        QRLog.i(TAG, "[getQuickResponseSettings]")
        val sharedPref = getSharedPrefByDeviceId(deviceId)
        val emojiResponse = sharedPref.getBoolean(
            SharedPrefKeysByDeviceId.QUICK_RESPONSE_EMOJI_RESPONSE.value,
            true
        )
        val messageSuggestions = sharedPref.getBoolean(
            SharedPrefKeysByDeviceId.QUICK_RESPONSE_MESSAGE_SUGGESTION.value,
            true
        )
        val suggestedReplySupportStatus = sharedPref.getBoolean(
            SharedPrefKeysByDeviceId.QUICK_RESPONSE_SUGGESTED_REPLY_SUPPORT_STATUS.value,
            false
        )
        val customResponse = sharedPref.getBoolean(
            SharedPrefKeysByDeviceId.QUICK_RESPONSE_CUSTOM_RESPONSE.value,
            true
        )

        QRLog.i(
            TAG,
            "[getQuickResponseSettings] from sharedPref emojiResponse: [$emojiResponse]," +
                " messageSuggestions: [$messageSuggestions], suggestedReplySupportStatus: " +
                "$suggestedReplySupportStatus, customResponse:[$customResponse]"
        )
        // Arguments are positional, so this order must match the QuickResponseSettings
        // constructor; swapping two Booleans would still compile.
        return QuickResponseSettings(
            emojiResponse,
            messageSuggestions,
            suggestedReplySupportStatus,
            customResponse
        )
    }

    /**
     * Clears only the keys listed in SharedPrefKeysByDeviceId from this device's settings file.
     * The packages file and the global last-connected ids are left untouched, and other keys in
     * the file would survive.
     */
    fun resetAllKeys(deviceId: String) {
        val sharePref = getSharedPrefByDeviceId(deviceId)
        // The first apply is Kotlin's scope function, which queues the removals on one editor and
        // returns it. The trailing .apply() is the Editor method that writes them all in a single
        // step.
        sharePref.edit().apply {
            SharedPrefKeysByDeviceId.values().forEach { key ->
                remove(key.value)
                WALog.d(TAG, "[resetAllKeys] reset ${key.value}")
            }
        }.apply()
    }
}
