/*
 * Holds the send-SOS screen's state as LiveData taken from use cases inside deps, and links them
 * to the companion service. init starts the use cases and registers two listeners, each under its
 * use case's tag. onCleared stops the same use cases and removes those listeners by the same tags
 * and request ids. The home-key count is written straight to the service through changeValue. The
 * countdown is written through setEnabled on the use case in deps.a. Contacts are appended in
 * memory and handed back to the contacts use case as one whole list.
 */
package com.samsung.android.waterplugin.sos.v3.sendsoses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.wear_companion.Cu
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.HomeKeyPressCountListener
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosesCountDownListener

import kotlinx.coroutines.launch

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.ContactsUseCase

class SendSosesViewModelV3(
    val deps: Cu
) : ViewModel() {

    val logTag = "SendSosesViewModel"
    /**
     * Each of these properties casts a use case's liveData to MutableLiveData<*>. A mismatched
     * type throws during construction, before the init block runs.
     */
    val countDownState = (deps.a as FallDetectionUseCase).liveData as MutableLiveData<*>
    val contacts = (deps.e as ContactsUseCase).liveData as MutableLiveData<*>
    val homeKeyPressCount = (deps.d as FallDetectionUseCase).liveData as MutableLiveData<*>
    val sosState = (deps.b as FallDetectionUseCase).liveData as MutableLiveData<*>
    val homeKeyPressState = (deps.c_3 as FallDetectionUseCase).liveData as MutableLiveData<*>

    init {
        // The starts and registrations run inside viewModelScope, after the constructor returns.
        // Until then the LiveData fields exist but may hold no value.
        viewModelScope.launch {
            (deps.a as FallDetectionUseCase).start()
            // Register the count down state listener
            val countDownUseCase = deps.b as FallDetectionUseCase
            val countDownTag = countDownUseCase.tag as String
            val countDownListener = countDownUseCase.listener as SendSosesCountDownListener
            val manager = CompanionServiceClient.instance
            // The listener is keyed by the use case tag. onCleared removes it using that same tag.
            manager.addListener(
                countDownTag,
                SOSConstants.AddListenerReqId.SOSSendSosesCountDownState.ordinal,
                countDownListener
            )
            // Register the home key press count listener
            val homeKeyPressUseCase = deps.c_3 as FallDetectionUseCase
            val homeKeyPressTag = homeKeyPressUseCase.tag as String
            val homeKeyPressListener = homeKeyPressUseCase.listener as HomeKeyPressCountListener
            manager.addListener(
                homeKeyPressTag,
                SOSConstants.AddListenerReqId.SOSHomeKeyPressCount.ordinal,
                homeKeyPressListener
            )
            (deps.d as FallDetectionUseCase).start()
            (deps.e as ContactsUseCase).start()
            (deps.h as FallDetectionUseCase).start()
        }
    }

    /**
     * Two stored contacts plus one new one give a three-item list, which is pushed to the use case
     * and returned. Duplicates are not filtered.
     */
    fun addContacts(newContacts: List<Any?>): List<Any?> {
        SosLogger.debug(
            logTag,
            "addNewContactMultiple: multiple [${newContacts.size}]"
        )

        // The current LiveData value is copied into a new mutable list, so the stored list is not
        // changed in place.
        val contactList = getAllTheContacts().toMutableList()
        contactList.addAll(newContacts)

        // This read-only snapshot is what update receives and what the caller gets back.
        val contacts = contactList.toList()
        (deps.e as ContactsUseCase).update(contacts)
        return contacts
    }

    /**
     * The count is sent as given, with no range check. The click listener only passes 3 or 4.
     */
    fun setHomeKeyPressCount(count: Int) {
        val homeKeyPressUseCase = deps.c_3 as FallDetectionUseCase
        val deviceId = homeKeyPressUseCase.deviceId as String
        // Build the SOSData change value
        val value = SOSData(intData = count)
        CompanionServiceClient.instance.changeValue(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSHomeKeyPressCount.ordinal,
            value
        )
    }

    /**
     * A null LiveData value yields an empty list. A non-list value throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAllTheContacts(): List<Any?> = (contacts.value as List<Any?>?) ?: emptyList()

    fun setCountDownEnabled(enabled: Boolean) {
        (deps.a as FallDetectionUseCase).setEnabled(enabled)
    }

    /** Use case a is the send-SOS status, under the names the settings switch reads it by. */
    val sendSosesState: MutableLiveData<*>
        get() = countDownState

    /**
     * This is another name for setCountDownEnabled.
     */
    fun updateSendSosesState(enabled: Boolean) = setCountDownEnabled(enabled)

    /**
     * This mirrors init: it stops the use cases, removes both listeners, then calls
     * super.onCleared last.
     */
    override fun onCleared() {
        (deps.a as FallDetectionUseCase).stop()
        val countDownUseCase = deps.b as FallDetectionUseCase
        val countDownTag = countDownUseCase.tag as String
        val manager = CompanionServiceClient.instance
        // Removal uses the RemoveListenerReqId ordinal, a separate enum from the AddListenerReqId
        // used when adding.
        manager.removeListener(countDownTag, SOSConstants.RemoveListenerReqId.SOSSendSosesCountDownState.ordinal)
        val homeKeyPressUseCase = deps.c_3 as FallDetectionUseCase
        val homeKeyPressTag = homeKeyPressUseCase.tag as String
        manager.removeListener(homeKeyPressTag, SOSConstants.RemoveListenerReqId.SOSHomeKeyPressCount.ordinal)
        (deps.d as FallDetectionUseCase).stop()
        (deps.e as ContactsUseCase).stop()
        (deps.h as FallDetectionUseCase).stop()
        super.onCleared()
    }
}
