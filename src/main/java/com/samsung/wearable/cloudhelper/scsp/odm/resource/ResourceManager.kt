/*
 * Owns one ScspResource used for both listing and downloading: requestResourceInfo picks a general
 * or device-specific list call and wraps the result, requestDownload fetches one file, and close
 * releases the instance.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import android.util.Log
import com.samsung.scsp.odm.dos.resource.ScspResource

class ResourceManager {
    companion object {
        val TAG = "CloudHelper_ResourceManager"
    }

    private val resource = ScspResource()

    fun requestResourceInfo(
        contentKey: String,
        etag: String,
        targetDevice: TargetDevice?
    ): ResourceInfo {
        // A null targetDevice selects the plain list call; otherwise the device is converted for
        // listForTargetDevice.
        return if (targetDevice == null) {
            requestResourceInfo(contentKey, etag)
        } else {
            requestResourceInfoForTargetDevice(contentKey, etag, targetDevice)
        }
    }

    private fun requestResourceInfo(contentKey: String, eTag: String): ResourceInfo {
        Log.d(TAG, "requestResourceInfo()")
        val resourceInfo = resource.list(contentKey, eTag)
        return ResourceInfo(resourceInfo)
    }

    private fun requestResourceInfoForTargetDevice(
        contentKey: String, eTag: String, targetDevice: TargetDevice
    ): ResourceInfo {
        Log.d(TAG, "requestResourceInfoForTargetDevice()")
        val resourceInfo =
            resource.listForTargetDevice(contentKey, eTag, targetDevice.toResourceTargetRequester())
        return ResourceInfo(resourceInfo)
    }

    fun close() {
        resource.close()
    }

    /**
     * Passes the SDK's boolean straight through; the request classes keep a file in their result
     * only when it is true.
     */
    fun requestDownload(downloadApi: String?, filePath: String?): Boolean {
        return resource.download(downloadApi, filePath)
    }
}
