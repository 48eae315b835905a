/*
 * Saves the chosen contact row index through CompanionServiceClient.changeValue, under the
 * SOSMakeCallToPersonPosition request id, for the device id read from smpClient.b_3 cast to
 * FallDetectionUseCase. The fragment passes -1 to clear the choice.
 */
package com.samsung.android.waterplugin.sos.v3.makecallto

import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.sdk.smp.spsclient.b
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class MakeCallViewModel(
    val smpClient: b
) : ViewModel() {

    fun setSelectedPosition(position: Int) {
        CompanionServiceClient.changeValue(
            (smpClient.b_3 as FallDetectionUseCase).deviceId,
            SOSConstants.ChangeValueReqId.SOSMakeCallToPersonPosition.ordinal,
            SOSData(position)
        )
    }
}
