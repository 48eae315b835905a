/*
 * Stores per-device resource sync state in preferences: the cloud resource version, whether
 * resources were downloaded for a watch firmware version, and the firmware version last used for a
 * sync. Each key has the device id appended, so paired devices do not overwrite each other.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

object ResourceSharedPrefHelper {
    private const val PREF_CLOUD_RESOURCE_VERSION = "pref_cloud_resource_version"
    private const val KEY_CLOUD_RESOURCE_VERSION = "key_cloud_resource_version"

    fun setCloudResourceVersion(context: Context, deviceID: String, cloudResourceVersion: Int) {
        WatchFaceSharedUtil.setPreference(
            context, PREF_CLOUD_RESOURCE_VERSION, KEY_CLOUD_RESOURCE_VERSION + deviceID, cloudResourceVersion
        )
    }

    /**
     * A missing key and a null result both read as -1.
     */
    fun getCloudResourceVersion(context: Context, deviceId: String): Int {
        return (WatchFaceSharedUtil.getSharedPref(
            context, PREF_CLOUD_RESOURCE_VERSION, KEY_CLOUD_RESOURCE_VERSION + deviceId, -1
        ) ?: -1) as Int
    }

    private const val PREF_RESOURCE_DOWNLOAD_RESULT = "pref_download_result"
    private const val KEY_RESOURCE_DOWNLOAD_RESULT = "key_download_result_for_"

    /**
     * For device "abc" and firmware "F" the key is "key_download_result_for_abc_F". An empty
     * device id gives "key_download_result_for_F", which callers using the default argument share.
     */
    private fun downloadResultKey(deviceId: String, watchFWVersion: String) =
        if (deviceId.isNotEmpty()) {
            "$KEY_RESOURCE_DOWNLOAD_RESULT" + "$deviceId" +"_$watchFWVersion"
        } else {
            KEY_RESOURCE_DOWNLOAD_RESULT +  watchFWVersion
        }

    /**
     * Only the stored string "true" counts as downloaded; any other value or a missing key gives
     * false.
     */
    fun isResourceDownloaded(context: Context, deviceId : String = "", watchFWVersion: String): Boolean {
        return WatchFacePreference.getSharedPref(context, PREF_RESOURCE_DOWNLOAD_RESULT, downloadResultKey(deviceId, watchFWVersion))?.let {
            it == "true"
        } ?: false
    }

    /**
     * The value is stored as given, so callers must write "true" for isResourceDownloaded to
     * report success.
     */
    fun setResourceDownloadResult(context: Context, deviceId: String = "", watchFWVersion: String, value: String) {
        WFLog.w(getTAG(this), "setResourceDownloadResult()::$watchFWVersion, $value")
        WatchFacePreference.setSharedPref(context, PREF_RESOURCE_DOWNLOAD_RESULT, downloadResultKey(deviceId, watchFWVersion), value)
    }

    private const val WATCHFACE_RESOURCE_SYNC_WATCH_FW_VERSION_DATA = "preference_setting.resource_sync_watch_fw_version_data"

    fun setResourceSyncWatchFWVersion(context: Context, deviceId: String, watchFWVersion: String) {
        WFLog.w(getTAG(this), "setResourceSyncWatchFWVersion()::$watchFWVersion, $deviceId")
        WatchFacePreference.setSharedPref(context, "preference_watch_fw_version", WATCHFACE_RESOURCE_SYNC_WATCH_FW_VERSION_DATA + deviceId, watchFWVersion)
    }

    /**
     * Reads the same file and key that setResourceSyncWatchFWVersion writes.
     */
    fun getResourceSyncWatchFWVersion(context: Context, deviceId: String): String? {
        return WatchFacePreference.getSharedPref(context, "preference_watch_fw_version", WATCHFACE_RESOURCE_SYNC_WATCH_FW_VERSION_DATA + deviceId)
    }
}
