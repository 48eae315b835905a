/*
 * Picks which resource file name to request for a watch from the list of files the cloud reports
 * as ready. get builds a ResourceEventListener. Its onReadyResourceFileList reads a base name from
 * CloudResourceUtil and reads the cloud resource version and watch firmware version from
 * preferences. It then chooses a delta or full file name and hands it to the caller's
 * OnAvailableResourceListener. Each name is built from the base name plus the last three
 * characters of one or two firmware versions and a keyword. A delta name falls back to a full
 * name, which falls back to an older listed full file and then to the bare base name.
 */
package com.samsung.android.companionservice.watchface.resource.oobe.cloud.worker

import android.content.Context
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.resource.oobe.cloud.CloudResourceUtil
import com.samsung.android.companionservice.watchface.util.ResourceSharedPrefHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest

class AvailableResourceListenerGetter {

    companion object {
        private const val TAG = "AvailableResourceListenerGetter"

        private const val FULL_KEYWORD = "_FULL"
        private const val DELTA_KEYWORD = "_DELTA_"
        private const val VERSION_KEYWORD = "_VER"

        /**
         * Only the last three characters of a firmware version form its version group; takeLast
         * returns the whole string when it is shorter than three.
         */
        private const val FW_VERSION_LENGTH = 3
    }

    /**
     * Receives the chosen file name, or null when CloudResourceUtil has no base resource name.
     */
    interface OnAvailableResourceListener {
        fun onAvailableResource(resourceFileName: String?)
    }

    /**
     * Example: full "ABC3" and version "R860XXU1AWF1" give "ABC3_WF1_FULL".
     */
    private fun makeFullResourceFileNameWithVersion(full: String, version: String): String {
        return "${full}_${version.takeLast(FW_VERSION_LENGTH)}$FULL_KEYWORD"
    }

    private fun makeDeltaResourceFileNameWithVersion(
        full: String,
        curVersion: String,
        prevVersion: String?
    ): String? {
        // With no previously synced version there is no delta name, so getDeltaResourceFileName
        // ends up asking for a full file.
        if (prevVersion.isNullOrEmpty()) {
            return null
        }

        val cur = curVersion.takeLast(FW_VERSION_LENGTH)
        val prev = prevVersion.takeLast(FW_VERSION_LENGTH)

        // Example: "ABC3" with current "...WF1" and previous "...WE5" gives "ABC3_WF1_DELTA_WE5",
        // meaning from WE5 up to WF1.
        return "${full}_${cur}${DELTA_KEYWORD}${prev}"
    }

    /**
     * An exact match for the watch's version group wins; otherwise an older listed full file is
     * used. The result is never null, but it may be the bare fullResourceFileName, which need not
     * appear in resourceFiles.
     */
    fun getFullResourceFileName(fullResourceFileName: String, cloudResourceVersion: Int, resourceFiles: List<ResourceFile>, watchFWVersion: String) : String {
        var fullResourceFileNameWithVersion = makeFullResourceFileNameWithVersion(fullResourceFileName, watchFWVersion)
        var targetResourceFile = resourceFiles.find { it.name == fullResourceFileNameWithVersion }
        if (targetResourceFile == null) {
            // Candidates must have exactly the shape built by makeFullResourceFileNameWithVersion
            // for this name, with any 3-character FW version group.
            val fullResourcesAvailableForCurVer = resourceFiles.filter { it.name == makeFullResourceFileNameWithVersion(fullResourceFileName, it.name.removeSuffix(FULL_KEYWORD)) }
            // newest full resource version that is not newer than the watch FW version
            var latestResourceFullVer = fullResourcesAvailableForCurVer.map { it.name.replace(FULL_KEYWORD, "") }
                .map {
                    // Keeps just the version group of each candidate for comparison.
                    it.takeLast(FW_VERSION_LENGTH)
                }.filter {
                    // Example: for watch group "WF1" with "WE5" and "WG2" listed, "WG2" is dropped
                    // when greaterThan reports it newer, and maxByOrNull then takes the
                    // lexicographically largest group left, "WE5".
                    !CloudResourceUtil.run { it.greaterThan(watchFWVersion) }
                }.maxByOrNull { it }

            if (latestResourceFullVer != null) {
                latestResourceFullVer = makeFullResourceFileNameWithVersion(fullResourceFileName, latestResourceFullVer)
            }

            WFLog.d(TAG, "getFullResourceFileName candidateVersion >>> $latestResourceFullVer")
            // Looks the rebuilt name up again so that only a listed name is returned; a null
            // candidate matches nothing and leads to the bare base name.
            targetResourceFile = resourceFiles.find { resourceFile ->
                resourceFile.name == latestResourceFullVer
            }
            fullResourceFileNameWithVersion = targetResourceFile?.name ?: fullResourceFileName
        }

        return fullResourceFileNameWithVersion
    }

