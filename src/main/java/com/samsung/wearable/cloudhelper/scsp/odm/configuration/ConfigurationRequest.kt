/*
 * Runs one configuration download as a Request. execute builds a ConfigurationManager, asks it for
 * content info using the stored key, etag and file path, and posts the outcome to the main looper.
 * Success goes to Callback.onComplete, server failures arrive as rcode and rmsg, and anything else
 * arrives as -1 with a stack trace. The static notify helpers deliver the same three outcomes
 * directly on the thread that calls them.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.configuration

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.samsung.scsp.framework.core.ScspException
import com.samsung.wearable.cloudhelper.basic.Request

class ConfigurationRequest(private val contentKey: String, private val filePath: String): Request() {
    companion object {
        val TAG = "CloudHelper_${ConfigurationRequest::class.simpleName}"

        /** Hands a finished request's content info to its callback (run on the main looper). */
        @JvmStatic
        fun notifyComplete(request: ConfigurationRequest, contentInfo: ContentInfo?) {
            contentInfo?.let { request.callback?.onComplete(it) }
        }

        /** Reports the server's code and message of a failed request. */
        @JvmStatic
        fun notifyScspError(request: ConfigurationRequest, e: ScspException?) {
            e?.let { request.callback?.onError(it.rcode, it.rmsg) }
        }

        /** Reports any other failure as -1 with its stack trace. */
        @JvmStatic
        fun notifyException(request: ConfigurationRequest, e: Exception?) {
            e?.let { request.callback?.onError(-1, it.stackTraceToString()) }
        }
    }

    interface Callback {
        fun onComplete(contentInfo: ContentInfo)
        fun onError(code: Int, msg: String?)
    }

    /**
     * This is read when each posted block runs, so a callback set after execute starts but before
     * delivery still receives the result; with none set, nothing is delivered.
     */
    private var callback: Callback? = null
    private var etag: String = ""

    override fun execute() {
        try {
            val configurationManager = ConfigurationManager()

            val contentInfo = configurationManager.requestContentInfo(contentKey, etag, filePath)
            Log.d(TAG, "contentKey : $contentKey")

            Handler(Looper.getMainLooper()).post { callback?.onComplete(contentInfo) }
        } catch (e: ScspException) {
            Log.e(TAG, e.stackTraceToString())
            Handler(Looper.getMainLooper()).post { callback?.onError(e.rcode, e.rmsg) }
        } catch (e: Exception) {
            Log.e(TAG, e.stackTraceToString())
            Handler(Looper.getMainLooper()).post { callback?.onError(-1, e.stackTraceToString()) }
        }
    }

    fun setCallback(callback: Callback): ConfigurationRequest {
        this.callback = callback
        return this
    }

    /**
     * Returns Unit, unlike setCallback, so it cannot be chained; call it before execute, which
     * reads etag once.
     */
    fun setEtag(etag: String) {
        this.etag = etag
    }
}
