/*
 * Builds the creation view model with its whole chain: a new repository, a contact list use case
 * keyed by the watch ID, and the use case group. modelClass is ignored and the result is cast
 * unchecked, so this view model is returned whatever class is requested.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListRepository
import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListUseCase

class SetupWizardSOSKidsCreateFactory(private val watchId: String)
    : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        return SetupWizardSOSCKidsCreateContactViewModel(
            SetupWizardSOSKidsCreateContactUseCaseGroup(
                SWSOSKidsContactListUseCase(
                    watchId,
                    SWSOSKidsContactListRepository()
                )
            )
        ) as T
    }
}
