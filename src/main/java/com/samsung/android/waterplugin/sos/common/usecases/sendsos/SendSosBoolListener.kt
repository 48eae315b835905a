/*
 * Posts every boolean SOS update for the holder's device into the holder's liveData, including
 * repeats of the value it already holds.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class SendSosBoolListener(
    val holder: FallDetectionUseCase
) : ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // The device id must match exactly; otherwise the update is dropped.
        if (holder.deviceId == deviceId) {
            holder.liveData.postValue(data.boolData)
        }
    }

}
