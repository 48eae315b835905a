/*
 * Pushes each boolean SOS update for the device matching the key into the state's LiveData, from
 * an AIDL data-change callback.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class SwipeToCallStatusListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Only this key's device counts.
        if (state.key == deviceId)
            // Every matching update is posted, even if equal to the held value; postValue hands it
            // to observers on the main thread.
            state.liveData.postValue(data.boolData)
    }
}
