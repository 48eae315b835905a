/*
 * Posts a bug-report text to a caller-given URL and suspends the caller until the HTTP exchange
 * ends. postSummary puts the reporter, the watch comment and the log summary into one text block.
 * It places that block with the user name in a JSON object and sends it as the "payload" form
 * field through an asynchronous OkHttp call. The callback resumes the coroutine with Unit on any
 * response, whatever its status, or with the IOException on failure.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import com.samsung.android.companionapps.bixby.datasource.BixbySummaryUpdater
import com.samsung.android.companionapps.bixby.ext.safeResume
import com.samsung.android.companionapps.bixby.ext.safeResumeWithException
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class BixbySummaryUpdaterImpl : BixbySummaryUpdater {
    companion object {
        private const val TAG = "BixbySummaryUpdater"
    }

    override suspend fun postSummary(
        url: String,
        userName: String,
        comment: String,
        summary: String,
    ): Unit = suspendCancellableCoroutine { continuation ->
        val summaryBody = """
            |
            |[Issue reported from Bixby Client]
            |Reporter: $userName
            |            
            |[watch]: $comment
            |            
            |-------------------------------- logs details ---------------------------------
            |$summary
            |""".trimMargin()
        // Holds "username" and "text". The object is turned into a string and sent as one form
        // field, not as a JSON request body.
        val requestBody = JSONObject()
        val moshi = OkHttpClient()
        try {
            requestBody.put("username", userName)
            requestBody.put("text", summaryBody)

            val request: Request = Request.Builder()
                .url(url)
                .post(FormBody.Builder().add("payload", requestBody.toString()).build())
                .build()

            // enqueue returns at once; the coroutine stays suspended until one of the two
            // callbacks below resumes it through the safeResume helpers.
            moshi.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    BLog.e(TAG, "exception", e)
                    continuation.safeResumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is never read; closing the response releases its connection before
                    // the caller is resumed.
                    response.close()
                    continuation.safeResume(Unit)
                }
            })
        } catch (e: Exception) {
            // Catches exceptions thrown before the call is queued, such as Request.Builder
            // rejecting a malformed URL. The caller then gets that exception instead of waiting
            // for a callback that never comes.
            BLog.e(TAG, "exception", e)
            continuation.safeResumeWithException(e)
        }
    }
}
