/*
 * Handles a node's request to set the number an FD emergency call is made to. execute resolves the
 * watch MAC and, if none is found, replies "failure" and stops. Otherwise it picks the number: the
 * request's value, or the country default when the request value is empty. It stores that number
 * and notifies callbacks. When the number is not in the stored country-wise list, it also saves it
 * as the custom value. Finally it replies "success" with FDMakeCallToRes.
 */
package com.samsung.android.companionservice.sos.commands.specs

import com.samsung.android.companionservice.aidl.sos.SOSMsgFDMakeCallToReq
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

internal class SOSFDMakeCallToValueReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgFDMakeCallToReq
) : SOSCommand {
    private val mTag = "SOSFDMakeCallToValueReqCommand"
    override fun execute() {
        LogHelper.logJoined("execute: called [", request.makeCallToValue, "]", SOSLogManager, mTag)
        val mDeviceMac = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)

        // Without a MAC there is no key to store under, so nothing is stored or notified before
        // the failure reply.
        if (mDeviceMac == null) {
            val mBuffer = SOSDataBuilder.buildRes(
                address = sosService.messageSender.adapterAddress,
                msgId = SOSResMsgId.FDMakeCallToRes,
                result = "failure",
                requestId = request.requestId,
            )
            sosService.messageSender.sendSOSCommonSendRes(
                data = mBuffer,
                toNode = sourceNodeId,
                successListener = null,
                failedListener = null
            )
            return
        }
        // The default comes from CountryWiseEmergencyNumbers. If that is null, an empty string is
        // used, and the empty string is what gets stored as the call-to number.
        var makeEmergencyToReceivedValue: String =
            CountryWiseEmergencyNumbers(sosService.context).defaultFDCountryEmergencyNumber ?: ""

        makeEmergencyToReceivedValue =
            when (request.makeCallToValue.isEmpty()) {
                true -> {
                    sosService.preferences.storeFDMakeCallToCustomValue(mDeviceMac, "")
                    sosService.callbacks.notifyFDMakeCallToCustomValueChanged(mDeviceMac, "")
                    makeEmergencyToReceivedValue
                }
                else -> {
                    request.makeCallToValue
                }
            }
        sosService.preferences.storeFDEmergencyMakeCallTo(
            mDeviceMac, makeEmergencyToReceivedValue
        )
        // let's send event update to all registered client there.
        sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(
            mDeviceMac, makeEmergencyToReceivedValue
        )
        // This is the country-wise number list already stored for this watch. It is read only
        // after the new call-to value has been stored.
        val makeCallToListFromServer =
            sosService.preferences.retrieveCountryWiseEmergencyNumber(mDeviceMac)
        // The match uses exact string equality on number, so the same digits in a different format
        // count as not found. -1 means no entry matched.
        val index = makeCallToListFromServer.indexOfFirst {
            it.number == makeEmergencyToReceivedValue
        }
        // A number outside the list is also stored and broadcast as the custom value. A listed
        // number leaves the custom value untouched, so an empty request with a listed default
        // keeps the custom value cleared.
        if (index == -1) {
            sosService.preferences.storeFDMakeCallToCustomValue(
                mDeviceMac, makeEmergencyToReceivedValue
            )
            // let's send event update to all registered client there.
            sosService.callbacks.notifyFDMakeCallToCustomValueChanged(
                mDeviceMac, makeEmergencyToReceivedValue
            )
        }

        // Success is sent once storing and notifying are done. After the MAC check there is no
        // path that replies "failure".
        val mBuffer = SOSDataBuilder.buildRes(
            address = sosService.messageSender.adapterAddress,
            msgId = SOSResMsgId.FDMakeCallToRes,
            result = "success",
            requestId = request.requestId,
        )
        sosService.messageSender.sendSOSCommonSendRes(
            data = mBuffer,
            toNode = sourceNodeId,
            successListener = null,
            failedListener = null
        )
    }
}