    fun getDeltaResourceFileName(
        context: Context,
        deviceId: String,
        fullResourceFileName: String,
        cloudResourceVersion: Int,
        resourceFiles: List<ResourceFile>,
        curWatchFWVersion: String,
    ) : String {
        // check synced fw resource version
        val prevResourceFWVersion: String? = ResourceSharedPrefHelper.getResourceSyncWatchFWVersion(context, deviceId)
        // record the previously synced watch FW version in the history dump
        WatchFaceDataManager.setHistoryDump("watchface_history_pref", "previous_binary_version_for_synced_resource", "$deviceId $prevResourceFWVersion")

        // The current version is the group passed in from get. The previous version comes from the
        // per-device shared preference read above.
        var deltaResourceFileNameWithVersion: String? = makeDeltaResourceFileNameWithVersion(fullResourceFileName, curWatchFWVersion, prevResourceFWVersion)
        // The delta name is used only if the cloud actually lists that file.
        val deltaResourceFile = resourceFiles.find { it.name == deltaResourceFileNameWithVersion } // check delta available
        // check available resource file list, if target is absent, get full
        if (deltaResourceFile == null) {
            deltaResourceFileNameWithVersion = null
        }

        // Without a usable delta file, this returns the same choice a full-only request would make
        // for the current version group.
        return deltaResourceFileNameWithVersion ?: getFullResourceFileName(
            fullResourceFileName,
            cloudResourceVersion,
            resourceFiles,
            watchFWVersion = curWatchFWVersion
        )
    }

    /**
     * deltaResourceAvailable alone decides whether a delta file is tried first. The listener is
     * called once for each onReadyResourceFileList call.
     */
    fun get(context: Context,
            deviceId: String,
            deltaResourceAvailable: Boolean,
            listener: OnAvailableResourceListener
    ): ResourceRequest.ResourceEventListener {
        return object : ResourceRequest.ResourceEventListener {
            override fun onReadyResourceFileList(resources: List<ResourceFile>) {
                // With no base name, the listener gets null and the method returns before any
                // preference is read.
                val fullResourceFileName = CloudResourceUtil.resourceFileName ?: run {
                    listener.onAvailableResource(null)
                    return
                }
                val cloudResourceVersion = ResourceSharedPrefHelper.getCloudResourceVersion(context, deviceId)
                // The version number is appended with no separator, so base "ABC" and version 3
                // give "ABC3".
                val fullResourceFileNameWithVersion =
                    "$fullResourceFileName$cloudResourceVersion"
                val curWatchFWVersion: String = WatchFacePreference.getWatchFWVersion(context, deviceId)
                // This three-character group is what gets passed on; the later takeLast calls
                // leave it unchanged.
                val curWatchFWVersionGroup = curWatchFWVersion.takeLast(FW_VERSION_LENGTH)

                LogHelper.logWithBoolean("onReadyResourceFileList cur : ", curWatchFWVersionGroup, " , delta : ", TAG, deltaResourceAvailable)
                var resourceFileName = if (deltaResourceAvailable) {
                    getDeltaResourceFileName(
                        context,
                        deviceId,
                        fullResourceFileNameWithVersion,
                        cloudResourceVersion,
                        resources,
                        curWatchFWVersionGroup
                    )
                } else {
                    getFullResourceFileName(
                        fullResourceFileNameWithVersion,
                        cloudResourceVersion,
                        resources,
                        watchFWVersion = curWatchFWVersionGroup
                    )
                }

                LogHelper.log("onReadyResourceFileList : ", resourceFileName, TAG)

                // When a model name exists, the listener gets a name even when no listed file matched.
                listener.onAvailableResource(resourceFileName)
            }
        }
    }
}
