/*
 * Holds the state behind the send-SOS screen. Each LiveData field is read from one use case in the
 * bundle passed in, listener registration is started in viewModelScope at construction, and
 * onCleared tears those use cases down again. The fields are cast when the view model is created,
 * so a use case of another type throws ClassCastException at that point. The two methods write
 * back to the watch and to the contact list through the same bundle, never through the fields.
 */
package com.samsung.android.waterplugin.sos.v5.sendsoses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.datatransport.cct.internal.k
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.SSContactUseCase

import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SOSSendSosesViewModelV5(val useCases: k) : ViewModel() {

    /**
     * Each of these five fields exposes the use case's own liveData object cast to
     * MutableLiveData<Any?>, so observers see whatever that use case posts. The cast fails at
     * construction if that object is not a MutableLiveData.
     */
    val sharingEmergencyStatus: MutableLiveData<Any?> =
        (useCases.d as FallDetectionUseCase).liveData as MutableLiveData<Any?>

    val countDownValue: MutableLiveData<Any?> =
        (useCases.c_3 as FallDetectionUseCase).liveData as MutableLiveData<Any?>

    val makeCallToValue: MutableLiveData<Any?> =
        (useCases.e as FallDetectionUseCase).liveData as MutableLiveData<Any?>

    val warningSoundStatus: MutableLiveData<Any?> =
        (useCases.f as FallDetectionUseCase).liveData as MutableLiveData<Any?>

    val requireSwipeToCallStatus: MutableLiveData<Any?> =
        (useCases.a as FallDetectionUseCase).liveData as MutableLiveData<Any?>

    init {
        // Launched in viewModelScope, so the registration is cancelled with the scope when the
        // view model is cleared. The five fields above are already set because property
        // initializers declared earlier run first.
        viewModelScope.launch {
            this@SOSSendSosesViewModelV5.registerListeners()
        }
    }

    /**
     * Read by the test-sound click handler to choose between starting and stopping the sound,
     * which then flips it; it starts false.
     */
    var testSoundPlaying: Boolean = false

    /**
     * Sends the on/off request to the watch under the SSTestSoundStatus ordinal, using the use
     * case held in g. It does not change testSoundPlaying, which callers set themselves.
     */
    fun setTestSound(value: Boolean) {
        val useCase = useCases.g as FallDetectionUseCase
        useCase.watchServiceRequest.changeSosSettings(
            useCase.watchId,
            SOSConstants.ChangeValueReqId.SSTestSoundStatus.ordinal,
            data = SOSData(boolData = value)
        )
    }

    /**
     * Appends the given contacts after the stored ones without any duplicate check, stores the
     * combined list and returns it. For example, 2 stored plus 1 new gives a 3-entry list with the
     * new contact last.
     */
    fun addContacts(list: List<SOSContact>): List<SOSContact> {
        val contactUseCase = useCases.b as SSContactUseCase
        val contactList = contactUseCase.getContactList().toMutableList()
        contactList.addAll(list)
        val result = contactList.toList()
        contactUseCase.setContactList(result)
        return result
    }

    /**
     * Four use cases (d, f, a, g) get removeListener with their own tag and the matching
     * RemoveListenerReqId ordinal, and three (c_3, e, b) use unregister. super.onCleared runs
     * last.
     */
    public override fun onCleared() {
        val sharingUseCase = useCases.d as FallDetectionUseCase
        sharingUseCase.watchServiceRequest.removeListener(
            sharingUseCase.tag,
            SOSConstants.RemoveListenerReqId.SSShareEmergencyStatus.ordinal
        )
        (useCases.c_3 as FallDetectionUseCase).unregister()
        (useCases.e as FallDetectionUseCase).unregister()
        (useCases.b as SSContactUseCase).unregister()
        val warningSoundUseCase = useCases.f as FallDetectionUseCase
        warningSoundUseCase.watchServiceRequest.removeListener(
            warningSoundUseCase.tag,
            SOSConstants.RemoveListenerReqId.SSWarningSoundStatus.ordinal
        )
        val requireSwipeUseCase = useCases.a as FallDetectionUseCase
        requireSwipeUseCase.watchServiceRequest.removeListener(
            requireSwipeUseCase.tag,
            SOSConstants.RemoveListenerReqId.SSRequireSwipeToCallStatus.ordinal
        )
        val testSoundUseCase = useCases.g as FallDetectionUseCase
        testSoundUseCase.watchServiceRequest.removeListener(
            testSoundUseCase.tag,
            SOSConstants.RemoveListenerReqId.SSTestSoundStatus.ordinal
        )
        super.onCleared()
    }
}
