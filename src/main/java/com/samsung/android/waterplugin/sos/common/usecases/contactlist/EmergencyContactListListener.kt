/*
 * Passes emergency-contact list changes from the AIDL callback to the viewModel's LiveData, but
 * only for the device the viewModel tracks.
 */
package com.samsung.android.waterplugin.sos.common.usecases.contactlist

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

import com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSContact

class EmergencyContactListListener(private val viewModel: TextBuilder): ISOSEmergencyContactListChangeListener.Stub() {
        override fun onListChanged(
            deviceIdentifier: String?,
            emergencyList: MutableList<SOSContact>?
        ) {
            // Changes for other devices are dropped, and a null list is posted as it is; postValue
            // can be called from the binder thread.
            if(viewModel.deviceId == deviceIdentifier) {
                viewModel.liveData.postValue(emergencyList)
            }
        }
    }
