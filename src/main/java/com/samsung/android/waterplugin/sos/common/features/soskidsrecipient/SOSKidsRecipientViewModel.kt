/*
 * Exposes kids-mode emergency contacts and a lock-screen status as LiveData taken from
 * SosDataSource objects in the repository, adds contacts and reads a contact snapshot through the
 * same source. The init block attaches a logging observer with observeForever, so onCleared must
 * detach it, then unregisters the companion-service listeners by each source's tag.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.SosDataSource
import com.google.android.libraries.wear.protogen.manager.local.i_2
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import kotlinx.coroutines.launch

class SOSKidsRecipientViewModel(val repository: i_2) : ViewModel() {

    val logTag: String = "SOSKidsRecipientViewModel"

    @Suppress("UNCHECKED_CAST")
    val kidsContacts = (repository.b_3 as SosDataSource).liveData as MutableLiveData<List<KidsModeEmergencyContact>>
    val lockScreenStatus = (repository.d_3 as SosDataSource).liveData as MutableLiveData<*>

    /**
     * Only logs each loaded list's size and stores nothing.
     */
    private val kidsContactsObserver = Observer<List<KidsModeEmergencyContact>> { loadedContacts ->
        SosLogger.debug(logTag, "Kids recipients fetched count = ${loadedContacts.size}")
    }

    init {
        viewModelScope.launch {
            // observeForever ignores lifecycles, so this observer, which holds the ViewModel
            // through logTag, stays attached until onCleared removes it.
            kidsContacts.observeForever(kidsContactsObserver)
        }
    }

    fun addNewMultipleContacts(newContacts: List<KidsModeEmergencyContact>) {
        SosLogger.debug(logTag, "addMultipleContacts newContacts size? [${newContacts.size}]")
        (repository.b_3 as SosDataSource).addContacts(newContacts)
    }

    /** The kids contacts held now, read from the watch when none are held yet. */
    val allTheContacts: List<KidsModeEmergencyContact>
        get() = ((repository.b_3 as SosDataSource).current() as? List<*>)
            ?.filterIsInstance<KidsModeEmergencyContact>() ?: emptyList()

    override fun onCleared() {
        super.onCleared()
        kidsContacts.removeObserver(kidsContactsObserver)
        // Stop listening for emergency contact list changes
        val contactsSource = repository.b_3 as SosDataSource
        // The cast throws if the tag is not a String.
        val contactsTag = contactsSource.tag as String
        val client = CompanionServiceClient.instance
        // If companionService is null, this removal is skipped.
        client.companionService?.removeSOSKidsEmergencyContactListChangeListener(contactsTag)
        (repository.c_3 as FallDetectionUseCase).remove()
        // Stop listening for the lock screen status
        val lockScreenSource = repository.d_3 as SosDataSource
        val lockScreenTag = lockScreenSource.tag as String
        // The enum ordinal tells the client which listener kind to drop, so reordering that enum
        // changes the value sent.
        client.removeListener(lockScreenTag, SOSConstants.RemoveListenerReqId.KidsShowOnLockScreenStatus.ordinal)
    }

}
