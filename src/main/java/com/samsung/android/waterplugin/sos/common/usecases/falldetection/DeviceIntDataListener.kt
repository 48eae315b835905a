/*
 * Forwards integer SOS data for the key's device from an AIDL callback into the state's LiveData,
 * skipping a value equal to the held one.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceIntDataListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // The cast requires the held value to be an Int or null, or it throws; held 3 with update
        // 3 posts nothing, held null with update 0 posts 0.
        if (state.key == deviceId && (state.liveData.value as Int? != data.intData))
            state.liveData.postValue(data.intData)
    }
}
