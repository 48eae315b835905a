/*
 * Suspends until a session requested for one named service reports a connection result, then
 * returns that session. awaitSesConnection builds the session with l_2, attaches a status listener
 * and an agent listener, then calls b(). The connection callback resumes the coroutine. If the
 * coroutine is cancelled, d() is called on the session. use runs a block with the session and
 * calls d() afterwards, whatever the outcome.
 */
package com.samsung.android.companionapps.bixby.ext

import android.content.Context
import com.google.firebase.messaging.l_2
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.sdk.mobileservice.f_2
import com.samsung.android.sdk.mobileservice.g_2
import com.samsung.android.sdk.mobileservice.h
import com.samsung.android.sdk.mobileservice.k
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.HashMap
import java.util.HashSet

private const val TAG = "SesExt"

/**
 * Request service connection
 *
 * @param context Context
 * @param serviceName Name of the service
 * @return Once service session is connected
 */
suspend fun awaitSesConnection(context: Context, serviceName: String): k {
    // Resumes with the session once onSuccess reports every requested service connected. Other
    // outcomes resume with an exception.
    return suspendCancellableCoroutine { continuation ->
        val callback = createConnectionCallback(continuation)
        // The service name is added to l_2's d_3 set, O receives the client id, and l() produces
        // the session.
        val session = l_2(context, callback).apply {
            (d_3 as HashSet<String>).add(serviceName)
            O(Config.WM_CLIENT_ID)
        }.l()

        // onSuccess resumes with a lateinit field, so the session must be injected here before b()
        // is called.
        callback.setSession(session)
        session.d = object : h {
            override fun onChanged(status: Int, serviceName: String?) {
                BLog.d(TAG, "sessionListener status : $status, serviceName : $serviceName");
                // Only status -1 triggers o(). Every other status is just logged.
                if (status == -1) {
                    session.o()
                }
            }
        }

        session.e = object : g_2 {
            override fun onAgentUpdated() {
                BLog.d(TAG, "onAgentUpdated")
                // d() is followed by b(), the same calls made on cancellation and at start-up.
                session.d()
                session.b()
            }
        }

        session.b()
        continuation.invokeOnCancellation {
            BLog.d(TAG, "awaitSesConnection is canceled")
            session.d()
        }
    }
}

private fun createConnectionCallback(continuation: CancellableContinuation<k>) =
    object : f_2 {
        private lateinit var session: k

        // Any failure reason ends the call with an IllegalStateException carrying the reason code.
        override fun onFailure(reason: Int) {
            BLog.d(TAG, "ConnectionResultCallback onFailure reason: $reason")
            continuation.safeResumeWithException(IllegalStateException("Session connection failed, reason: $reason"))
        }

        override fun onSuccess(hashMap: HashMap<String, Int>, allServiceConnected: Boolean) {
            BLog.d(TAG, "ConnectionResultCallback onSuccess result: $allServiceConnected")
            // A partial connection counts as a failure, and the per-service map is not inspected.
            if (allServiceConnected) {
                continuation.safeResume(session)
            } else {
                continuation.safeResumeWithException(IllegalStateException("Not all requested services connected"))
            }
        }

        fun setSession(session: k) {
            this.session = session
        }
    }

/**
 * d() runs whether block returns normally or throws.
 */
suspend inline fun <R> k.use(block: suspend (k) -> R): R {
    try {
        return block(this)
    } finally {
        this.d()
    }
}
