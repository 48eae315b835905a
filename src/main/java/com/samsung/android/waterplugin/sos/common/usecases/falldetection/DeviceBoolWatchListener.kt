/*
 * Tracks boolean SOS data for the device matching the key, forwarding it from the AIDL callback
 * into the state's LiveData when it differs.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceBoolWatchListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Held null with update true posts true; a later true posts nothing while the held value
        // is already true.
        if (state.key == deviceId && state.liveData.value != data.boolData)
            state.liveData.postValue(data.boolData)
    }
}
