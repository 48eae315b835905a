/*
 * Registers the view model's listeners on its use-case objects in one pass. Five objects are cast
 * and told to register themselves. Two more pass their own listener to the companion service
 * together with their tag and an AddListenerReqId ordinal. Each cast throws ClassCastException if
 * the object has another type, which skips the registrations after it.
 */
package com.samsung.android.waterplugin.sos.v5.sendsoses

import com.google.android.datatransport.cct.internal.k
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosBoolListener2
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosBoolListener3
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

fun SOSSendSosesViewModelV5.registerListeners() {
    val r: k = useCases
    (r.d as FallDetectionUseCase).registerListener()
    (r.c_3 as FallDetectionUseCase).registerListener()
    (r.e as FallDetectionUseCase).registerListener()
    (r.b as TextBuilder).addListener()
    (r.f as FallDetectionUseCase).registerListener()
    (r.a as FallDetectionUseCase).also {
        // The id sent is the enum constant's ordinal, so changing the order of AddListenerReqId
        // changes which id the service receives; the same holds for the second call below.
        CompanionServiceClient.instance.addSosDataChangeListener(
            it.tag as String,
            SOSConstants.AddListenerReqId.SSRequireSwipeToCallStatus.ordinal,
            it.listener as SendSosBoolListener2
        )
    }
    (r.g as FallDetectionUseCase).also {
        CompanionServiceClient.instance.addSosDataChangeListener(
            it.tag as String,
            SOSConstants.AddListenerReqId.SSTestSoundStatus.ordinal,
            it.listener as SendSosBoolListener3
        )
    }

}
