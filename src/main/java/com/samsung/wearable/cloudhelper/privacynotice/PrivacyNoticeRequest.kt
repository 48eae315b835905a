/*
 * Downloads privacy notice files from a cloud resource at most once per ignore period, then
 * reports the current notice info to every waiting callback. The callback queue and the isRunning
 * flag live in the companion, so all instances share them. A request that finds another already
 * running only queues its callback and returns. A running request validates local files, checks
 * the period and downloads with the saved etag and a file-name filter. Every path ends in
 * onExecuteEnd, which drains the queue.
 */
package com.samsung.wearable.cloudhelper.privacynotice

import com.samsung.wearable.cloudhelper.basic.Request
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFile
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFileUpdater
import com.samsung.wearable.cloudhelper.privacynotice.files.PrivacyNoticeFileValidator
import com.samsung.wearable.cloudhelper.privacynotice.util.PNLog
import com.samsung.wearable.cloudhelper.privacynotice.util.Preferences
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue

class PrivacyNoticeRequest(private val contentKey: String) : Request() {

    companion object {
        private val TAG = PrivacyNoticeRequest::class.java.simpleName
        private const val EMPTY = ""
        private const val RESOURCE_DOWNLOAD_SUCCESS = 200

        private val callbacks = LinkedBlockingQueue<Callback>()
        @Volatile
        private var isRunning = false
    }

    interface Callback {
        fun onComplete(info: PrivacyNoticeInfo)
    }

    private var callback: Callback? = null
		
    /**
     * Days to wait between downloads; onExecuteStart forces 0 when the local files fail
     * validation.
     */
    private var ignoreDay = 1

    fun setCallback(callback: Callback): PrivacyNoticeRequest {
        this.callback = callback
        return this
    }

    fun setRequestIgnoreTime(day: Int) {
        ignoreDay = day
    }

    override fun execute() {
        // The callback is queued before the running check. A request that returns early therefore
        // still gets its callback answered by the request already running.
        addCallback()

        // The check and the set happen under one lock, so two concurrent requests cannot both pass
        // this point.
        synchronized(callbacks) {
            if (isRunning()) {
                return
            }
            isRunning = true
        }

        onExecuteStart()

        if (!hasIgnoreDayPassed()) {
            PNLog.i(TAG, "hasIgnoreDayPassed() It's not passed ignore time")
            onExecuteEnd()
            return
        }

        ResourceRequest(contentKey, PrivacyNoticeFile.downloadPath).also {
            it.addFilter(fileNameFilter)
            // Sends the etag from the last successful download, or EMPTY when none is stored.
            it.setEtag(Preferences.getString("etag") ?: EMPTY)
            it.setCallback(object : ResourceRequest.Callback {
                override fun onComplete(resource: ResourceInfo) {
                    PNLog.i(TAG, "status = ${resource.status}")

                    // Any response, whatever its status, restarts the ignore period. onError does
                    // not, so the next call may try again.
                    onResponseComplete()

                    if (resource.status == RESOURCE_DOWNLOAD_SUCCESS) {
                        onResponseSuccess(resource.etag)
                    }

                    onExecuteEnd()
                }

                override fun onError(code: Int, msg: String) {
                    PNLog.w(TAG, "onError code:$code, msg:$msg")
                    onExecuteEnd()
                }
            })
        }.execute()
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    private fun getCurrentPrivacyNoticeInfo(): PrivacyNoticeInfo {
        return PrivacyNoticeInfo(PrivacyNoticeFile.mapTableString, PrivacyNoticeFile.filesPath)
    }

    private fun addCallback() {
        callback?.let(callbacks::put)
    }

    private fun hasIgnoreDayPassed(): Boolean {
        val lastCheckTimestamp = Preferences.getLong("timestamp", 0L)
        val currentTimestamp = getCurrentTimestamp()
        val diff = currentTimestamp - lastCheckTimestamp
		PNLog.i(TAG, "hasIgnoreDayPassed() last check time = " +
				"${SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault()).format(Date(lastCheckTimestamp))} (passed " +
				"${(diff / (1000 * 60 * 60 * 24))}days)")

        // Example: with ignoreDay 1 the limit is 86,400,000 ms, so a gap of 25 hours passes and
        // one of 23 hours does not. With no stored timestamp, lastCheckTimestamp is 0, so the gap
        // is the full current time and passes. With ignoreDay 0, any positive gap passes.
        return diff > 1000L * 60 * 60 * 24 * ignoreDay
    }

    private fun executeCallback() {
        PNLog.d(TAG, "executeCallback() : ${callbacks.size}")
        sendAllCallbacks(getCurrentPrivacyNoticeInfo())
    }

    private fun sendAllCallbacks(info: PrivacyNoticeInfo) {
        // poll removes each callback as it is called and returns null once the queue is empty,
        // which ends the sequence. Each queued callback therefore runs once, on the calling
        // thread.
        generateSequence { callbacks.poll() }.forEach { it.onComplete(info) }
    }

    private fun isRunning(): Boolean {
        PNLog.d(TAG, "isRunning : $isRunning")
        return isRunning
    }

    private fun onExecuteStart() {
        isRunning = true

        // Invalid local files set ignoreDay to 0 so the period check does not skip the download.
        if (!PrivacyNoticeFileValidator().execute()) {
            ignoreDay = 0
        }

        PNLog.i(TAG, "onExecuteStart() ignoreDay=$ignoreDay")
    }

    private fun onExecuteEnd() {
        // The flag is cleared before draining, so a later execute can start a new download.
        isRunning = false
        executeCallback()
    }

    private fun onResponseSuccess(eTag: String?) {
        // Files are updated first and then validated; the stored etag goes with the next request.
        Preferences.putString("etag", eTag)
        PrivacyNoticeFileUpdater().execute()
        PrivacyNoticeFileValidator().execute()
    }

    private fun onResponseComplete() {
        Preferences.putLong("timestamp", getCurrentTimestamp())
    }

    private val fileNameFilter = object : ResourceFilter {
        override fun describe(resourceFile: ResourceFile): Boolean {
            val filename = "${resourceFile.name}.${resourceFile.extension}"
            PNLog.d(TAG, "name= $filename, tag=${resourceFile.tag}")
            // Only a file whose name and extension join to wearable_privacy_notice_files.zip
            // passes the filter.
            return filename == "wearable_privacy_notice_files.zip"
        }
    }
}
