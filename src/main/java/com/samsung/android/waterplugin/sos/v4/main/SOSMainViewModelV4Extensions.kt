package com.samsung.android.waterplugin.sos.v4.main

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.contactlist.SosStringDataListener
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

/**
 * Each cast throws ClassCastException if a dependency is not of the expected use case type. The
 * contact list observer is re-initialised on every use case.
 */
internal fun SOSMainViewModelV4.reInitContactListObserver() {
    val dependencies = dependencies
    (dependencies.sendSosMessageUseCase as FallDetectionUseCase).reInitContactListObserver()
    (dependencies.hardFallDetectionUseCase as FallDetectionUseCase).reInitContactListObserver()
    (dependencies.initSendMessageTextUseCase as FallDetectionUseCase).reInitContactListObserver()
    (dependencies.sendSosMessageToContactListUseCase as TextBuilder).reInitContactListObserver()
    (dependencies.sendSosCallUseCase as FallDetectionUseCase).reInitContactListObserver()
    (dependencies.sendMessageToTextUseCase as TextBuilder).reInitContactListObserver()

    // Re-register the kids "send message to" text listener and refresh the contact list observer
    val kidsSendMessageToText = dependencies.kidsSendMessageToTextUseCase as TextBuilder
    // The kids text use case is handled separately: its listener is re-added under the
    // SOSKidsSendMessageToText request id.
    val tag = kidsSendMessageToText.tag as String
    val listener = kidsSendMessageToText.listener as SosStringDataListener
    val client = CompanionServiceClient.instance
    client.addListener(tag, SOSConstants.AddListenerReqId.SOSKidsSendMessageToText.ordinal, listener)
    // The safe call skips this step when the service interface is not bound.
    client.companionServiceInterface?.reInitContactListChangeObserverIfNeeded()
}

/**
 * Reads the main screen's settings from the watch and follows their changes: emergency SOS, fall
 * detection, the lazily read setting and the two "send message to" texts (the ones onCleared
 * releases).
 */
internal fun collectStates(model: SOSMainViewModelV4) {
    val uc = model.sources
    uc.sosUseCase.start()
    uc.fallDetectionUseCase.start()
    uc.lazyBuilder.start()
    uc.sendSosesBuilder.start()
    uc.detectFallsBuilder.start()
}
