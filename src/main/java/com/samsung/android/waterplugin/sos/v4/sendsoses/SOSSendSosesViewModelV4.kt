package com.samsung.android.waterplugin.sos.v4.sendsoses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.datatransport.cct.internal.k
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.EmergencyContactsStore

/**
 * Each LiveData is the use case's own object cast to MutableLiveData, not a copy. Writes here
 * reach whatever else observes that object.
 */
class SOSSendSosesViewModelV4(val dependencies: k) : ViewModel() {

    val shareEmergencyStatus: MutableLiveData<Boolean> =
        (dependencies.e as FallDetectionUseCase).liveData as MutableLiveData<Boolean>
    val countDownValue: MutableLiveData<Int> =
        (dependencies.d as FallDetectionUseCase).liveData as MutableLiveData<Int>

    val makeCallTo: MutableLiveData<String> =
        (dependencies.b as FallDetectionUseCase).liveData as MutableLiveData<String>
    val countDownStatus: MutableLiveData<Boolean> =
        (dependencies.a as FallDetectionUseCase).liveData as MutableLiveData<Boolean>
    val warningSoundStatus: MutableLiveData<Boolean> =
        (dependencies.g as FallDetectionUseCase).liveData as MutableLiveData<Boolean>

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Appends after the stored contacts without removing duplicates, saves the combined list and
     * returns it. An empty input saves the existing list unchanged.
     */
    fun addEmergencyContacts(contacts: List<Any?>): List<Any?> {
        val contactsStore = dependencies.f as EmergencyContactsStore

        // Copied into a new list so the store's list is replaced via setContacts, not changed in
        // place.
        val result = (contactsStore.getContacts() as Collection<Any?>).toMutableList()

        result.addAll(contacts)

        val newResult = result.toList()

        contactsStore.setContacts(newResult)

        return newResult
    }

    /**
     * Each listener removal pairs one use case's tag with its own request-id ordinal. Swapping
     * them would remove a different listener or none.
     */
    override fun onCleared() {
        (dependencies.c_3 as FallDetectionUseCase).cleanup()
        val client = CompanionServiceClient.instance
        client.removeSosDataChangeListener(
            (dependencies.e as FallDetectionUseCase).tag as String,
            SOSConstants.RemoveListenerReqId.SSShareEmergencyStatus.ordinal
        )
        (dependencies.d as FallDetectionUseCase).cleanup()
        (dependencies.b as FallDetectionUseCase).cleanup()
        (dependencies.f as EmergencyContactsStore).clear()
        client.removeSosDataChangeListener(
            (dependencies.a as FallDetectionUseCase).tag as String,
            SOSConstants.RemoveListenerReqId.SSV4CountDownStatus.ordinal
        )
        client.removeSosDataChangeListener(
            (dependencies.g as FallDetectionUseCase).tag as String,
            SOSConstants.RemoveListenerReqId.SSWarningSoundStatus.ordinal
        )
        // The base class is cleared only after all dependencies are released.
        super.onCleared()
    }
}
