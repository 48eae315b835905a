package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceIntValueListener(val holder: FallDetectionUseCase): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // liveData must hold an Int or null, or the cast throws. An equal value is not posted.
        if (holder.deviceId == deviceId && (holder.liveData.value as Int? != data.intData))
            holder.liveData.postValue(data.intData)
    }
}
