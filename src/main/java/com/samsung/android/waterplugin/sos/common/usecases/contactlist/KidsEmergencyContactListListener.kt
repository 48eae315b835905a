/*
 * Passes kids-mode emergency-contact list changes from the AIDL callback to the viewModel's
 * LiveData, but only for the device the viewModel tracks.
 */
package com.samsung.android.waterplugin.sos.common.usecases.contactlist

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact

class KidsEmergencyContactListListener(private val viewModel: TextBuilder): ISOSKidsEmergencyContactListChangeListener.Stub() {
        override fun onListChanged(deviceIdentifier: String?, emergencyList: MutableList<KidsModeEmergencyContact>?) {

            // Changes for other devices are dropped, and a null list is posted unchanged;
            // postValue can be called from any thread.
            if(viewModel.deviceId == deviceIdentifier) {
                viewModel.liveData.postValue(emergencyList)
            }
        }
    }
