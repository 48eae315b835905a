/*
 * Posts each integer SOS update for the holder's device into the holder's liveData, including
 * repeats of the value it already holds.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class SendSosIntListener(
    val holder: FallDetectionUseCase
) : ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Data for any other device id is discarded.
        if (holder.deviceId == deviceId) {
            holder.liveData.postValue(data.intData)
        }
    }
}
