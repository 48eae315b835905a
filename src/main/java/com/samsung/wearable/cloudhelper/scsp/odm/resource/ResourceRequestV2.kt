/*
 * Lists and downloads the resources for a content key and etag that are fixed at construction,
 * reporting everything through a single ResourceEventListener instead of a callback. execute
 * fetches the list, announces it, downloads each file still marked shouldDownload into folderPath
 * with start and complete events per file, then reports the pruned ResourceInfo. No filters are
 * applied, and every event, errors included, is delivered directly on the thread running execute.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import android.util.Log
import com.samsung.scsp.framework.core.ScspException
import com.samsung.wearable.cloudhelper.basic.Request

class ResourceRequestV2(private val contentKey: String, private val eTag: String, private val folderPath: String,
                      ) : Request() {
    companion object {
        val TAG = "CloudHelper_${ResourceRequestV2::class.simpleName}"
    }

    interface ResourceEventListener {
        fun onResourceDownloadReady(resourceFiles: List<ResourceFile>) {}
        fun onResourceDownloadComplete(resourceInfo: ResourceInfo) {}

        fun onResourceFileDownloadStart(resourceFile: ResourceFile) {}
        fun onResourceFileDownloadComplete(resourceFile: ResourceFile) {}

        fun onResourceDownloadError(code: Int, msg: String) {}
    }

    private var resourceEventListener: ResourceEventListener? = null
    private var targetDevice: TargetDevice? = null

    private fun download(resourceManager: ResourceManager, resourceInfo: ResourceInfo) {
        var list = mutableListOf<ResourceFile>()
        resourceInfo.resources.forEach {
            if (!it.shouldDownload) {
                Log.i(TAG, "download disabled : ${it.name}, size=${it.size}")
                return@forEach
            }
            updateFilePath(it)
            // Start fires only for files actually attempted, after filePath is set, so listeners
            // can read the target path.
            resourceEventListener?.onResourceFileDownloadStart(it)
            Log.i(TAG, "download start ${it.name}, size=${it.size}")
            val isDownload = resourceManager.requestDownload(it.downloadApi, it.filePath)
            Log.i(TAG, "download end ${it.name}, size=${it.size}, result=$isDownload")
            if (isDownload) list.add(it)
            // Complete fires whether or not the download succeeded; success shows only in whether
            // the file survives in the final list.
            resourceEventListener?.onResourceFileDownloadComplete(it)
        }
        // From here on, files skipped by shouldDownload or failed to download are no longer in the
        // list.
        resourceInfo.resources = list
    }

    private fun updateFilePath(resource: ResourceFile) {
        if (resource.filePath == null) {
            resource.filePath = "$folderPath${resourceFileName(resource)}"
        }
    }

    /**
     * Same name rule as ResourceRequest: ".", ".." and any slash fail require, and the exception
     * ends execute with onResourceDownloadError carrying -1.
     */
    private fun resourceFileName(resource: ResourceFile): String {
        val fileName = "${resource.name}.${resource.extension}"
        require(fileName != "." && fileName != ".." && fileName.none { it == '/' || it == '\\' }) {
            "Invalid resource file name : $fileName"
        }
        return fileName
    }

    override fun execute() {
        try {
            val resourceManager = ResourceManager()

            // Request resource server
            val resourceInfo = resourceManager.requestResourceInfo(contentKey, eTag, targetDevice)
            Log.d(TAG, "contentKey=$contentKey, eTag=$eTag, status=${resourceInfo.status}")
            // Receives the live list before downloading; download later assigns a new list to
            // resources without altering this list object, though it sets filePath on its files.
            resourceEventListener?.onResourceDownloadReady(resourceInfo.resources)

            download(resourceManager, resourceInfo)

            resourceEventListener?.onResourceDownloadComplete(resourceInfo)
        } catch (e: ScspException) {
            Log.e(TAG, e.stackTraceToString())

            resourceEventListener?.onResourceDownloadError(e.rcode, e.rmsg)
        } catch (e: Exception) {
            Log.e(TAG, e.stackTraceToString())

            // Unlike the other request classes, non-server errors here carry e.toString() rather
            // than a stack trace.
            resourceEventListener?.onResourceDownloadError(-1, e.toString())
        }
    }

    fun setResourceEventListener(listener: ResourceEventListener) {
        this.resourceEventListener = listener
    }

    fun setTargetDevice(targetDevice: TargetDevice): ResourceRequestV2 {
        this.targetDevice = targetDevice
        return this
    }
}
