/*
 * Exposes a fall detection settings screen's state from a FallDetectionDialogHolder built with a
 * watch id. Each holder entry's LiveData becomes a public field, and writes go back through the
 * holder's entries or through CompanionServiceClient. The constructor starts listener registration
 * in viewModelScope, so that coroutine is cancelled together with the model. onCleared cleans up
 * both use cases, releases three sources and removes five SOS data listeners by tag, then calls
 * super. Every holder entry is cast to FallDetectionUseCase or TextBuilder, so the holder must
 * come from its watchId constructor.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

import java.util.ArrayList

import kotlinx.coroutines.launch

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class SOSDetectFallsViewModelV5(
    val dependencyProvider: FallDetectionDialogHolder
) : ViewModel() {
    val primaryLiveData: MutableLiveData<Any?>
    val emergencyCallLiveData: MutableLiveData<Any?>
    val secondaryLiveData: MutableLiveData<Any?>
    val testSoundLiveData: MutableLiveData<Any?>
    var initialized: Boolean

    /** The screen's use cases, read by the fragment and its handlers under this name. */
    val holder: FallDetectionDialogHolder
        get() = dependencyProvider
    val contactsLiveData: MutableLiveData<Any?>
    val warningSoundLiveData: MutableLiveData<Any?>
    val swipeToCallLiveData: MutableLiveData<Any?>
    val phoneWarningSoundLiveData: MutableLiveData<Any?>

    init {
        // Each field holds the entry's own LiveData object, cast rather than copied, so values the
        // entry posts reach this field's observers. A Context-built holder would make these casts
        // throw.
        primaryLiveData = (dependencyProvider.primaryUseCase as FallDetectionUseCase).liveData as MutableLiveData<Any?>
        emergencyCallLiveData = (dependencyProvider.alertDialog as TextBuilder).liveData as MutableLiveData<Any?>
        secondaryLiveData = (dependencyProvider.alertView as TextBuilder).liveData as MutableLiveData<Any?>
        testSoundLiveData = (dependencyProvider.secondaryUseCase as FallDetectionUseCase).liveData as MutableLiveData<Any?>
        contactsLiveData = (dependencyProvider.saveTextView as TextBuilder).liveData as MutableLiveData<Any?>
        warningSoundLiveData = (dependencyProvider.messageTextView as TextBuilder).liveData as MutableLiveData<Any?>
        swipeToCallLiveData = (dependencyProvider.titleTextView as TextBuilder).liveData as MutableLiveData<Any?>
        phoneWarningSoundLiveData = (dependencyProvider.progressLayout as TextBuilder).liveData as MutableLiveData<Any?>
        viewModelScope.launch {
            this@SOSDetectFallsViewModelV5.registerListeners()
        }
        // Assigned after launch returns, so the registration coroutine may still be running at
        // this point.
        initialized = false
    }

    /**
     * Appends newContacts to the contacts source's current list and pushes the result back. For
     * example, current [A, B] plus [C] stores and returns [A, B, C]. Duplicates are not checked,
     * so adding [B] gives [A, B, B].
     */
    fun mergeContacts(newContacts: List<Any?>): List<Any?> {
        // Copied into a new ArrayList so that addAll never changes the collection that current()
        // returned.
        val mutableList = ArrayList((dependencyProvider.cancelTextView as TextBuilder).current() as Collection<Any?>)
        mutableList.addAll(newContacts)
        val mergedList = mutableList.toList()
        (dependencyProvider.cancelTextView as TextBuilder).update(mergedList)
        return mergedList
    }

    /**
     * Sends the watch the test sound switch state, using the FDTestSoundStatus ordinal as the
     * request id and SOSData's boolData as the value. A null deviceId makes the String cast throw.
     */
    fun setTestSoundEnabled(enabled: Boolean) {
        val testSoundSource = dependencyProvider.topPaddingDummyView as TextBuilder
        val deviceId = testSoundSource.deviceId as String
        CompanionServiceClient.instance.changeSosSettings(
            deviceId, SOSConstants.ChangeValueReqId.FDTestSoundStatus.ordinal, SOSData(boolData = enabled))
    }

    override fun onCleared() {
        val provider = dependencyProvider
        (provider.secondaryUseCase as FallDetectionUseCase).cleanup()
        (provider.primaryUseCase as FallDetectionUseCase).cleanup()
        (provider.alertView as TextBuilder).release()
        // Each listener is removed with its source's tag and the matching RemoveListenerReqId
        // ordinal. A tag that is not a String makes the cast throw and stops the remaining
        // removals.
        val shareEmergencySource = provider.alertDialog as TextBuilder
        val shareEmergencyTag = shareEmergencySource.tag as String
        CompanionServiceClient.instance.removeSosDataChangeListener(shareEmergencyTag, SOSConstants.RemoveListenerReqId.FDShareEmergencyStatus.ordinal)
        (provider.saveTextView as TextBuilder).release()
        (provider.cancelTextView as TextBuilder).release()
        val warningSoundSource = provider.messageTextView as TextBuilder
        val warningSoundTag = warningSoundSource.tag as String
        CompanionServiceClient.instance.removeSosDataChangeListener(warningSoundTag, SOSConstants.RemoveListenerReqId.FDWarningSoundStatus.ordinal)
        val swipeToCallSource = provider.titleTextView as TextBuilder
        val swipeToCallTag = swipeToCallSource.tag as String
        CompanionServiceClient.instance.removeSosDataChangeListener(swipeToCallTag, SOSConstants.RemoveListenerReqId.FDRequireSwipeToCallStatus.ordinal)
        val phoneWarningSoundSource = provider.progressLayout as TextBuilder
        val phoneWarningSoundTag = phoneWarningSoundSource.tag as String
        CompanionServiceClient.instance.removeSosDataChangeListener(phoneWarningSoundTag, SOSConstants.RemoveListenerReqId.FDPlayWarningSoundOnPhoneStatus.ordinal)
        val testSoundSource = provider.topPaddingDummyView as TextBuilder
        val testSoundTag = testSoundSource.tag as String
        CompanionServiceClient.instance.removeSosDataChangeListener(testSoundTag, SOSConstants.RemoveListenerReqId.FDTestSoundStatus.ordinal)
        // Called last, after every use case, source and listener has been handled.
        super.onCleared()
    }
}
