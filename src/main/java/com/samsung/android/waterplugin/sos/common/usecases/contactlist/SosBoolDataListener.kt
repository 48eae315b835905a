package com.samsung.android.waterplugin.sos.common.usecases.contactlist

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSData

class SosBoolDataListener (private val viewModel: TextBuilder): ISOSDataChangeListener.Stub() {
        override fun onDataChanged(deviceId: String, data: SOSData) {
            // Only this device's boolData is used. Every change is posted so that the latest
            // value always reaches the main thread.
            if(deviceId == viewModel.deviceId)
                viewModel.liveData.postValue(data.boolData)
        }
    }
