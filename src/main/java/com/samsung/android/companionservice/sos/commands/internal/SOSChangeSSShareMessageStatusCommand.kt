/*
 * Switches message sharing on or off for one watch, whose id may be null. The preference and
 * listeners are updated first, then a request carrying only the boolean goes to the watch's node.
 * A failed send flips both back.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeSSShareMessageStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) :
    SOSCommand {
    private val mTag = SOSChangeSSShareMessageStatusCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        // The preference and listeners change before the send, so the new state shows even while
        // the request is still in flight.
        sosService.preferences.storeSSShareMessageStatus(watchId, status)
        sosService.callbacks.notifySSShareMessageStatusChanged(watchId, status)
        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.SSShareMessageReq,
                SOSData(
                    boolData = status
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                // Restores the setting as !status and notifies listeners again; a successful send
                // triggers no further change, because no success callback is passed.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    sosService.preferences.storeSSShareMessageStatus(watchId, !status)
                    sosService.callbacks.notifySSShareMessageStatusChanged(watchId, !status)
                }
            }
        )
    }
}
