/*
 * Builds the recipient ViewModel with its dependencies: a contact list use case for watchId over a
 * new repository, wrapped in a use case group. Whatever modelClass is asked for, the returned
 * object is always SWSOSKidsRecipientViewModel, cast unchecked.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListRepository
import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListUseCase

class SWSOSKidsRecipientFactory(private val watchId: String) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val contactListUseCase: SWSOSKidsContactListUseCase = SWSOSKidsContactListUseCase(watchId, SWSOSKidsContactListRepository())
        val useCaseGroup = SWSOSKidsRecipientUseCaseGroup(contactListUseCase)
        @Suppress("UNCHECKED_CAST") return SWSOSKidsRecipientViewModel(useCaseGroup) as T
    }
}
