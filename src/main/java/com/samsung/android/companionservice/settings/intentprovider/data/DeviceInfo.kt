/*
 * Pairs a watch's device id and node id, taken from the currently activated connection, and copies
 * the device id plus the watch model name and number into a result Intent. The model fields are
 * looked up on each read rather than stored.
 */
package com.samsung.android.companionservice.settings.intentprovider.data

import android.content.Intent

import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.settings.log.SMLog

data class DeviceInfo constructor(val deviceId: String, val nodeId: String) {

    companion object {
        private const val TAG = "DeviceInfo"
        /**
         * Returns null, after logging both values, when either id of the activated device is
         * missing.
         */
        fun fromActiviatedDevice(): DeviceInfo? {
            val nodeId = ConnectionCompanionLinker.getActivatedNodeId()
            val deviceId = ConnectionCompanionLinker.getActivatedDeviceId()

            return if (nodeId != null && deviceId != null) {
                DeviceInfo(deviceId, nodeId)
            } else {
                SMLog.e(TAG, "fromActiviatedDevice() : Exception : node=$nodeId, deviceId=$deviceId")
                null
            }
        }
    }

    /**
     * Queried afresh on every access, so two reads may differ, and data-class equality ignores it.
     */
    val modelName: String? get() {
        return CapabilityCompanionLinker.getWatchModelName(deviceId)
    }

    val modelNumber: String? get() {
        return CapabilityCompanionLinker.getWatchModelNumber(deviceId)
    }

    fun applyTo(intent: Intent): Intent {
        intent.putExtra("result_device_id", deviceId)
        intent.putExtra("result_device_model_name", modelName)
        intent.putExtra("result_device_model_number", modelNumber)
        return intent
    }
}
