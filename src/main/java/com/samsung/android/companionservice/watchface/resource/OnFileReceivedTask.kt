/*
 * Handles a resource archive that has finished arriving over a channel. It looks up the preload
 * package for the class, decompresses the file with the cached resource version, and records the
 * outcome in the shared watch face data. On success the update is registered with the messenger,
 * and the transfer status listener is told when the class is the one being edited. Whatever the
 * outcome, run deletes the received file and then closes the channel.
 */
package com.samsung.android.companionservice.watchface.resource

import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceCompressUtil
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import kotlinx.coroutines.CoroutineScope

class OnFileReceivedTask(
    private val className: String,
    private val path: String,
    private val deviceId: String,
    private val messenger: WatchFaceResourceMessenger,
    private val channel: ChannelClient.Channel,

    ) {

    fun run(scope: CoroutineScope) {
        WFLog.w(scope.TAG, "[CUS]_", "onFileReceived :: $className  $path")
        // An empty package name means every processing step is skipped, and execution goes
        // straight to file deletion and channel close.
        val packageName = WatchFaceDataMap.getPreloadPackageName(className, deviceId)
        if (packageName.isNotEmpty()) {
            // The cached version is looked up by class name alone, and its string form is passed
            // to the decompressor together with the package and class.
            val resourceVersion = WatchFaceTransportingCache.getResourceVersion(className)
            WFLog.w(
                scope.TAG, "[CUS]_",
                "onFileReceived :: $className  , version : $resourceVersion"
            )
            val result = WatchFaceCompressUtil.decompressResourceZipFile(
                messenger.context, deviceId, path, packageName, className, resourceVersion.toString()
            )
            if (result) {
                messenger.addResourceUpdate(packageName, className, resourceVersion)
                // A positive version is stored for this device. A version of zero or less is not
                // stored, and the shared isCheckResourceReceived flag is set instead.
                if (resourceVersion > 0) {
                    WatchFaceDataMap.setWatchFaceVersion(
                        packageName,
                        className,
                        resourceVersion,
                        deviceId
                    )
                } else {

                    WatchFaceTransportingCache.isCheckResourceReceived = true
                }

                val currentEditWatchFaceData =
                    WatchFaceDataMap.getCurrentEditWatchFace(deviceId)
                if (currentEditWatchFaceData == null) {
                    WFLog.e(scope.TAG, "onFileReceived :: error currentWf null")
                } else {
                    val currentClassName = currentEditWatchFaceData.className
                    WFLog.d(
                        scope.TAG,
                        "[CUS]_",
                        "onFileReceived ::  current edit watchFace is  $currentClassName"
                    )
                    // Class names are compared ignoring case, so "ClockA" and "clocka" count as
                    // the same watch face.
                    if (className.equals(currentClassName, true)) {
                        WFLog.d(
                            scope.TAG,
                            "[CUS]_",
                            "onFileReceived :: listener to mIWatchFaceEventListener"
                        )
                        messenger.transferStatusListener.onResourceFileReceived(
                            packageName,
                            className
                        )
                    }
                }
            } else {
                // Storing 0 after a failed decompress makes
                // WatchFaceResourceUtil.getResourceVersion return 0. As a result,
                // checkRequestWatchFaceResource reports that an update is needed for any latest
                // version above 0.
                WatchFaceDataMap.setWatchFaceVersion(packageName, className, 0, deviceId)
                WFLog.e(scope.TAG, "onFileReceived :: error during decompress resource data")
            }

        } else {
            WFLog.e(scope.TAG, "onFileReceived :: error packageName null")
        }
        // Deletion runs on every path, including an empty package name or a failed decompress. Its
        // boolean result is only logged.
        WFLog.e(scope.TAG, "onFileReceived :: Delete File after Run " + SharedFileUtils.deleteFile(path))

        messenger.closeChannelClient(channel)
    }
}
