package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class PhoneWarningSoundStatusListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Ignores other devices' updates and skips posting a flag equal to the one already held.
        if (state.key == deviceId && state.liveData.value != data.boolData)
            state.liveData.postValue(data.boolData)
    }
}
