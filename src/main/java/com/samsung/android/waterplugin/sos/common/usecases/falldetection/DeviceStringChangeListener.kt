package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceStringChangeListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Binder-thread callback, so postValue is used. Other devices are ignored.
        if (state.key == deviceId)
            state.liveData.postValue(data.stringData)
    }
}
