/*
 * Handles a watch request that sets the fall-detection sensitivity mode. The sender's node id is
 * mapped to a device id. The mode is stored for that id and pushed to registered clients. A reply
 * with the request's id then goes back to that node. Unlike the other request commands here, the
 * reply's result depends on the device id lookup.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSFallDetectionSensitivityModeReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFDSensitivityModeReqCommand(private val sosService: SOSService,
                                     private val sourceNodeId: String,
                                     private val request : SOSFallDetectionSensitivityModeReq) : SOSCommand {

    private val mTag = "SOSFDSensitivityModeReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called [${request.sensitivityMode}]")

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        // Store the FD Sensitivity Mode Status in the Shared Preference
        sosService.preferences.storeFallDetectionSettingsStatus(deviceId, request.sensitivityMode)
        // Notify the Fall Detection Sensitivity mode status to the registered Clients
        sosService.callbacks.notifySOSFDSettingsStatusChanged(deviceId, request.sensitivityMode)

        // A null device id gives failure and any non-null id gives success. The store and notify
        // calls above run either way, with whatever id the lookup returned.
        val resultStr = if(deviceId != null) "success" else "failure"

        val resp =
            SOSDataBuilder.buildRes(sosService.messageSender.adapterAddress,
                SOSResMsgId.FDSensitivityModeRes,
                resultStr,
                request.requestId)

        sosService.messageSender.sendSOSCommonSendRes(resp, sourceNodeId, null , null)
    }
}
