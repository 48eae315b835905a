package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class SwipeToCallStatusListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Only this key's device counts, and a flag equal to the held value triggers no post.
        if (state.key == deviceId && state.liveData.value != data.boolData)
            state.liveData.postValue(data.boolData)
    }
}
