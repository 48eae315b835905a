/*
 * Changes the number that a watch's emergency call dials. It updates local preferences and
 * listeners first, then sends the new value to the watch identified by watchId. An empty status
 * means a reset: the custom value is cleared and the country default number is applied. After a
 * successful send, the applied number is saved as the custom value unless the stored country-wise
 * emergency list contains it. After a failed send, the values read at the start of execute are
 * written back and announced again.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSChangeSSMakeCallToValueCommand(
    private val sosService: SOSService,
    private val watchId: String,
    private val status: String,
    private val isCustomNumber: Boolean
) :
    SOSCommand {
    private val mTag = SOSChangeSSMakeCallToValueCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status][$isCustomNumber]")
        // Both previous values are read before anything is stored, so the failure callback can
        // restore them; a missing make-call-to value becomes an empty string.
        val previousValue = sosService.preferences.retrieveSSEmergencyMakeCallTo(watchId).orEmpty()
        val previousCustomValue = sosService.preferences.retrieveSSMakeCallToCustomValue(watchId)
        // When no default number is available, this is an empty string, and the reset path then
        // stores and announces an empty number.
        val defaultSSNumber =
            CountryWiseEmergencyNumbers(sosService.context).getDefaultSSCountryEmergencyNumber()
                ?: ""
        if (status.isEmpty()) {
            sosService.preferences.storeSSMakeCallToCustomValue(watchId, "")
            sosService.callbacks.notifySSMakeCallToCustomValueChanged(watchId, "")
            sosService.preferences.storeSSEmergencyMakeCallTo(watchId, defaultSSNumber)
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(
                watchId,
                defaultSSNumber
            )
        } else {
            sosService.preferences.storeSSEmergencyMakeCallTo(watchId, status)
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(watchId, status)
        }
        // The request carries the raw status, so a reset sends an empty string with isCustomNumber
        // rather than the default number that was stored locally.
        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.SSMakeCallToReq,
                SOSData(
                    boolData = isCustomNumber,
                    stringData = status
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            object : CommonMessageSender.OnSuccessCallBack {
                override fun onMessageSendSuccessful(dataId: Int) {
                    // Passes the number actually applied locally; for example, status "" with
                    // default "112" makes the check use "112".
                    handleMessageSendSuccessful(
                        if (status.isEmpty()) defaultSSNumber else status
                    )
                }
            },
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    handleMessageSendingFailed(previousValue, previousCustomValue)
                }
            }
        )
    }

    /**
     * Compares the applied value with each entry's number in the stored country-wise list and
     * saves the value as the custom value only when nothing matches.
     */
    private fun handleMessageSendSuccessful(value: String) {
        val emergencyNumbers = sosService.preferences.retrieveCountryWiseEmergencyNumber(watchId)
        sosService.coroutineScope.launch(Dispatchers.Default) {
            // A value that is not one of the known emergency numbers is kept as the custom value
            val index =
                emergencyNumbers.indexOfFirst { it.number == value }
            // With list numbers 112 and 911, value "911" gives index 1 and nothing is stored,
            // while "1234" gives -1 and becomes the custom value.
            if (index == -1) {
                sosService.preferences.storeSSMakeCallToCustomValue(watchId, value)
                sosService.callbacks.notifySSMakeCallToCustomValueChanged(watchId, value)
            }
        }
    }

    /**
     * Undoes the early update from execute on Dispatchers.Default; the make-call-to value is
     * always written back, because both branches of execute changed it.
     */
    private fun handleMessageSendingFailed(previousValue: String, previousCustomValue: String) {
        sosService.coroutineScope.launch(Dispatchers.Default) {
            sosService.preferences.storeSSEmergencyMakeCallTo(watchId, previousValue)
            sosService.callbacks.notifySSMakeEmergencyCallToValueChanged(
                watchId,
                previousValue
            )
            // Only the reset branch cleared the custom value, so only then is it put back.
            if (status.isEmpty()) {
                sosService.preferences.storeSSMakeCallToCustomValue(watchId, previousCustomValue)
                sosService.callbacks.notifySSMakeCallToCustomValueChanged(
                    watchId,
                    previousCustomValue
                )
            }
        }
    }
}
