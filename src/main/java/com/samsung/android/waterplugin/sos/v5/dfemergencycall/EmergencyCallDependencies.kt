package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

/**
 * The settings the fall detection call screen (SOS version 5) reads by name: the number to call
 * and the country's emergency numbers of the watch.
 */
class EmergencyCallDependencies(val watchId: String) {
    val makeCallToSource = FallDetectionUseCase(watchId, GetValueReqId.FDMakeCallToValue)
    val emergencyNumberSource = FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_COUNTRY_NUMBERS)
}
