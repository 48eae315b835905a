/*
 * Applies a new SS V4 countdown status optimistically: it stores the value and notifies listeners
 * first, then sends a request carrying the boolean to the watch. If the send fails, the failure
 * callback stores the negated status and notifies again. Listeners may therefore see two updates
 * in a row, the new value followed by the reverted one.
 */
package com.samsung.android.companionservice.sos.commands.internal

import com.samsung.android.companionservice.aidl.sos.SOSData
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSReqMsgId

/**
 * The watchId may be null and is passed unchanged to the preferences, the callbacks and the
 * node-id lookup.
 */
class SOSSSV4CountDownStatusChangedCommand(private val sosService: SOSService, private val watchId: String?, private val status: Boolean) : SOSCommand {
    private val mTag = SOSSSV4CountDownStatusChangedCommand::class.java.simpleName

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")
        sosService.apply {
            // The local store and listeners are updated before the message is built, so the UI
            // reflects the change without waiting for the watch.
            preferences.storeSSV4CountDownStatus(watchId, status)
            callbacks.notifySSV4CountDownStatusChanged(watchId, status)
            messageSender.apply {
                // The request is addressed from the sender's adapterAddress and carries only
                // boolData, set to the new status.
                SOSDataBuilder.buildReq(
                    adapterAddress, SOSReqMsgId.SSV4CountDownReq, SOSData(
                        boolData = status
                    )
                ).also {
                    // The third argument is null, so the only reaction wired here is the failure
                    // callback. The dataId and reason it receives are not used.
                    sendSOSCommonSendReq(it, watchInfoApi.getNodeIdFromMacAddress(watchId), null, object :
                        CommonMessageSender.OnFailedCallBack {
                        override fun onMessageSendFailed(dataId: Int, reason: Int) {
                            // Roll back to the previous status when the watch could not be reached
                            preferences.storeSSV4CountDownStatus(watchId, !status)
                            callbacks.notifySSV4CountDownStatusChanged(watchId, !status)
                        }
                    })
                }
            }
        }
    }
}
