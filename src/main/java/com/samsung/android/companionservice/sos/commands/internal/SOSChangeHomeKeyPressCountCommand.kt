/*
 * Sets how many home-key presses a watch uses and sends that count to the watch, saving it locally
 * before any reply. execute keeps the old count, then stores and announces the new one. It then
 * sends a HomeKeyPressTimesReq carrying the new count to the node found from the watch's MAC
 * address. Only a failure callback is supplied, and it restores the saved count.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeHomeKeyPressCountCommand(
    sosService: SOSService,
    watchId: String?,
    times: Int
): SOSCommand {
    private val mTag = SOSChangeHomeKeyPressCountCommand::class.java.simpleName
    private val sosService: SOSService = sosService
    private val watchId:String? = watchId
    private val times: Int = times

    override fun execute() {
        SOSLogManager.i(mTag, "execute: [$watchId][$times]")

        // This is read before the store below so the failure callback holds the old value; reading
        // it later would make the rollback restore the new count.
        val prevKeyPressTimes =
            sosService.preferences.retrieveHomeKeyPressTimes(watchId)

        sosService.preferences.storeHomeKeyPressTimes(watchId, times)
        sosService.callbacks.notifySOSHomeKeyPressCountChanged(watchId, times)

        // No success handler is passed, because the stored count already holds the new value.
        val request = SOSDataBuilder.buildReq(sosService.messageSender.adapterAddress, SOSReqMsgId.HomeKeyPressTimesReq,
            SOSData(times))
        sosService.messageSender.sendSOSCommonSendReq(request,
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    // Roll back to the previous value when the watch could not be reached
                    sosService.preferences.storeHomeKeyPressTimes(watchId, prevKeyPressTimes)
                    sosService.callbacks.notifySOSHomeKeyPressCountChanged(watchId, prevKeyPressTimes)
                }
            })
    }
}
