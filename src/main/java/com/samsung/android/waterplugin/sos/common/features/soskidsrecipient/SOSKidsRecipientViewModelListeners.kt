/*
 * Registers three companion-service listeners from inside viewModelScope, so the launch is
 * cancelled along with the view model. The contact-list listener goes through the service binder,
 * c_3 registers itself, and the lock-screen listener is added with the enum ordinal as its request
 * id.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.launch

fun SOSKidsRecipientViewModel.registerKidsListeners() {
    viewModelScope.launch {
        val client = CompanionServiceClient.getInstance()

        val contactListParams = repository.b_3
        // The safe call skips this registration without any error when the service is null.
        client.service?.addSOSKidsEmergencyContactListChangeListener(
            contactListParams.tag,
            contactListParams.listener as ISOSKidsEmergencyContactListChangeListener
        )

        repository.c_3.registerListener()

        val lockScreenParams = repository.d_3
        client.addListener(
            lockScreenParams.tag,
            SOSConstants.AddListenerReqId.KidsShowOnLockScreenStatus.ordinal,
            lockScreenParams.listener as ISOSDataChangeListener
        )
    }
}
