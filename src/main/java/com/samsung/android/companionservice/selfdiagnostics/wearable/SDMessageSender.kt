/*
 * Sends self-diagnostics JSON to the connected wearable over the Wearable MessageClient on the
 * same path the receiver listens on. sendMessage launches a coroutine in GlobalScope, so it
 * returns at once and the send is not tied to any caller's lifecycle. The coroutine blocks for up
 * to five seconds waiting for the send task, then on success attaches logging listeners to the
 * finished task. Every failure, from a missing node id to a timeout, is only logged and nothing is
 * reported to the caller.
 */
package com.samsung.android.companionservice.selfdiagnostics.wearable

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SDMessageSender(val context: Context, val messageClient: MessageClient) {

    /**
     * The task has already succeeded when this runs, so the success and complete listeners fire
     * once added, and the failure listener does not fire.
     */
    private fun addListenerToSendMessageTask(sendMessageTask: Task<Int?>, result: Int) {
        sendMessageTask.addOnSuccessListener {
            SDLog.i(
                TAG,
                "addListenerToSendMessageTask",
                "addOnSuccessListener:  result: $result"
            )
        }
        sendMessageTask.addOnCompleteListener { onSendComplete(it) }
        sendMessageTask.addOnFailureListener { onSendFailure(it) }
    }

    fun sendMessage(jsonStr: String) {
        GlobalScope.launch {
            try {
                // A null node id throws a NullPointerException here, which the outer catch logs,
                // and nothing is sent.
                val connectedDeviceNodeId = SelfDiagnosticsUtil.connectedDeviceNodeId!!
                // Kotlin's toByteArray encodes the string as UTF-8.
                val sendMessageTask =
                    messageClient.sendMessage(
                        connectedDeviceNodeId,
                        "/watch_self_diagnostics",
                        jsonStr.toByteArray()
                    )
                try {
                    // Blocks the coroutine's worker thread. A failed task surfaces as
                    // ExecutionException, and no completion within 5000 ms surfaces as
                    // TimeoutException. The returned Int is the task's result and is only logged.
                    val result = Tasks.await(sendMessageTask, 5000L, TimeUnit.MILLISECONDS)
                    addListenerToSendMessageTask(sendMessageTask, result)
                } catch (exception: ExecutionException) {
                    SDLog.e(
                        TAG,
                        "messageClient.sendMessage",
                        "ExecutionException occurred ${exception.message}"
                    )
                } catch (exception: InterruptedException) {
                    SDLog.e(
                        TAG,
                        "messageClient.sendMessage",
                        "InterruptedException occurred ${exception.message}"
                    )
                } catch (exception: TimeoutException) {
                    SDLog.e(
                        TAG,
                        "messageClient.sendMessage",
                        "TimeoutException occurred ${exception.message}"
                    )
                } catch (exception: Exception) {
                    SDLog.e(
                        TAG,
                        "messageClient.sendMessage",
                        "Exception occurred ${exception.message}"
                    )
                }
            } catch (exception: Exception) {
                SDLog.e(
                    TAG,
                    "messageClient.sendMessage",
                    "Exception occurred during sendMessage: ${exception.message}"
                )
            }
        }
    }

    companion object {
        /** A task result handed to its function (ResultDispatcher default code). */
        @JvmStatic
        fun invokeListener(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        private const val TAG = "[SDMessageSender]"

        @JvmStatic
        fun onSendComplete(task: Task<*>) {
            SDLog.i(
                TAG,
                "addListenerToSendMessageTask",
                "addOnCompleteListener: result ${task.isSuccessful}"
            )
        }

        @JvmStatic
        fun onSendFailure(e: Exception) {
            SDLog.i(
                TAG,
                "addListenerToSendMessageTask",
                "addOnFailureListener:  exception in sending message ${e.message}"
            )
        }
    }
}
