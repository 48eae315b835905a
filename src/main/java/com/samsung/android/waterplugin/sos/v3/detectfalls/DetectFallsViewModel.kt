/*
 * Holds the fall detection use cases and exposes their LiveData to the screen under several names.
 * Contact edits copy the current list, append to it and write the whole list back to the contact
 * store. onCleared unregisters each use case and removes the sensor status listener from the
 * companion service client.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.launch
import unnamed.FallDetectionDependencies

class SOSDetectFallsViewModelV3(val sources: FallDetectionDependencies) : ViewModel() {
    /** The same use cases, under the name the start-up (setUp) reads them by. */
    val dependencies: FallDetectionDependencies
        get() = sources

    /**
     * Each cast throws ClassCastException if the underlying live data is not a MutableLiveData.
     */
    val contactsData: MutableLiveData<List<SOSContact>> = sources.contactStore.liveData as MutableLiveData<List<SOSContact>>
    val enabledData: MutableLiveData<Boolean> = sources.fallDetectionUseCase.liveData as MutableLiveData<Boolean>
    val selectionData: MutableLiveData<Int> = sources.sensorStore.liveData as MutableLiveData<Int>
    val watchPermissionData: MutableLiveData<Boolean> = sources.watchPermissionUseCase.liveData as MutableLiveData<Boolean>
    val alertData : MutableLiveData<Int> = sources.alertUseCase.liveData as MutableLiveData<Int>

    /** The names the screen observes the switches under. */
    val getFallDetectionEnabled: MutableLiveData<Boolean>
        get() = enabledData
    /**
     * Backed by the same sensorStore live data as selectionData, here typed as Boolean.
     */
    val getWatchHardFallSensitivity: MutableLiveData<Boolean> =
        sources.sensorStore.liveData as MutableLiveData<Boolean>
    val backgroundMotionSensorPermitted: MutableLiveData<Boolean>
        get() = watchPermissionData
    /**
     * The start-up (setUp) runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    init {
        setUp()
    }
    /**
     * The returned list is the one written to the store, for example 2 stored contacts give a
     * 3-item list.
     */
    fun addContact(contact: SOSContact): List<SOSContact> {
        val listCopy = getAllTheContacts().toMutableList()
        listCopy.add(contact)
        val contactList = listCopy.toList()
        sources.contactStore.setContacts(contactList)
        return contactList
    }
    fun setFallDetectionEnabled(isEnabled: Boolean) {
        sources.fallDetectionUseCase.setStatus(isEnabled)
    }
    fun getAllTheContacts(): List<SOSContact> {
        // Before the store publishes a value, the list is empty rather than null.
        return contactsData.value ?: listOf()
    }
    override fun onCleared() {
        sources.contactStore.unregister()
        sources.fallDetectionUseCase.unregister()
        // The sensor store is not unregistered like the others; its listener is removed by its
        // tag, cast to String, and the request id ordinal.
        CompanionServiceClient.instance.removeSosDataChangeListener(sources.sensorStore.tag as String, SOSConstants.RemoveListenerReqId.SOSFDSensitivityStatus.ordinal)
        sources.watchPermissionUseCase.unregister()
        sources.alertUseCase.unregister()
        sources.contactUseCase.unregister()
        // The base cleanup runs only after every listener has been released.
        super.onCleared()
    }
}
