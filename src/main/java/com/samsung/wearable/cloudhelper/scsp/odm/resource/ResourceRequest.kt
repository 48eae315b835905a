/*
 * Lists and downloads the resources for one content key as a Request. execute asks a new
 * ResourceManager for the list, gives the event listener a separate copy, applies the added
 * filters, logs what remains, downloads each file marked shouldDownload into folderPath and posts
 * the pruned ResourceInfo to the callback on the main looper. Any exception, including a rejected
 * file name, stops the run and is posted as onError: server errors carry rcode and rmsg, and
 * others carry -1 with a stack trace. The static notify helpers deliver those outcomes without the
 * looper.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.samsung.scsp.framework.core.ScspException
import com.samsung.wearable.cloudhelper.basic.Request
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.FilterManager
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter

class ResourceRequest(private val contentKey: String, private val folderPath: String,
                      ) : Request() {
    companion object {
        val TAG = "CloudHelper_${ResourceRequest::class.simpleName}"

        /** Hands a finished request's resource info to its callback (run on the main looper). */
        @JvmStatic
        fun notifyComplete(request: ResourceRequest, resourceInfo: ResourceInfo?) {
            resourceInfo?.let { request.callback?.onComplete(it) }
        }

        /** Reports the server's code and message of a failed request. */
        @JvmStatic
        fun notifyScspError(request: ResourceRequest, e: ScspException?) {
            e?.let { request.callback?.onError(it.rcode, it.rmsg) }
        }

        /** Reports any other failure as -1 with its stack trace. */
        @JvmStatic
        fun notifyException(request: ResourceRequest, e: Exception?) {
            e?.let { request.callback?.onError(-1, it.stackTraceToString()) }
        }
    }

    interface Callback {
        fun onComplete(resourceInfo: ResourceInfo)
        fun onError(code: Int, msg: String)
    }

    interface ResourceEventListener {
        fun onReadyResourceFileList(resources: List<ResourceFile>) {}
    }

    /**
     * Filters accumulate across addFilter calls and are applied in execute after the listener sees
     * the list and before any download.
     */
    private val filterManager: FilterManager = FilterManager()
    private var etag = ""
    private var callback: Callback? = null
    private var resourceEventListener: ResourceEventListener? = null
    private var targetDevice: TargetDevice? = null

    fun addFilter(filter: ResourceFilter): ResourceRequest {
        filterManager.add(filter)
        return this
    }


    private fun download(resourceManager: ResourceManager, resourceInfo: ResourceInfo) {
        // Collects the files that downloaded successfully, then replaces the resource list, so
        // skipped or failed files are not in the result.
        var list = mutableListOf<ResourceFile>()
        resourceInfo.resources.forEach {
            if (!it.shouldDownload) {
                Log.i(TAG, "download disabled : ${it.name}, size=${it.size}")
                return@forEach
            }
            Log.i(TAG, "download start : ${it.name}")
            updateFilePath(it)
            // A false result only drops this file; an exception here aborts the loop, so files
            // already downloaded are never reported.
            val isDownload = resourceManager.requestDownload(it.downloadApi, it.filePath)
            if (isDownload) list.add(it)
            Log.i(TAG, "download complete result : $isDownload")
        }
        resourceInfo.resources = list
    }

    private fun printDownloadInfo(resourceInfo: ResourceInfo) {
        Log.i(TAG, "printDownloadInfo()")
        resourceInfo.resources.forEach {
            Log.i(TAG, "name : ${it.name}.${it.extension}, size : ${it.size}")
        }
    }

    /**
     * folderPath is joined with no separator: folderPath "/data/res/" with name "a" and extension
     * "bin" gives "/data/res/a.bin", while "/data/res" would give "/data/resa.bin".
     */
    private fun updateFilePath(resource: ResourceFile) {
        if (resource.filePath == null) {
            resource.filePath = "$folderPath${resourceFileName(resource)}"
        }
    }

    private fun resourceFileName(resource: ResourceFile): String {
        val fileName = "${resource.name}.${resource.extension}"
        // Rejects "." and ".." (an empty name and extension give ".") and any slash or backslash,
        // so the name stays one entry under folderPath; the resulting IllegalArgumentException
        // ends execute as error -1.
        require(fileName != "." && fileName != ".." && fileName.none { it == '/' || it == '\\' }) {
            "Invalid resource file name : $fileName"
        }
        return fileName
    }

    override fun execute() {
        try {
            val resourceManager = ResourceManager()

            // Request resource server
            val resourceInfo = resourceManager.requestResourceInfo(contentKey, etag, targetDevice)
            Log.d(TAG, "contentKey : $contentKey, etag : $etag")
            // The copy holds fresh ResourceFile objects, so the listener's list is unaffected by
            // the filtering, path updates and list replacement that follow.
            resourceEventListener?.onReadyResourceFileList(resourceInfo.copy().resources)
            // Apply Filter
            filterManager.apply(resourceInfo)

            printDownloadInfo(resourceInfo)

            // For Downloads (ScspResource.download())
            download(resourceManager, resourceInfo)

            // Callbacks from execute run on the main thread, whatever thread execute itself runs
            // on.
            Handler(Looper.getMainLooper()).post { callback?.onComplete(resourceInfo) }
        } catch (e: ScspException) {
            Log.e(TAG, e.stackTraceToString())

            Handler(Looper.getMainLooper()).post { callback?.onError(e.rcode, e.rmsg) }
        } catch (e: Exception) {
            Log.e(TAG, e.stackTraceToString())

            Handler(Looper.getMainLooper()).post { callback?.onError(-1, e.stackTraceToString()) }
        }
    }

    fun setCallback(callback: Callback): ResourceRequest {
        this.callback = callback
        return this
    }

    fun setEtag(etag: String) {
        this.etag = etag
    }

    fun setResourceEventListener(listener: ResourceEventListener) {
        this.resourceEventListener = listener
    }

    fun setTargetDevice(targetDevice: TargetDevice): ResourceRequest {
        this.targetDevice = targetDevice
        return this
    }
}
