/*
 * Posts each integer SOS update that arrives through the Binder listener stub into the holder's
 * liveData, without comparing it to the current value.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class HomeKeyPressCountListener(
    val holder: FallDetectionUseCase
) : ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Updates for any other device id are ignored.
        if (holder.deviceId == deviceId) {
            holder.liveData.postValue(data.intData)
        }
    }
}
