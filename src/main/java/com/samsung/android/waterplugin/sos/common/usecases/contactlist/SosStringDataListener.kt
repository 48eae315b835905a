/*
 * Posts the stringData of an SOS data change to the viewModel's LiveData when the change is for
 * its device.
 */
package com.samsung.android.waterplugin.sos.common.usecases.contactlist

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class SosStringDataListener (private val viewModel: TextBuilder): ISOSDataChangeListener.Stub() {
        override fun onDataChanged(deviceId: String, data: SOSData) {
            // Skips a repeat of the value already held, so observers are called only when the
            // string differs.
            if(deviceId == viewModel.deviceId && viewModel.liveData.value != data.stringData)
                viewModel.liveData.postValue(data.stringData)
        }
    }
