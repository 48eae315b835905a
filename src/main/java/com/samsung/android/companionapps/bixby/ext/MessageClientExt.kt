/*
 * Turns the Wearable MessageClient's callback and task APIs into suspend functions.
 * awaitReceiveMessage registers a listener, sends an empty JSON request to "$path/GET", and
 * suspends until one of three things happens: a matching reply arrives from the same node, the
 * send fails, or withTimeout cancels. awaitSendMessage only reports whether the awaited send
 * result was non-null.
 */
package com.samsung.android.companionapps.bixby.ext

import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.bixby.data.exception.BixbyMessageSendFailException
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

private const val TAG = "MessageClientExt"

/**
 * Await a message receiving from the specified node with the specified path
 *
 * @param nodeId Id of the target node
 * @param path Path of the message
 * @param timeoutMillis Time to out in msec
 * @return Data of the response message
 */
suspend fun MessageClient.awaitReceiveMessage(nodeId: String, path: String, timeoutMillis: Long): String =
    withTimeout(timeoutMillis) {
        suspendCancellableCoroutine { continuation ->
            val listener = object : MessageClient.OnMessageReceivedListener {
                override fun onMessageReceived(messageEvent: MessageEvent) {
                    BLog.d(TAG, "path:${messageEvent.path}, sourceNodeId:${messageEvent.sourceNodeId}")

                    // Matching is by prefix, so with path "/a" a reply on "/a/RESULT" from the
                    // same node resumes with the payload decoded as a String.
                    if (messageEvent.sourceNodeId == nodeId && messageEvent.path.startsWith(path)) {
                        continuation.safeResume(String(messageEvent.data))
                        removeListener(this)
                    }
                }
            }

            // The listener is registered before the request is sent, so a fast reply cannot slip
            // past it.
            addListener(listener)
            // Timeout expiry also arrives here, and the listener is detached in that case too.
            continuation.invokeOnCancellation { e ->
                BLog.e(TAG, "$path : continuation is canceled by $e")
                removeListener(listener)
                e?.let { continuation.safeResumeWithException(e) }
            }

            sendMessage(nodeId, "$path/GET", "{}".toByteArray())
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        BLog.d(TAG, "Sending message to $nodeId is failed")
                        removeListener(listener)
                        // A failed send detaches the listener and fails the call with the node id
                        // and the task's exception.
                        continuation.safeResumeWithException(
                            BixbyMessageSendFailException(nodeId, task.exception))
                    }
                }
        }
    }

suspend fun MessageClient.awaitSendMessage(nodeId: String, path: String, jsonString: String): Boolean {
    val result = sendMessage(nodeId, path, jsonString.toByteArray()).await()
    return result != null
}
