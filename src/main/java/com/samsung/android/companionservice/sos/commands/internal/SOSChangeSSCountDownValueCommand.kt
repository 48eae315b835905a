/*
 * Changes a watch's countdown value, saving it locally before the watch confirms and sending it as
 * an SSCountDownValueReq. execute keeps the old value, stores and announces the new one, then
 * sends with both callbacks. On success, the value is also recorded as a custom countdown when
 * SOSUtils.isCustomCountDown accepts it. On failure, the saved value is restored and announced
 * again. Both handlers launch on Dispatchers.IO in the service's coroutine scope, so their work
 * runs after the callback has returned.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSChangeSSCountDownValueCommand(
    sosService: SOSService,
    watchId: String,
    status: Int
): SOSCommand {
    private val mTag = SOSChangeSSCountDownValueCommand::class.java.simpleName
    private val sosService: SOSService = sosService
    private val watchId:String = watchId
    private val status: Int = status

    private fun handleMessageSendSuccessful() {
        // The custom value is stored as a string, and only after a confirmed send, so a failed
        // send leaves the previous custom value in place.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            if (SOSUtils.isCustomCountDown(status)) {
                sosService.preferences.putSSCountDownCustomValue(watchId, status.toString())
                sosService.callbacks.notifySSCountDownCustomValueChanged(watchId, status.toString())
            }
        }
    }

    /**
     * Takes the value read in execute before it was overwritten.
     */
    private fun handleMessageSendingFailed(prevSSCountDownValue: Int) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            sosService.preferences.storeSSCountDownValue(watchId, prevSSCountDownValue)
            sosService.callbacks.notifySSCountDownValueChanged(watchId, prevSSCountDownValue)
        }
    }

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        // Example: with 5 stored and status 10, the value 10 is stored and announced now; a failed
        // send later stores and announces 5 again.
        val prevSSCountDownValue = sosService.preferences.retrieveSSCountDownValue(watchId)
        sosService.preferences.storeSSCountDownValue(watchId, status)
        sosService.callbacks.notifySSCountDownValueChanged(watchId, status)

        val request = SOSDataBuilder.buildReq(sosService.messageSender.adapterAddress, SOSReqMsgId.SSCountDownValueReq, SOSData(status))
        sosService.messageSender.sendSOSCommonSendReq(request, sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            object : CommonMessageSender.OnSuccessCallBack {
                override fun onMessageSendSuccessful(dataId: Int) {
                    handleMessageSendSuccessful()
                }
            },
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    handleMessageSendingFailed(prevSSCountDownValue)
                }
            })
    }
}
