/*
 * Starts a cloud resource download for a device and limits it to the single resource chosen by
 * AvailableResourceListenerGetter. The listener's callback stores the chosen name in
 * targetResourceName, and the filter accepts only a resource with that name, so the two share that
 * field across the request. Success or failure of the download reaches the caller through the
 * supplied ResourceRequest.Callback.
 */
package com.samsung.android.companionservice.watchface.resource.oobe.cloud.worker

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder
import com.samsung.wearable.cloudhelper.CloudHelper
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter
import java.io.File

class CloudResourceRequester {
    companion object {
        private const val TAG = "CloudResourceRequester"
        private const val EXCEPTION_FAILED = -1
    }

    /**
     * Written by the availability listener and read by the filter. While it is null, no resource
     * with a non-null name passes the filter.
     */
    private var targetResourceName: String? = null

    fun request(context: Context,
                deviceId: String,
                testMode: Boolean,
                deltaResourceAvailable: Boolean,
                callback: ResourceRequest.Callback) : Boolean {
        // Downloads are rooted in the app's internal files directory, and the path keeps a
        // trailing separator.
        val rootPath: String = context.filesDir.toString() + File.separator
        val absoluteRootPath = File(rootPath).absolutePath + File.separator
        WFLog.i(TAG, "request - cloud path : $absoluteRootPath")
        try {
            // The content key depends on testMode. A null key ends the request with onError(-1)
            // and a false return.
            val contentKey: String? = CloudResourceContentKeyUtil.get(testMode)
            if (contentKey != null) {
                val request = ResourceRequest(contentKey, absoluteRootPath)
                request.setResourceEventListener(
                    AvailableResourceListenerGetter().get(context,
                        deviceId,
                        deltaResourceAvailable,
                        object :
                            AvailableResourceListenerGetter.OnAvailableResourceListener {
                            override fun onAvailableResource(resourceName: String?) {
                                WFLog.i(TAG, "onAvailableResource - $resourceName")
                                if (resourceName == null) {
                                    // A null name goes to onError but leaves targetResourceName
                                    // unchanged.
                                    callback.onError(EXCEPTION_FAILED, "resourceName is empty")
                                } else {
                                    targetResourceName = resourceName
                                    WatchFaceDataManager.setHistoryDump("watchface_history_pref",
                                        "cloud_resource_download_file", targetResourceName)

                                }
                            }
                        })
                )
                request.addFilter(object : ResourceFilter {
                    override fun describe(resource: ResourceFile): Boolean {
                        val description = (resource.name == targetResourceName)
                        WFLog.i(TAG, "describe ${resource.name} available $description")

                        // Marks the device's download result as "false" whenever the target
                        // resource is accepted.
                        if (description) {
                            WatchFaceResourceFolder.setResourceDownloadResult(context, deviceId, "false")
                        }
                        return description
                    }
                })
                // The callback must be set before executeRequest so that it receives the download
                // outcome.
                request.setCallback(callback)
                CloudHelper.executeRequest(request)
                // True only means the request was handed to CloudHelper, not that the download
                // finished.
                return true
            } else {
                callback.onError(EXCEPTION_FAILED, "empty resource request")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError(EXCEPTION_FAILED, e.localizedMessage)
        }
        return false
    }
}
