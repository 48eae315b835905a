/*
 * Builds the edit-contact view model for one watch: each create call wires a new contact list use
 * case, with a new repository and the given watch id, into a use case group, ignoring the
 * requested class and casting the result.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListRepository
import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListUseCase

class SetupWizardSOSKidsEditContactFactory(private val watchId: String) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val contactListUseCase = SWSOSKidsContactListUseCase(watchId, SWSOSKidsContactListRepository())
        val useCaseGroup = SetupWizardSOSKidsEditContactUseCaseGroup(contactListUseCase)
        return SetupWizardSOSKidsEditContactViewModel(useCaseGroup) as T
    }
}
