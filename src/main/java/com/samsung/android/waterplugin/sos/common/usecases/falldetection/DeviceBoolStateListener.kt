/*
 * Copies boolean SOS data for the key's device from the AIDL callback into the state's LiveData,
 * skipping values it already holds.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceBoolStateListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // The comparison is against the currently set value: held false with update false posts
        // nothing, and held false with update true posts true.
        if (state.key == deviceId && state.liveData.value != data.boolData)
            state.liveData.postValue(data.boolData)
    }
}
