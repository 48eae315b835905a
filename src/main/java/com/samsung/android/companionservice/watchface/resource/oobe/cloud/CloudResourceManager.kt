/*
 * Runs one device's cloud watch-face resource fetch. startDownload checks the received-version
 * flag and the shared state, then download sends the request on an IO coroutine. The request
 * callback passes the files to a decompressor, and its result becomes the final state.
 * currentCloudState, stopped and the version flag are volatile because callers, the coroutine and
 * callbacks all touch them. Every end goes to OnDownloadListener: onSucceed only when the
 * decompressor returns DONE, onFailed with the state code otherwise.
 */
package com.samsung.android.companionservice.watchface.resource.oobe.cloud

import android.content.Context
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.resource.oobe.cloud.worker.CloudResourceDecompressor
import com.samsung.android.companionservice.watchface.resource.oobe.cloud.worker.CloudResourceRequester
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manage the SCSP resource
 */
class CloudResourceManager(
    val context: Context,
    val deviceId: String,
    private var deltaResourceAvailable: Boolean,
    val listener: OnDownloadListener
    ) {


    /**
     * Holds a CloudResourceConstant state code. The caller thread, the IO coroutine and the
     * request and decompressor callbacks all write it.
     */
    @Volatile
    internal var currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_NONE
    /**
     * startDownload does nothing until this is true. In the data-sync setup step it fails instead.
     */
    @Volatile
    private var isCloudResourceVersionReceived = false
    /**
     * Read only when the coroutine starts and in onComplete. A stop during decompression does not
     * change that run's result.
     */
    @Volatile
    internal var stopped = false

    val isStartAvailable: Boolean
        get() = !isCloudDownloadStarted()

    /**
     * Example: after DOWNLOAD_FAIL (6) this is true, since 6 > 0. startDownload then logs "already
     * started" until reset or resetState sets the state back to NONE.
     */
    private fun isCloudDownloadStarted(): Boolean {
        return currentCloudState > CloudResourceConstant.CLOUD_DOWNLOAD_STATE_NONE
    }

    val isVersionReceived : Boolean
        get() {
            return isCloudResourceVersionReceived
        }

    /**
     * Also clears the version flag, so setCloudResourceVersionReceived(true) must be called again
     * before startDownload can download.
     */
    fun reset (deltaResourceAvailable: Boolean) {
        WFLog.d(getTAG(), "reset $deltaResourceAvailable")
        resetState()
        stopped = false
        isCloudResourceVersionReceived = false
        this.deltaResourceAvailable = deltaResourceAvailable
    }

    fun resetState () {
        WFLog.d(getTAG(), "resetState")
        currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_NONE
    }

    fun setCloudResourceVersionReceived (received: Boolean) {
        LogHelper.logBoolean("setCloudResourceVersionReceived ", getTAG(), received)
        isCloudResourceVersionReceived = received
    }

    /**
     * Skips the started check and the version flag, and leaves currentCloudState as it was. If it
     * was NONE, isStartAvailable stays true while this download runs.
     */
    fun startDownloadDirectly(testMode: Boolean = false) {
        LogHelper.logBoolean("startDownloadDirectly -  ", getTAG(), testMode)
        download(deviceId, testMode)
    }

    /**
     * The instance monitor makes the check and the DOWNLOADING write one step. Example: a second
     * concurrent call sees 1 > 0 and only logs.
     */
    @Synchronized
    fun startDownload(isDataSyncSetupStep: Boolean = false) {
        WFLog.d(getTAG(), "startDownload .... $deviceId ${isCloudDownloadStarted()}")
        if (isStartAvailable) {
            if (conditionFromWatchReady()) {
                currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_DOWNLOADING
                download(deviceId)
            } else {
                WFLog.d(getTAG(), "not ready to download")
                // Outside the setup step, not-ready is silent and the state stays NONE, so a later
                // call can try again.
                if (isDataSyncSetupStep) {
                    currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_DOWNLOAD_FAIL
                    listener.onFailed(deviceId, currentCloudState)
                }
            }
        } else {
            WFLog.d(getTAG(), "already started...")
        }
    }

    private fun conditionFromWatchReady(): Boolean {
        LogHelper.logBoolean("conditionFromWatchReady .... ", getTAG(), isCloudResourceVersionReceived)
        return isCloudResourceVersionReceived
    }

    /**
     * Each call launches in a new CoroutineScope that is tied to no lifecycle, and returns the
     * Job, which callers here ignore.
     */
    private fun download(deviceId: String, testMode: Boolean = false) = CoroutineScope(Dispatchers.IO).launch {
        WFLog.i(getTAG(), "download start......")
        // A stop that arrives before launch is reported as STOPPED (5) and no request is sent.
        if (stopped) {
            currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_STOPPED
            listener.onFailed(deviceId, currentCloudState)
        } else {
            val request = CloudResourceRequester().request(context, deviceId, testMode, deltaResourceAvailable, object : ResourceRequest.Callback {

                override fun onComplete(resourceInfo: ResourceInfo) {
                    WFLog.i(getTAG(), "download - onComplete : ${resourceInfo.resources.size}, $stopped")
                    // The result of a request that was stopped while it ran is thrown away: every
                    // file with a path is deleted from the cloud temp folder before STOPPED is
                    // reported.
                    if (stopped) {
                        currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_STOPPED
                        for (resource: ResourceFile in resourceInfo.resources) {
                            val path = resource.filePath
                            if (path != null) WatchFaceResourceFolder.deleteCloudTempResource(path, context)
                        }
                        listener.onFailed(deviceId, currentCloudState)
                    } else {
                        // if one resource file case, checking validation forcefully.
                        if (resourceInfo.resources.size == 1) {
                            // Files with several entries get no path check here. The return only
                            // leaves onComplete, and no decompression follows.
                            val resource = resourceInfo.resources.single()
                            if (resource.filePath.isNullOrEmpty()) {
                                WFLog.e(getTAG(), "download - failed with empty file path")
                                currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_DOWNLOAD_FAIL
                                listener.onFailed(deviceId, currentCloudState)
                                return
                            }
                        }
                        // DOWNLOADED is overwritten by DECOMPRESSING a few lines later, and
                        // history records success before decompression has run.
                        currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_DOWNLOADED
                        WatchFaceDataManager.setHistoryDump("watchface_history_pref", "oobe_cloud_resource_download_result", "success")

                        currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_DECOMPRESSING
                        CloudResourceDecompressor(object : CloudResourceDecompressor.Listener {
                            override fun decompressed(deviceId: String, result: Int) {
                                WFLog.i(getTAG(), "onDecompressCompleted $deviceId $result $currentCloudState")
                                // The decompressor's code becomes the state as is. Example: 4
                                // (DONE) calls onSucceed, while 9 is passed to onFailed as the
                                // reason.
                                currentCloudState = result
                                if (currentCloudState == CloudResourceConstant.CLOUD_DOWNLOAD_STATE_DONE) {
                                    listener.onSucceed(deviceId)
                                } else {
                                    listener.onFailed(deviceId, currentCloudState)
                                }
                            }
                        }).decompress(resourceInfo.resources.toMutableList(), deviceId, context)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    WFLog.e(getTAG(), "download -  onError : $code $msg")
                    WatchFaceDataManager.setHistoryDump("watchface_history_pref", "oobe_cloud_resource_download_result", "fail")
                    // Any request error maps to DOWNLOAD_FAIL (6). The error code and message
                    // appear only in the log and are not passed to the listener.
                    currentCloudState = CloudResourceConstant.CLOUD_DOWNLOAD_STATE_DOWNLOAD_FAIL
                    listener.onFailed(deviceId, currentCloudState)
                }
            })
            WFLog.e(getTAG(), "request ${request}")
            // Written once the request call returns, whatever result the callbacks later record
            // under the result key.
            WatchFaceDataManager.setHistoryDump("watchface_history_pref", "oobe_cloud_resource_request", "none")
        }
    }

    /**
     * Sets only the flag; the state is not reset. After a stop, startDownload stays blocked until
     * reset clears both.
     */
    fun stop() {
        WFLog.d(getTAG(), "stop")
        stopped = true
    }

    /**
     * Callbacks come from the IO coroutine or the request and decompressor callbacks, not from the
     * thread that called startDownload. reason is a CloudResourceConstant state code.
     */
    interface OnDownloadListener {
        fun onSucceed(deviceId: String)
        fun onFailed(deviceId: String, reason: Int)
    }
}
