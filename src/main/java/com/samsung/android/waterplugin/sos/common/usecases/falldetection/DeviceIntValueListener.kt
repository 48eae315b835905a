/*
 * Forwards every integer update for the holder's device from an AIDL data-change callback into the
 * holder's LiveData.
 */
package com.samsung.android.waterplugin.sos.common.usecases.falldetection

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class DeviceIntValueListener(val holder: FallDetectionUseCase): ISOSDataChangeListener.Stub() {
    override fun onDataChanged(deviceId: String, data: SOSData) {
        if (holder.deviceId == deviceId)
            // No equality check here, so equal values arriving twice are each posted; postValue
            // suits a callback from a binder thread.
            holder.liveData.postValue(data.intData)
    }
}
