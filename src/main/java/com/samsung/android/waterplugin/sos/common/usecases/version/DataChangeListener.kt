/*
 * Forwards SOS data-change callbacks into the holder's LiveData. It ignores events for other
 * devices and values equal to the current one.
 */
package com.samsung.android.waterplugin.sos.common.usecases.version

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class DataChangeListener(val holder: FallDetectionUseCase) : ISOSDataChangeListener.Stub() {
  override fun onDataChanged(deviceId: String, data: SOSData) {
    if (holder.deviceId == deviceId) {
      val liveData = holder.liveData
      val oldValue = liveData.value
      val newValue = data.intData
      if (oldValue == null || oldValue != newValue) {
        // postValue is used rather than setValue because binder callbacks do not arrive on the
        // main thread.
        liveData.postValue(data.intData)
      }
    }
  }
}
