/*
 * Keeps the edit screen's contact list alive across view recreation: it starts the use case when
 * created, exposes its list as live data and as a direct read, writes edits back, and destroys the
 * use case when cleared.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact

import kotlinx.coroutines.launch

class SetupWizardSOSKidsEditContactViewModel(
    private val useCaseGroup: SetupWizardSOSKidsEditContactUseCaseGroup
) : ViewModel() {
    val contactList: LiveData<MutableList<KidsModeEmergencyContact>> = useCaseGroup.contactListUseCase.emergencyList

    init {
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    /**
     * Reads the use case's list directly instead of through the live data.
     */
    fun getAllTheContacts() = useCaseGroup.contactListUseCase.getList()

    override fun onCleared() {
        super.onCleared()
        useCaseGroup.destroy()
    }

    fun updateContactList(contacts: MutableList<KidsModeEmergencyContact>) {
        useCaseGroup.contactListUseCase.setList(contacts)
    }
}
