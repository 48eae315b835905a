/*
 * Wraps the contact list use case for the view model and forwards the view model's init and
 * destroy calls to it.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate

import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListUseCase

class SetupWizardSOSKidsCreateContactUseCaseGroup(
    val contactListUseCase: SWSOSKidsContactListUseCase) {
    fun init() {
        contactListUseCase.init()
    }
    fun destroy() {
        contactListUseCase.destroy()
    }
}
