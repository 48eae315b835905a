/*
 * Holds the fall-detection screen's state by exposing the stores and use cases from
 * FallDetectionDependencies as observable fields. It launches FallDetectionViewModelInitializer in
 * viewModelScope on creation and undoes the subscriptions when the view model is cleared.
 */
package com.samsung.android.waterplugin.sos.v4.detectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.launch
import unnamed.FallDetectionDependencies

/** An emergency contact as this screen's view model hands them on. */
typealias SosContactDto = com.samsung.android.companionservice.aidl.sos.SOSContact

class FallDetectionViewModel(
    val dependencies: FallDetectionDependencies
): ViewModel() {
    val fallDetectionState = dependencies.fallDetectionUseCase.state
    val shareEmergencyStatus = dependencies.shareEmergencyStore.liveData
    val emergencyContacts = dependencies.emergencyContactsStore.liveData
    val countDownStatus = dependencies.countDownUseCase.state
    val emergencyNumber = dependencies.emergencyNumberStore.liveData
    /**
     * countDownValue wraps countDownStore, the same store that the click handler's kind 5 compares
     * against and writes to.
     */
    val countDownValue = dependencies.countDownStore.liveData
    val warningSoundStatus = dependencies.warningSoundStore.liveData

    init {
        // The initializer runs as a coroutine tied to viewModelScope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(block = FallDetectionViewModelInitializer(this))
    }

    fun addContacts(contacts: List<SosContactDto>): List<SosContactDto> {
        // Appends to the stored list without removing duplicates, then saves the result before
        // returning it. For example, stored [A] plus [B, A] saves and returns [A, B, A]; an empty
        // input re-saves the same list.
        val result = dependencies.addedContactsStore.getContacts().toMutableList()
        result.addAll(contacts)

        val contactList = result.toList()
        dependencies.addedContactsStore.setContacts(contactList)
        return contactList
    }

    /**
     * Each use case is released, each plain store is cleared, and three listener-backed stores are
     * unregistered with their own request ids; super.onCleared() runs last.
     */
    override fun onCleared() {
        dependencies.countDownUseCase.release()
        dependencies.fallDetectionUseCase.release()
        dependencies.emergencyContactsStore.clear()
        // listener-backed stores unregister from the companion service by their tag
        CompanionServiceClient.removeListener(
            dependencies.shareEmergencyStore.tag,
            SOSConstants.RemoveListenerReqId.FDShareEmergencyStatus.ordinal
        )
        dependencies.emergencyNumberStore.clear()
        dependencies.addedContactsStore.clear()
        CompanionServiceClient.removeListener(
            dependencies.countDownStore.tag,
            SOSConstants.RemoveListenerReqId.FDV4CountDownStatus.ordinal
        )
        CompanionServiceClient.removeListener(
            dependencies.warningSoundStore.tag,
            SOSConstants.RemoveListenerReqId.FDWarningSoundStatus.ordinal
        )

        super.onCleared()
    }
}
