/*
 * Feeds boolean SOS data for the key's device into the state's LiveData from an AIDL callback,
 * dropping repeats of the held value.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceBoolUpdateListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // postValue is needed because the Stub callback can arrive off the main thread; an equal
        // held value, such as true and true, posts nothing.
        if (state.key == deviceId && state.liveData.value != data.boolData)
            state.liveData.postValue(data.boolData)
    }
}
