/*
 * Handles a watch's request to set the number an SOS call goes to, keyed by the device id resolved
 * from the sending node. A non-empty requested number replaces the country default. The chosen
 * number is saved and broadcast. If that number is absent from the stored country-wise list, it is
 * also saved and broadcast as the custom value. An empty request clears the custom value first.
 * The node always gets an SSMakeCallToRes reply, which says "failure" only when no device id
 * resolves.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgSSMakeCallToReq
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSSSMakeCallToValueReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgSSMakeCallToReq
) : SOSCommand {

    private val mTag = "SOSSSMakeCallToValueReqCommand"
    override fun execute() {
        LogHelper.logJoined(
            "execute: called [", request.makeCallToValue, "]",
            SOSLogManager,
            mTag
        )

        val deviceId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // An unresolved node stores and notifies nothing; the else branch only reports failure.
        if (deviceId != null) {
            var emergencyNumber =
                CountryWiseEmergencyNumbers(sosService.context).getDefaultSSCountryEmergencyNumber()
            // A null country default becomes the empty string, so the storage and callbacks below
            // get a non-null number.
            emergencyNumber = emergencyNumber ?: ""

            // Example: a request of "555" wins over any default, while a request of "" keeps the
            // country default, say "112", and resets the custom value to "" before that.
            if (request.makeCallToValue.isNotEmpty()) {
                emergencyNumber = request.makeCallToValue;
            } else {
                sosService.preferences.storeSSMakeCallToCustomValue(deviceId, "")
                sosService.callbacks.notifySSMakeCallToCustomValueChanged(
                    deviceId,
                    ""
                )
            }

            sosService.preferences.storeSSEmergencyMakeCallTo(deviceId, emergencyNumber);
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(
                deviceId,
                emergencyNumber
            )

            // A number that is not in the country-wise list is stored as the custom value
            val countryWiseSosNumber = sosService.preferences.retrieveCountryWiseEmergencyNumber(deviceId)
            // indexOfFirst gives -1 when no entry matches, an empty list included; with "112"
            // listed, the custom value stays cleared, while "555" becomes the custom value.
            val customIndex = countryWiseSosNumber.indexOfFirst { sosNumberWithService ->
                sosNumberWithService.number == emergencyNumber
            }

            if (customIndex == -1) {
                sosService.preferences.storeSSMakeCallToCustomValue(deviceId, emergencyNumber)
                sosService.callbacks.notifySSMakeCallToCustomValueChanged(
                    deviceId,
                    emergencyNumber
                )
            }
            // The reply echoes the request's requestId back to sourceNodeId.
            sosService.messageSender.sendSOSCommonSendRes(
                SOSDataBuilder.buildRes(
                    sosService.messageSender.adapterAddress, SOSResMsgId.SSMakeCallToRes,
                    "success", request.requestId
                ), sourceNodeId,
                null, null
            );
        } else {
            sosService.messageSender.sendSOSCommonSendRes(
                SOSDataBuilder.buildRes(
                    sosService.messageSender.adapterAddress, SOSResMsgId.SSMakeCallToRes,
                    "failure", request.requestId
                ), sourceNodeId,
                null, null
            );
        }
    }
}
