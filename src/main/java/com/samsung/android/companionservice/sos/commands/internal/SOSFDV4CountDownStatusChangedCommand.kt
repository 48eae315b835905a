/*
 * Sets the fall-detection countdown for one watch and pushes the value to the device as an
 * FDV4CountDownReq. The store, notify and send steps run in that order on every call. The rollback
 * writes the inverse of status, not a value read before the change. A null success callback is
 * passed, so delivery itself triggers nothing.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

class SOSFDV4CountDownStatusChangedCommand(
    private val sosService: SOSService,
    private val watchId: String?,
    private val status: Boolean
) : SOSCommand {

    private val mTag: String = "SOSFDV4CountDownStatusChangedCommand"


    /**
     * Stores and notifies the new fall detection countdown status, then sends it to the watch.
     * The stored status is reverted if the message cannot be sent.
     */
    override fun execute() {

        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        // The stored value changes at once, before the watch has received anything.
        sosService.preferences.storeFDV4CountDownStatus(watchId, status)

        sosService.callbacks.notifyFDV4CountDownStatusChanged(watchId, status)

        sosService.messageSender.sendSOSCommonSendReq(
            SOSDataBuilder.buildReq(
                sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDV4CountDownReq,
                SOSData(
                    boolData = status,
                )
            ),
            sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
            null,
            object : CommonMessageSender.OnFailedCallBack {
                // dataId and reason are not used; every failure, whatever its cause, applies the
                // same inversion.
                override fun onMessageSendFailed(dataId: Int, reason: Int) {

                    sosService.preferences.storeFDV4CountDownStatus(watchId, !status)
                    sosService.callbacks.notifyFDV4CountDownStatusChanged(watchId, !status)
                }
            }
        )
    }

}
