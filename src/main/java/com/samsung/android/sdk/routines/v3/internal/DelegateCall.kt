/*
 * Suspends the caller until the continuation stored on the BlockingCallDelegator is resumed with a
 * Bundle, while the callback runs on an IO coroutine with the request's data. If nothing resumes
 * it within 7000 ms, a Bundle holding only the FAIL_TIMEOUT result code is returned instead.
 */
package com.samsung.android.sdk.routines.v3.internal

import _COROUTINE.SdkLog
import android.os.Bundle
import android.util.Log
import com.samsung.android.sdk.routines.v3.data.ActionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

private const val TAG = "BlockingCallDelegator"

internal suspend fun delegateCall(
    request: BlockingCallDelegator,
    callback: (Bundle?) -> Unit
): Bundle {
    return try {
        withTimeout(7000L) {
            SdkLog.debug(TAG, "delegate: START - wait 7 seconds for [${request.name}]")
            return@withTimeout suspendCancellableCoroutine { cont ->
                request.continuation = cont
                // Launched only after the continuation is stored on the request, so code that the
                // callback triggers can already resume it.
                CoroutineScope(Dispatchers.IO).launch {
                    callback(request.data)
                }
            }
        }
    } catch (e: TimeoutCancellationException) {
        // if it runs over 7 seconds return FAIL of result code
        Log.e("Routine@Sdk[3.1.13]: $TAG", "delegate: ${e.message}")
        Bundle().apply {
            putInt(ExtraKey.RESULT_INT.value, ActionResult.ResultCode.FAIL_TIMEOUT.value)
        }
    }
}
