/*
 * Posts each string SOS update received through the Binder stub into the holder's liveData, but
 * only for the holder's device id.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class SendSosStringListener(
    val holder: FallDetectionUseCase
) : ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // There is no comparison with the current value, so repeats are posted.
        if (holder.deviceId == deviceId) {
            holder.liveData.postValue(data.stringData)
        }
    }
}
