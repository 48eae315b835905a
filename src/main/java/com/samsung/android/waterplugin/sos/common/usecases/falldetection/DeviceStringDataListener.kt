/*
 * Mirrors string SOS data for the device whose id equals the key into the state's LiveData, from
 * an AIDL data-change callback.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceStringDataListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // String equality decides: an equal string posts nothing, while a held null with any
        // non-null update posts that update.
        if (state.key == deviceId && state.liveData.value != data.stringData)
            state.liveData.postValue(data.stringData)
    }
}
