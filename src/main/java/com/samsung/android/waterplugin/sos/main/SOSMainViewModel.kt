/*
 * Exposes SOS and fall-detection state to the UI by handing out the LiveData of use-case objects
 * taken from dependencies, so values those objects post reach observers directly. Contact edits
 * read the stored list, append, save and return the result. refreshSosState reloads each use case,
 * and onCleared clears them and removes the message-text listener.
 */
package com.samsung.android.waterplugin.sos.main

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.ContactListUseCase
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.SOSDataRepository
import com.google.android.gms.internal.wear_companion.Cu
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import kotlinx.coroutines.launch

/**
 * Refreshes each use case in turn, suspending as each requires, then asks the companion service to
 * re-init its contact observer; with no service set, that last step is skipped.
 */
suspend fun SOSMainViewModel.refreshSosState() {
    (dependencies.a as FallDetectionUseCase).refresh()
    (dependencies.b as FallDetectionUseCase).refresh()
    (dependencies.c_3 as FallDetectionUseCase).refresh()
    (dependencies.d as ContactListUseCase).refresh()

    (dependencies.g as FallDetectionUseCase).refresh()
    (dependencies.i as ContactListUseCase).refresh()

    CompanionServiceClient.companionService?.reInitContactListChangeObserverIfNeeded()
  }

class SOSMainViewModel(val dependencies: Cu) :
    ViewModel() {

    private val logTag = "SOSMainViewModel"

    /**
     * The cast to MutableLiveData<Any> is unchecked: generics are erased, so the element type is
     * not verified at runtime.
     */
    val fallDetectionStateLiveData: MutableLiveData<Any> =
        (dependencies.g as FallDetectionUseCase).liveData as MutableLiveData<Any>

    val sendSosStateLiveData: MutableLiveData<Any> =
        (dependencies.a as FallDetectionUseCase).liveData as MutableLiveData<Any>

    val makeCallPositionLiveData: MutableLiveData<Any> =
        (dependencies.b as FallDetectionUseCase).liveData as MutableLiveData<Any>

    val messageTextLiveData: MutableLiveData<Any> =
        (dependencies.i as SOSDataRepository).liveData as MutableLiveData<Any>

    /** The checks made before a feature is turned on. */
    val repository = SOSMainRepository((dependencies.a as SOSDataRepository).deviceId)

    private val mixedContactsList: List<SOSContact> by lazy {
        mutableListOf<SOSContact>()
    }

    init {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; it only reads
        // the list and logs its size.
        viewModelScope.launch {
            // SOSContact carries no position of its own (its parcel holds name, number and
            // contact id): the watch's list comes in its order, which is kept as it is.
            val contacts = (dependencies.d as SOSDataRepository).readList() as MutableList<SOSContact>
            SosLogger.info(logTag, "init: ${contacts.size} contact(s)")
        }
    }

    /**
     * Appends to a copy of the stored list and saves it; duplicates are not filtered. Example:
     * stored [A, B] plus C saves and returns [A, B, C].
     */
    fun addContact(contact: SOSContact): List<SOSContact> {
        SosLogger.info(logTag, "addNewContact: single [${contact.name}]")

        val resultList =
            (dependencies.d as SOSDataRepository).readList().toMutableList().apply { add(contact) }.toList()

        (dependencies.d as SOSDataRepository).saveList(resultList)
        return resultList
    }

    /**
     * Works like addContact for many contacts: order is kept, and an empty list re-saves the
     * stored list unchanged.
     */
    fun addContacts(contacts: List<SOSContact>): List<SOSContact> {
        SosLogger.info(logTag, "addNewContactMultiple: multiple [${contacts.size}]")

        val resultList =
            (dependencies.d as SOSDataRepository).readList().toMutableList().apply { addAll(contacts) }.toList()

        (dependencies.d as SOSDataRepository).saveList(resultList)
        return resultList
    }

    fun setFallDetectionEnabled(enabled: Boolean) {
        (dependencies.b as FallDetectionUseCase).setEnabled(enabled)
    }

    fun setSendSosEnabled(enabled: Boolean) {
        (dependencies.a as FallDetectionUseCase).setEnabled(enabled)
    }

    /**
     * Read by updateEmergencyContactListIfChanged as the list to check against the contacts
     * database.
     */
    fun getContacts(): List<SOSContact> {
        return (dependencies.d as SOSDataRepository).readList()
    }

    override fun onCleared() {
        dependencies.apply {
            (a as FallDetectionUseCase).clear()
            (b as FallDetectionUseCase).clear()
            (c_3 as FallDetectionUseCase).clear()
            (d as SOSDataRepository).clear()
            (g as FallDetectionUseCase).clear()
        }
        val messageTextRepository = dependencies.i as SOSDataRepository
        val tag = messageTextRepository.tag as String
        // Removes the listener registered under the message-text repository's tag, identified by
        // the SOSSendMessageToText ordinal.
        CompanionServiceClient.instance.removeListener(
            tag,
            SOSConstants.RemoveListenerReqId.SOSSendMessageToText.ordinal
        )
        super.onCleared()
    }
}
