/*
 * Tells every node connected through the Wearable API whether this phone can act as a camera
 * controller, once a device address has been set. sendMessage chooses one of two payloads on the
 * same path "/camera_controller_oobe". It sends "app_disable" when the phone is not Samsung or
 * lacks the watch-control feature, and otherwise sends SupportApi's One UI version as a decimal
 * string. Each branch fetches the connected nodes asynchronously, sends one message per node and
 * passes each outcome to the log helpers.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection

import android.content.Context
import android.os.Build

import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.Node
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.event.SupportApi
import com.samsung.android.feature.SemFloatingFeature

object CamCtrlEnableSender {

    private const val TAG = "CamCtrlEnableSender"

    var deviceAddress: String? = null

    fun sendMessage(applicationContext: Context?) {
        Debug.logi(Exception(), "mDeviceAddress=$deviceAddress")

        // Any non-null deviceAddress enables sending; the address is not used to pick a node.
        if (deviceAddress == null)
            return

        // The feature is read from SemFloatingFeature on every call rather than from SupportApi's
        // cached flag. Either failing condition selects the disable branch.
        if (!validateDevice() || !SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CONTROLLING_WATCH")) {
            Debug.logi(Exception(), "=== CAMERA CONTROLLER IS NOT SUPPORTED ===")
            try {
                // A null applicationContext throws at !! and is caught below, so nothing is sent
                // and only the error is logged.
                val capUnsupportClient = Wearable.getNodeClient(applicationContext!!)
                // tell every connected node that the camera controller is disabled
                capUnsupportClient.connectedNodes.addOnCompleteListener { allNodesTask ->
                    try {
                        // Reading result on a failed node query throws. The inner catch logs it,
                        // because this callback runs after the outer try has exited.
                        Debug.logi(Exception(), "=== SEND APP_DISABLE FOR ALL NODES: #${allNodesTask.result.size} ===")

                        for (node in allNodesTask.result) {
                            Wearable.getMessageClient(applicationContext)
                                .sendMessage(node.id, "/camera_controller_oobe", "app_disable".toByteArray())
                                .addOnSuccessListener { result -> logAppDisableSuccess(node, result) }
                                .addOnFailureListener { e -> logAppDisableFailure(node, e) }
                        }

                        Debug.logi(Exception(), "=== SEND APP_DISABLE FOR ALL NODES: DONE ===")
                    } catch (e: Throwable) {
                        Debug.loge(Exception(), e.message)
                    }
                }
            } catch (e: Throwable) {
                Debug.loge(Exception(), e.message)
            }
        } else {
            // Reading oneUiVersion initializes SupportApi if that has not yet happened. A value of
            // 0 (on API 31 and below, or when the property is absent) sends nothing. Example:
            // 50000 goes out as the bytes of "50000".
            if (SupportApi.oneUiVersion > 0) {
                try {
                    val client = Wearable.getNodeClient(applicationContext!!)
                    // send the One UI version to every connected node
                    client.connectedNodes.addOnCompleteListener { allNodesTask ->
                        try {
                            Debug.logi(Exception(), "=== SEND ONE UI VERSION FOR ALL NODES: #${allNodesTask.result.size} ===")

                            for (node in allNodesTask.result) {
                                Wearable.getMessageClient(applicationContext)
                                    .sendMessage(node.id, "/camera_controller_oobe", SupportApi.oneUiVersion.toString().toByteArray())
                                    .addOnSuccessListener { result -> logOneUiVersionSuccess(node, result) }
                                    .addOnFailureListener { e -> logOneUiVersionFailure(node, e) }
                            }

                            Debug.logi(Exception(), "=== SEND UI VERSION  FOR ALL NODES: DONE ===")
                        } catch (e: Throwable) {
                            Debug.loge(Exception(), e.message)
                        }
                    }
                } catch (e: Throwable) {
                    Debug.loge(Exception(), e.message)
                }
            }
        }
    }

    // The sends' outcomes, only logged; the success forms return Unit as a value for the Java
    // function classes.
    @JvmStatic
    fun logAppDisableSuccess(node: Node, result: Int): Any {
        // result is the Int request id that the MessageClient send task completed with.
        Debug.logi(Exception(), "send app_disable message to " + node.id + ", success: " + result)
        return Unit
    }

    @JvmStatic
    fun logAppDisableFailure(node: Node, e: Exception) {
        Debug.loge(Exception(), "send app_disable message to " + node.id + ", fail: " + e)
    }

    @JvmStatic
    fun logOneUiVersionSuccess(node: Node, result: Int): Any {
        Debug.logi(Exception(), "send one ui version message to " + node.id + ", success: " + result)
        return Unit
    }

    @JvmStatic
    fun logOneUiVersionFailure(node: Node, e: Exception) {
        Debug.loge(Exception(), "send one ui version message to " + node.id + ", fail: " + e)
    }

    // CallbackDispatcher's success listeners (type 28 and its default) hand the send's result to
    // the EnableSenderFunction they were made with.
    @JvmStatic
    fun onEnableSuccess(function: Function1<Any?, Any?>, result: Any?) {
        function.invoke(result)
    }

    @JvmStatic
    fun onStatusSuccess(function: Function1<Any?, Any?>, result: Any?) {
        function.invoke(result)
    }

    private fun validateDevice(): Boolean {
        Debug.logi(Exception(), "")

        // Repeats SupportApi's manufacturer test on every call, so a null MANUFACTURER counts as
        // not Samsung.
        var isSamsungDevice = false
        val manufacturer = Build.MANUFACTURER?.lowercase()
        if (manufacturer != null) {
            isSamsungDevice = manufacturer.contains("samsung")
        }

        Debug.logi(Exception(), "isSamsungDevice :$isSamsungDevice, buildVarianttrue")

        return isSamsungDevice
    }
}
