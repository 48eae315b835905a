/*
 * Copies every boolean SOS update for the key's device from the AIDL callback into the state's
 * LiveData without comparing values.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class TestSoundStatusListener(val state: TextBuilder): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        // Filters to this key's device.
        if (state.key == deviceId)
            // Two updates of true in a row produce two posts, since no check against the held
            // value is made before posting.
            state.liveData.postValue(data.boolData)
    }
}
