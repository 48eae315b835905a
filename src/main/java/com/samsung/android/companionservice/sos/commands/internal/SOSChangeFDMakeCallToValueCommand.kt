/*
 * Sets the number a watch's FD feature calls. execute keeps the stored call-to value and custom
 * value, then stores and announces the new number. An empty status clears the custom value and
 * falls back to the country default FD emergency number. It then sends an FDMakeCallToReq carrying
 * status and isCustomNumber to the watch. On success, a number not found in the stored
 * country-wise list becomes the custom value; on failure, the kept values are stored and announced
 * again, both on Dispatchers.Default.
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

class SOSChangeFDMakeCallToValueCommand(val sosService: SOSService,
                                        val watchId: String,
                                        private val status: String,
                                        private val isCustomNumber: Boolean) : SOSCommand {
    private val mTag = SOSChangeFDMakeCallToValueCommand::class.java.simpleName

    private fun handleMessageSendSuccessful(fdMakeCallToValue: String) {
        // The list is read before launching; only the search and the writes run in the coroutine.
        val preInstalledEmergencyData = sosService.preferences.retrieveCountryWiseEmergencyNumber(watchId)
        sosService.coroutineScope.launch(Dispatchers.Default) {
            // Matches by number; -1 means no entry matched, so the number counts as custom. For
            // example, with a list holding 911, sending 123 gives -1 and stores 123 as the custom
            // value, while sending 911 stores nothing more.
            val index = preInstalledEmergencyData.indexOfFirst {
                it.number == fdMakeCallToValue
            }
            if (index == -1) {
                sosService.preferences.storeFDMakeCallToCustomValue(watchId, fdMakeCallToValue)
                sosService.callbacks.notifyFDMakeCallToCustomValueChanged(watchId, fdMakeCallToValue)
            }
        }
    }

    private fun handleMessageSendingFailed(previousValue: String, previousCustomValue: String) {
        sosService.coroutineScope.launch(Dispatchers.Default) {
            sosService.preferences.storeFDEmergencyMakeCallTo(watchId, previousValue)
            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(watchId, previousValue)
            // Restores the custom value only when status was empty, the one case where execute
            // cleared it.
            if (status.isEmpty()) {
                sosService.preferences.storeFDMakeCallToCustomValue(watchId, previousCustomValue)
                sosService.callbacks.notifyFDMakeCallToCustomValueChanged(watchId, previousCustomValue)
            }
        }
    }

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // orEmpty turns a missing stored value into an empty string, so the rollback always has a
        // non-null value to store.
        val previousValue = sosService.preferences.retrieveFDEmergencyMakeCallTo(watchId).orEmpty()
        val previousCustomValue = sosService.preferences.retrieveFDMakeCallToCustomValue(watchId)
        val defaultEmergency = CountryWiseEmergencyNumbers(sosService.context)
        // With no country default, an empty status stores an empty call-to number.
        val defaultFDNumber = defaultEmergency.defaultFDCountryEmergencyNumber ?: ""

        // An empty status means reset: the custom value is cleared and the call-to number becomes
        // the country default.
        if (status.isEmpty()) {
            sosService.preferences.storeFDMakeCallToCustomValue(watchId, status)
            sosService.callbacks.notifyFDMakeCallToCustomValueChanged(watchId, status)

            sosService.preferences.storeFDEmergencyMakeCallTo(watchId, defaultFDNumber)
            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(watchId, defaultFDNumber)
        } else {
            sosService.preferences.storeFDEmergencyMakeCallTo(watchId, status)
            sosService.callbacks.notifyFDMakeEmergencyCallToValueChanged(watchId, status)
        }

        // The payload holds the raw status, so an empty status is sent empty, not as the default
        // number.
        val reqMsg = SOSDataBuilder.buildReq(sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDMakeCallToReq,
                SOSData(0, isCustomNumber, status))

        sosService.messageSender.sendSOSCommonSendReq(
                reqMsg,
                sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
                object : CommonMessageSender.OnSuccessCallBack {
                    override fun onMessageSendSuccessful(dataId: Int) {
                        handleMessageSendSuccessful(
                                if (status.isEmpty()) {
                                    defaultFDNumber
                                } else {
                                    status
                                })
                    }
                },
                object : CommonMessageSender.OnFailedCallBack {
                    override fun onMessageSendFailed(dataId: Int, reason: Int) {
                        handleMessageSendingFailed(previousValue, previousCustomValue)
                    }
                })
    }
}
