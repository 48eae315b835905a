/*
 * Handles the reply to a fall-detection status request. It acts only when the result is exactly
 * "failure". In that case it inverts the stored status for the watch and notifies the callbacks
 * with the inverted value. Any other result, including unexpected strings, is only logged.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFallDetectionRes
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

class SOSFallDetectionResCommand constructor(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val response: SOSMsgFallDetectionRes
) : SOSCommand {
    private val mTag = "SOSFallDetectionResCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [" + response.result + "]")
        // The comparison is exact and case-sensitive, so only the string "failure" triggers the
        // inversion.
        if (response.result == "failure") {
            val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
            SOSLogManager.e2(
                mTag,
                "FallDetectionReq.result = failure: [$watchId]"
            )
            // For example, a stored true becomes false, and the callbacks receive false, so the
            // stored value and the notified value always match.
            val sosFDStatus = sosService.preferences.retrieveSosFallsDetectStatus(watchId)
            // 1. Store SOS detect falls status to preferences
            sosService.preferences.storeSosFallsDetectStatus(watchId, !sosFDStatus)
            // 2. Notify new status via listener
            sosService.callbacks.notifySOSDetectFallStateChanged(watchId, !sosFDStatus)
        }
    }
}
