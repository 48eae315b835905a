/*
 * Holds the contact list use case and forwards init and destroy to it, so its owner controls that
 * use case's lifetime.
 */
package com.samsung.android.companionservice.oobe.sos.soskidsrecipient

import com.samsung.android.companionservice.oobe.sos.SWSOSKidsContactListUseCase

class SWSOSKidsRecipientUseCaseGroup(val contactListUseCase: SWSOSKidsContactListUseCase) {
    fun init() {
        contactListUseCase.init()
    }

    fun destroy() {
        contactListUseCase.destroy()
    }
}
