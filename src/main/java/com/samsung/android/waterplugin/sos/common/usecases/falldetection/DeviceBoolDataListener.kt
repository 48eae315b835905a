package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceBoolDataListener(val holder: FallDetectionUseCase): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Runs on a binder thread, hence postValue. An equal value is not re-posted, so observers
        // see no repeat.
        if (holder.deviceId == deviceId && holder.liveData.value != data.boolData)
            holder.liveData.postValue(data.boolData)
    }
}
