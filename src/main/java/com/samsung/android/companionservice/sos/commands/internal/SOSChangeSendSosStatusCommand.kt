/*
 * Switches SOS sending on or off for one watch, updating local state before the watch confirms it.
 * The new value is written to preferences and announced to listeners. Then a SendSOSReq carrying
 * the value as boolData goes to the node resolved from watchId. Only a failure callback is
 * registered; when a send fails it writes and announces the inverse value, so the phone falls back
 * to the other state.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSChangeSendSosStatusCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {

    private val mTag: String = "SOSChangeSendSosStatusCommand"

    /**
     * Stores and notifies the new SOS sending status, then sends it to the watch.
     * The stored status is reverted if the message cannot be sent.
     */
    override fun execute() {

        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Stored before the send, so readers of preferences see the new value while the request is
        // still in flight.
        sosService.preferences.storeSosSendSosStatus(watchId, status)

        sosService.callbacks.notifySOSSendSosesStateChanged(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.SendSOSReq,
                SOSData(
                    boolData = status,
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                // Restores by inverting status rather than by reading the old value first: a call
                // with status true leaves false stored after a failed send.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    // Revert to the previous status
                    sosService.preferences.storeSosSendSosStatus(watchId, !status)
                    sosService.callbacks.notifySOSSendSosesStateChanged(watchId, !status)
                }
            }
        )
    }

}
