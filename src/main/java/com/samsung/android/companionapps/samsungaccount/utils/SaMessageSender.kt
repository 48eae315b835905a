/*
 * Sends a Bundle to paired wearable nodes through the Wearable MessageClient on the path
 * "/watch_samsungaccount". The public send methods start a new thread, which waits up to TIME_OUT
 * ms for the connected-node list and then hands each chosen node to sendMessageViaMessageClient.
 * That method serializes the bundle with bundleToBytes and attaches success and failure listeners
 * that run on the main thread. The bundle is written as a Parcel or as JSON, depending on this
 * device's SDK level and the SDK version reported for the watch. For customization data, the
 * "need_to_update" preference is set true when the target node is missing, the lookup fails or the
 * send fails, and it is cleared only in onMessageSent.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.samsungaccount.preference.AppPref
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object SaMessageSender {

    private const val TAG = "SaMessageSender"
    /**
     * Milliseconds that Tasks.await waits for the connected-node list before throwing
     * TimeoutException.
     */
    private const val TIME_OUT: Long = 5000

    private fun bundleToBytes(bundle: Bundle): ByteArray {
        SALog.i(TAG, "bundleToBytes")
        val result = runCatching {
            val watchSDKVersion = SaMainController.getWatchSDKVersion()
            // A Parcel is used only when both versions are below 36 and the watch version is
            // positive. For example, phone 34 with watch 34 gives Parcel bytes, while phone 34
            // with watch 0, or phone 36, gives JSON.
            if (Build.VERSION.SDK_INT < 36 &&
                watchSDKVersion > 0 && watchSDKVersion < 36) {
                SALog.i(TAG, "sending bundle")
                val parcel = Parcel.obtain()
                parcel.writeBundle(bundle)
                // marshall returns the bytes before the Parcel is recycled back to the pool.
                val bytes = parcel.marshall()
                parcel.recycle()
                bytes
            } else {
                SALog.i(TAG, "sending json")
                JsonBundleConverter()
                    .bundleToJson(bundle)
                    .toString()
                    .toByteArray(Charsets.UTF_8)
            }
        }.onFailure { e ->
            SALog.e(TAG, "Exception in bundleToBytes: $e")
        }
        // Any failure yields an empty array, and that empty payload is still passed on to
        // sendMessage.
        return result.getOrElse { ByteArray(0) }
    }

    /**
     * The default nodeId is read from WatchStatus at each call. A null context sends nothing and
     * leaves need_to_update untouched. The work runs on a new thread because Tasks.await blocks
     * and may not be called on the main thread.
     */
    fun sendMessage(
        context: Context?,
        bundle: Bundle,
        nodeId: String = WatchStatus.nodeId,
        isCustomizationData: Boolean = false
    ) {
        SALog.i(TAG, "sendMessage, start, nodeId : $nodeId")
        SALog.d(TAG, "sendMessage, start, deviceId: ${WatchStatus.deviceId}")
        if (context != null) {
            Thread { sendMessageToNode(context, bundle, nodeId, isCustomizationData) }.start()
        }
    }

    @JvmStatic
    fun sendMessageToNode(
        context: Context,
        bundle: Bundle,
        nodeId: String,
        callFromCustomizationData: Boolean
    ) {
        // The catch below covers the await's timeout, interruption and execution failures, and it
        // sets the flag for customization data.
        try {
            val connectedNodeList = Tasks.await(
                Wearable.getNodeClient(context).connectedNodes,
                TIME_OUT,
                TimeUnit.MILLISECONDS
            )
            if (connectedNodeList != null && connectedNodeList.isNotEmpty()) {
                val nodeSize = connectedNodeList.size
                // Only the first node whose id matches gets the message, and the method returns
                // right after handing it off.
                for (i in 0 until nodeSize) {
                    // If the target node is not connected, nothing is sent and need_to_update is
                    // set for customization data.
                    if (nodeId == connectedNodeList[i].id) {
                        SALog.i(TAG, "node: " +
                            connectedNodeList[i].displayName + ", id: " + nodeId)
                        sendMessageViaMessageClient(context, bundle, nodeId, callFromCustomizationData)
                        return
                    }
                }
                // Reached when nodes are connected but none has the target id.
                if (callFromCustomizationData) {
                    AppPref().setBoolean(context, "need_to_update", true)
                }
            } else {
                SALog.i(TAG, "sendMessage, no nodes")
                if (callFromCustomizationData) {
                    AppPref().setBoolean(context, "need_to_update", true)
                }
            }
        } catch (e: Exception) {
            SALog.e(TAG, "sendMessage(), Exception: task failed: $e")
            if (callFromCustomizationData) {
                AppPref().setBoolean(context, "need_to_update", true)
            }
        }
    }

    fun sendMessageToAll(context: Context?, bundle: Bundle) {
        SALog.i(TAG, "sendMessageToAll, start")
        if (context != null) {
            Thread { sendMessageToAllNodes(context, bundle) }.start()
        }
    }

    /**
     * Sends to every connected node without customization tracking, so need_to_update is never
     * changed here.
     */
    internal fun sendMessageToAllNodes(context: Context, bundle: Bundle) {
        try {
            val connectedNodeList = Tasks.await(
                Wearable.getNodeClient(context).connectedNodes,
                TIME_OUT,
                TimeUnit.MILLISECONDS
            )
            if (connectedNodeList.isEmpty()) {
                SALog.i(TAG, "sendMessageToAll, no nodes")
            } else {
                val nodeSize = connectedNodeList.size
                SALog.i(TAG, "sendMessageToAll, node size : $nodeSize")
                for (i in 0 until nodeSize) {
                    SALog.i(TAG, "node: " + connectedNodeList[i].displayName +
                        ", id: " + connectedNodeList[i].id)
                    val nodeId = connectedNodeList[i].id
                    sendMessageViaMessageClient(context, bundle, nodeId)
                }
            }
        } catch (e: ExecutionException) {
            SALog.e(TAG, "sendMessageToAll(), ExecutionException: task failed")
        } catch (e: InterruptedException) {
            SALog.e(TAG, "sendMessageToAll(), InterruptedException: task failed")
        } catch (e: TimeoutException) {
            SALog.e(TAG, "sendMessageToAll(), TimeoutException: task failed")
        }
    }

    private fun sendMessageViaMessageClient(
        context: Context,
        bundle: Bundle,
        nodeId: String,
        callFromCustomizationData: Boolean = false
    ) {
        // This catch handles only exceptions thrown synchronously while obtaining the client or
        // starting the send. Later outcomes arrive through the task listeners.
        try {
            val task = Wearable.getMessageClient(context).sendMessage(
                nodeId,
                "/watch_samsungaccount",
                bundleToBytes(bundle)
            )

            val successCallback: (Int?) -> Unit = { messageId ->
                onMessageSent(callFromCustomizationData, context, messageId)
            }
            // Results are delivered on the main thread, although the send was started on the
            // worker thread.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { messageId ->
                invokeCallback(successCallback, messageId)
            }

            task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e ->
                onSendFailure(callFromCustomizationData, context, e)
            }
        } catch (e: Exception) {
            SALog.e(TAG, "MessageClient is not available.")
            if (callFromCustomizationData) {
                AppPref().setBoolean(context, "need_to_update", true)
            }
        }
    }

    // Public and returning Unit as a value for CapturedFlagFunction (kind 1), the Java form of
    // the success callback.
    @JvmStatic
    fun onMessageSent(
        callFromCustomizationData: Boolean,
        context: Context,
        messageId: Int?
    ): Any {
        SALog.i(TAG, "Message sent: $messageId")
        if (callFromCustomizationData) {
            AppPref().setBoolean(context, "need_to_update", false)
        }
        return Unit
    }

    private fun onSendFailure(
        callFromCustomizationData: Boolean,
        context: Context,
        exception: Exception
    ): Unit {
        // Marks customization data as still pending so it can be sent again later.
        SALog.e(TAG, "message sending failed: $exception")
        if (callFromCustomizationData) {
            AppPref().setBoolean(context, "need_to_update", true)
        }
    }

    // Also DispatchingListener's kind 23, which hands the send's result to its CapturedFlagFunction.
    @JvmStatic
    fun <T> invokeCallback(function: (T) -> Any?, messageId: T) {
        function.invoke(messageId)
    }
}
