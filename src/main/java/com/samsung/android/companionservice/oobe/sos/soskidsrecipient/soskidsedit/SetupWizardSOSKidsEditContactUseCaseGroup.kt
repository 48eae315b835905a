/*
 * Bundles the contact list use case for the edit screen and forwards the view model's init and
 * destroy calls to it.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit

import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListUseCase

class SetupWizardSOSKidsEditContactUseCaseGroup(val contactListUseCase: SWSOSKidsContactListUseCase) {
    fun init() {
        contactListUseCase.init()
    }

    fun destroy() {
        contactListUseCase.destroy()
    }

}
