/*
 * Sends a small JSON message to each connected wearable node through the Wearable message API, but
 * only after a device address has been stored and the phone passes a manufacturer check and a
 * floating-feature flag. setDeviceAddress writes object-wide state that sendMessage reads on every
 * call, so it must run first or each send returns early. sendMessage asks the node client for
 * connected nodes, and when that task completes sendToAllNodes sends one message per node and
 * attaches listeners that only log the outcome. Errors thrown while starting either step are
 * caught and logged, not rethrown.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection

import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.feature.SemFloatingFeature
import java.util.Locale

object CamCtrlMessageSender {
    /**
     * Shared by all callers of this object; null means no send goes out, and the value stays until
     * overwritten, including with null.
     */
    private var mDeviceAddress: String? = null

    fun setDeviceAddress(deviceAddress: String?) {
        mDeviceAddress = deviceAddress
    }

    /** DispatchingListener's kind 0: the send's result goes to the function it was made with. */
    @JvmStatic
    fun invokeCallback(function: Function1<Any?, Any?>, result: Any?) {
        function.invoke(result)
    }

    private fun sendToAllNodes(
        applicationContext: Context,
        path: String,
        payload: String,
        getConnectedNodesTask: Task<List<Node>>
    ) {
        try {
            // Reading result throws if the node query failed; the catch below then logs it and no
            // node is messaged.
            Debug.logi(Exception(), "=== SEND MEESAGE FOR ALL NODES: #" + getConnectedNodesTask.result.size + " ===")

            for (node in getConnectedNodesTask.result) {
                // The payload bytes come from String.toByteArray, which encodes as UTF-8.
                val task: Task<Int> = Wearable.getMessageClient(applicationContext).sendMessage(
                    node.id,
                    path,
                    payload.toByteArray()
                )

                task.addOnSuccessListener { taskSuccess: Int ->
                    onSendSuccess(
                        path,
                        node,
                        taskSuccess
                    )
                }

                task.addOnFailureListener { exception: Exception ->
                    onSendFailure(path, node, exception)
                }
            }
            Debug.logi(Exception(), "=== SEND MEESAGE FOR ALL NODES: DONE ===")
        } catch (e: Throwable) {
            Debug.loge(Exception(), e.message)
        }
    }

    private fun onSendFailure(
        path: String,
        node: Node,
        exception: Exception
    ): Unit {
        Debug.loge(Exception(),
            "send $path message to " + node.id + ", fail: " + exception
        )
    }

    private fun onSendSuccess(path: String, node: Node, result: Int) {
        Debug.logi(Exception(),
            "send $path message to " + node.id + ", success: " + result
        )
    }

    private fun validateDevice(): Boolean {
        Debug.logi(Exception(), "")
        // A null manufacturer gives false; lowercasing with Locale.ROOT keeps the prefix
        // comparison case-insensitive under any device locale.
        var  isSamsungDevice = Build.MANUFACTURER?.lowercase(Locale.ROOT)?.startsWith("samsung") ?: false
        var buildVariant = true
        Debug.logi(Exception(), "isSamsungDevice : $isSamsungDevice, buildVariant :$buildVariant")
        return isSamsungDevice.and(buildVariant)
    }

    fun sendMessage(applicationContext: Context, key: String, message: String?) {
        var handled = false
        Debug.logi(Exception(), "mDeviceAddress=$mDeviceAddress")
        // Example: message "start" gives {"msgId":"start"}, and a null message gives
        // {"msgId":"null"}.
        val messageString = "{\"msgId\":\"" +
                message + "\"}"
        if (mDeviceAddress != null) {

            if (validateDevice()) {
                handled = SemFloatingFeature.getInstance()
                    .getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CONTROLLING_WATCH")
            }
        }
        // Either a missing address or a false feature flag ends the call here without touching the
        // Wearable API.
        if (!handled || mDeviceAddress == null) {
            return
        }
        Debug.logi(Exception(), "=== CAMERA MEESAGE ===")
        try {
            Wearable.getNodeClient(applicationContext).connectedNodes.addOnCompleteListener { getConnectedNodesTask: Task<List<Node>> ->
                sendToAllNodes(applicationContext, key, messageString, getConnectedNodesTask) }
        } catch (e: Throwable) {
            Debug.loge(Exception(), e.message)
        }
    }
}
