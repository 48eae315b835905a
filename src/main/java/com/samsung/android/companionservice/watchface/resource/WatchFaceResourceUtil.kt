/*
 * Decides whether a watch face's resources need fetching by comparing a latest version with the
 * version that is usable on this device. A stored version for the package, class and device counts
 * only if its resource folder exists on disk; otherwise it is treated as 0. Both the update check
 * and haveResource rely on that rule.
 */
package com.samsung.android.companionservice.watchface.resource

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil

object WatchFaceResourceUtil {

    fun checkRequestWatchFaceResource(
        context: Context,
        packageName: String,
        className: String,
        deviceId: String,
        latestResourceVersion: Int
    ): Boolean {
        val needUpdating: Boolean
        val resourceVersion = getResourceVersion(context, deviceId, packageName, className)
        WFLog.w(
            TAG, "[OOBE]_",
            "checkRequestWatchfaceResource : className : " + className + "| latestVersion : " +
                    latestResourceVersion + "| curVersion : " + resourceVersion
        )
        // Example: latest 3 against usable 3 gives false, and latest 4 gives true. With a stored 2
        // but no folder, the usable version is 0, so any latest version above 0 gives true.
        if (latestResourceVersion <= resourceVersion) {
            WFLog.d(TAG, "[OOBE]_", "checkRequestWatchfaceResource : No Updating ")
            needUpdating = false
        } else {
            needUpdating = true
        }
        return needUpdating
    }

    fun getResourceVersion(
        context: Context,
        deviceId: String,
        packageName: String,
        className: String
    ): Int {
        var resourceVersion = WatchFaceDataMap.getWatchFaceVersion(packageName, className, deviceId)
        // A stored version only counts if its resource folder is actually present
        if (!WatchFaceFolderUtil.isPackageResourceFolderExisted(context, packageName, className, resourceVersion.toString())) {
            resourceVersion = 0
        }
        return resourceVersion
    }

    fun haveResource(
        context: Context,
        deviceId: String,
        packageName: String,
        className: String
    ): Boolean {
        // Resources exist only for a positive usable version, so a stored version of 0 never
        // counts, even when a folder for it exists.
        return getResourceVersion(context, deviceId, packageName, className) > 0
    }
}
