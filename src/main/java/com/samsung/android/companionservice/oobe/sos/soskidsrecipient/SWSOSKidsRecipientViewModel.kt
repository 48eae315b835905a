/*
 * Exposes the use case's contact LiveData to the screen and routes every change through the use
 * case's setList. The use case is started in viewModelScope when the ViewModel is created, and it
 * is destroyed in onCleared.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

import kotlinx.coroutines.launch

class SWSOSKidsRecipientViewModel(
    private val useCaseGroup: SWSOSKidsRecipientUseCaseGroup
) : ViewModel() {
    private val mTag = "SWSOSKidsRecipientViewModel"

    /**
     * The same LiveData object the use case holds, so list updates from setList reach observers
     * through it.
     */
    val contactList: LiveData<MutableList<KidsModeEmergencyContact>> = useCaseGroup.contactListUseCase.emergencyList

    init {
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    fun addNewContact(newContact: KidsModeEmergencyContact) {
        SOSLogManager.i(mTag, "addNewContact [${newContact.name},${newContact.number}]")
        // Appends to a copy of the current list, so three contacts become four, and the whole list
        // is then passed to setList.
        val cList = getAllTheContacts().toMutableList()
        cList.add(newContact)
        useCaseGroup.contactListUseCase.setList(cList)
    }

    fun addNewMultipleContacts(newContacts: List<KidsModeEmergencyContact>) {
        SOSLogManager.i(mTag, "addMultipleContacts newContacts size? [${newContacts.size}]")
        // setList receives only newContacts; the current list is not merged in here.
        useCaseGroup.contactListUseCase.setList(newContacts.toMutableList())
    }

    fun getAllTheContacts(): List<KidsModeEmergencyContact> {
        return useCaseGroup.contactListUseCase.getList()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the use case after the ViewModel is cleared, which pairs with the init launched
        // at creation.
        useCaseGroup.destroy()
    }

    fun retrieveSOSEmergencyContactList(): List<KidsModeEmergencyContact> {
        return useCaseGroup.contactListUseCase.getList()
    }

    fun updateContactList(contacts: List<KidsModeEmergencyContact>) {
        useCaseGroup.contactListUseCase.setList(contacts.toMutableList())
    }
}
