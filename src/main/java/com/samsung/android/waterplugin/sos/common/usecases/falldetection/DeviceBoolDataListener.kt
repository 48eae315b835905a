package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceBoolDataListener(val holder: FallDetectionUseCase): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Runs on a binder thread, hence postValue. Every value is posted, since liveData.value
        // lags a pending post.
        if (holder.deviceId == deviceId)
            holder.liveData.postValue(data.boolData)
    }
}
