package com.samsung.android.waterplugin.sos.main

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

/**
 * The checks the SOS main screen makes before it turns a feature on, for one watch: whether the
 * watch permission notice was accepted once, whether the third-party conditions (China) are
 * accepted, whether the phone holds an emergency contact the watch may use, and the watch's SOS
 * version.
 */
class SOSMainRepository(watchId: String) {
    val watchChecker = FallDetectionUseCase(watchId, GetValueReqId.WatchPermissionPopupStatus)
    val kmsChecker = FallDetectionUseCase(watchId, GetValueReqId.ChinaThirdPartyConditionStatus)
    val contactChecker = FallDetectionUseCase(watchId, FallDetectionUseCase.LIST_CONTACTS)
    val versionInfo = FallDetectionUseCase(watchId, GetValueReqId.SOSCurrentVersion)
}
