/*
 * Keeps the kids mode emergency contact list for the creation screen and writes changes back
 * through the contact list use case. Creating the view model starts the use case group's init in
 * the view model scope. Additions rebuild and replace the whole list, and clearing the view model
 * destroys the group.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact
import com.samsung.android.companionservice.sos.logutil.sosI
import kotlinx.coroutines.launch

class SetupWizardSOSCKidsCreateContactViewModel(private val useCaseGroup: SetupWizardSOSKidsCreateContactUseCaseGroup) :
    ViewModel() {
    val mTag = SetupWizardSOSCKidsCreateContactViewModel::class.java.simpleName
    val contactList = useCaseGroup.contactListUseCase.emergencyList
    init {
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    fun addNewContact(newContact: KidsModeEmergencyContact) {
        sosI("[$mTag], addNewContact [${newContact.contactDataId},${newContact.name}," +
                "${newContact.number},${newContact.photo?.size}]")
        // The current list is copied before appending, so the use case gets a new list instead of
        // a changed one. No duplicate check happens here.
        val nowList = getAllTheContacts().toMutableList()
        nowList.add(newContact)
        useCaseGroup.contactListUseCase.setList(nowList)
    }

    fun getAllTheContacts() : List<KidsModeEmergencyContact> {
        return useCaseGroup.contactListUseCase.getList()
    }

    fun updateContactList(contacts: List<KidsModeEmergencyContact>) {
        useCaseGroup.contactListUseCase.setList(contacts)
    }

    public override fun onCleared() {
        super.onCleared()
        useCaseGroup.destroy()
    }
}
