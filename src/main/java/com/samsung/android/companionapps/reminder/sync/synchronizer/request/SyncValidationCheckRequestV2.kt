/*
 * Answers the watch's V2 validation-check request by deciding whether the watch must resync
 * everything and by reporting version information. processRequestedData parses the request and
 * records the watch app version and watch sync version in SyncPreference. It then compares the
 * watch's lastSyncTime with the phone's first sync time. The reply reuses
 * SyncValidationCheckRequestModel, filled with that decision, the repository's data source
 * versions, this app's own version code and name from PackageManager, and a spec version read from
 * resources.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.preference.SyncPreference
import com.samsung.android.companionapps.reminder.sync.synchronizer.contract.SyncValidationCheckRequestModel
import com.samsung.android.companionapps.reminder.utils.Logger

class SyncValidationCheckRequestV2(
    name: String,
    val context: Context,
    companionRepository: CompanionRepository,
    reminderRepository: ReminderRepository?
) : AbstractRequestV2(name, companionRepository, reminderRepository) {

    companion object {
        const val TAG = "SyncValidationCheckRequestV2"
        /**
         * Tolerance added to the watch's lastSyncTime before comparing it with the phone's first
         * sync time, so a first sync time up to 1000 later still does not count as cleared.
         */
        const val DATA_CLEAR_COMPENSATOR = 1000
    }

    /**
     * Returns -1 when the package is not found and 0 if getPackageInfo yields null.
     * longVersionCode is narrowed to Int with toInt.
     */
    private fun getVersionCode(pm: PackageManager, packageName: String): Int {
        var versionCode = 0
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)?.run {
                versionCode = this.longVersionCode.toInt()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, "pm.getVersionCode: $e")
            return -1
        }

        return versionCode
    }

    /**
     * Unlike getVersionCode, a missing package and a null versionName both give an empty string.
     */
    private fun getVersionName(pm: PackageManager, packageName: String): String {
        var versionName = ""
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)?.run {
                versionName = this.versionName ?: ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, "pm.getVersionName: $e")
        }

        return versionName
    }

    private fun needFullSyncByVersionChange(nodeId: String, watchAppVersion: Int): Boolean {
        val needFullSync = false
        Logger.i(TAG, "version info watchAppVersion : $watchAppVersion")
        if (watchAppVersion < 0) {
            return false
        }

        val prevVersion = SyncPreference.getWatchAppVersion(nodeId)
        if (prevVersion < 0) {
            Logger.i(TAG, "prev version info empty")
        }

        return needFullSync
    }

    override fun processRequestedData(nodeId: String, data: String): RequestedResult? {
        Logger.i(TAG, "processRequestedData")
        val requestedModel = Gson().fromJson(data, SyncValidationCheckRequestModel::class.java)
        requestedModel ?: run {
            Logger.e(TAG, "json parsing error")
            return null
        }

        val watchVersion = requestedModel.watchAppVersion
        val watchSync = requestedModel.watchSyncVersion
        val receivedLastSyncTime = requestedModel.lastSyncTime
        Logger.i(TAG, "watch: $watchVersion($watchSync), lastSyncTime: $receivedLastSyncTime")

        // Missing versions are stored as -1. These writes happen before any validation decision,
        // so they take place whether or not a full sync follows.
        SyncPreference.setWatchAppVersion(nodeId, requestedModel.watchAppVersion ?: -1)
        SyncPreference.lastWatchSyncVersion = requestedModel.watchSyncVersion ?: -1

        var lastSyncTime: Long = 0
        var needFullSync = false
        var isExceedClearTime = false

        val firstSyncTime = SyncPreference.phoneFirstSyncTime
        // A lastSyncTime of 0 never counts as cleared. Otherwise, a cleared-data full sync is
        // flagged when no first sync time is recorded (0) or when it is more than 1000 past the
        // watch's time. For example, with a watch time of 5000, a first sync of 6001 triggers it
        // and 6000 does not.
        if (receivedLastSyncTime != 0L && (firstSyncTime == 0L || firstSyncTime > receivedLastSyncTime + DATA_CLEAR_COMPENSATOR) ) {
            Logger.w(TAG, "data cleared: C.firstSync: $firstSyncTime, requestFromWatch.lastSync: ${requestedModel.lastSyncTime}")
            needFullSync = true
            isExceedClearTime = true
        } else {
            if (needFullSyncByVersionChange(nodeId, requestedModel.watchAppVersion ?: -1)) {
                //if watch version changed, do full sync.
                needFullSync = true
                Logger.w(TAG, "watch app changed: ${requestedModel.watchAppVersion}($nodeId)")
            } else {
                // On the incremental path, the watch's own lastSyncTime is echoed back as the
                // resume point.
                lastSyncTime = requestedModel.lastSyncTime
            }
        }

        // Makes every full-sync answer carry a time of 0, whichever branch set the flag.
        if (needFullSync) {
            lastSyncTime = 0L
        }

        // The repository-derived values are null when no ReminderRepository was given. Package
        // info is looked up for this app's own package name, once for the code and once for the
        // name.
        val responseModel = SyncValidationCheckRequestModel(
            isExceedClearTime, needFullSync, lastSyncTime,
            reminderRepository?.dataSourceVersion, getVersionCode(context.packageManager, context.packageName),
            getVersionName(context.packageManager, context.packageName), null,
            reminderRepository?.dataSourceSpecVersion,
            context.resources.getInteger(R.integer.reminder_wear_spec_version),
            8
        )

        val phoneAppVersion= responseModel.phoneAppVersion
        val phoneSpecVersion = responseModel.phoneSpecVersion
        val companionAppVersionName = responseModel.companionAppVersionName
        val companionAppVersion = responseModel.companionAppVersion
        val companionSpecVersion = responseModel.companionSpecVersion
        val companionSyncVersion = responseModel.companionSyncVersion
        // The values are read back from the built model, so the log shows exactly what is
        // serialized below.
        Logger.i(TAG, "phone: $phoneAppVersion($phoneSpecVersion), companion: ${context.packageName} ${companionAppVersionName}/${companionAppVersion}" +
                "(spec:$companionSpecVersion/sync:$companionSyncVersion)")

        return RequestedResult(name, Gson().toJson(responseModel), false, false)
    }
}
