/*
 * Changes a watch's FD countdown value: execute keeps the stored value, stores and announces the
 * new status at once, then builds an FDCountDownValueReq carrying it and sends it to the watch's
 * node. The success and failure callbacks each launch their work on the service's coroutine scope
 * with Dispatchers.Default. On success a custom countdown is also saved in its own preference as a
 * string. On failure the kept value is stored and announced again.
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

class SOSChangeFDCountDownValueCommand(private val sosService: SOSService,
                                       private val watchId: String,
                                       private val status: Int) : SOSCommand {
    private val mTag = SOSChangeFDCountDownValueCommand::class.java.simpleName

    private fun handleMessageSendSuccessful() {
        // Runs asynchronously, so the preference write and notification may not be done when the
        // callback returns.
        sosService.coroutineScope.launch(Dispatchers.Default) {
            // Only when SOSUtils.isCustomCountDown accepts the status is it also kept as the
            // custom value, in text form; for example, status 15 is stored as "15".
            if (SOSUtils.isCustomCountDown(status)) {
                sosService.preferences.putFDCountDownCustomValue(watchId, status.toString())
                sosService.callbacks.notifyFDCountDownCustomValueChanged(watchId, status.toString())
            }
        }
    }

    /**
     * previousValue comes from execute before the overwrite, so a failed send leaves preferences
     * and listeners as they were.
     */
    private fun handleMessageSendingFailed(previousValue: Int) {
        sosService.coroutineScope.launch(Dispatchers.Default) {
            sosService.preferences.storeFDCountDownValue(watchId, previousValue)
            sosService.callbacks.notifyFDCountDownValueChanged(watchId, previousValue)
        }
    }

    override fun execute() {
        SOSLogManager.i2(mTag, "execute: [$watchId][$status]")

        // Must be read before the store below replaces it, or the rollback would restore the new
        // value.
        val previousValue = sosService.preferences.retrieveFDCountDownValue(watchId)

        sosService.preferences.storeFDCountDownValue(watchId, status)
        sosService.callbacks.notifyFDCountDownValueChanged(watchId, status)

        // The request is addressed with the sender's adapterAddress and carries status as its
        // SOSData payload.
        val reqMsg = SOSDataBuilder.buildReq(sosService.messageSender.adapterAddress,
                SOSReqMsgId.FDCountDownValueReq,
                SOSData(status))

        sosService.messageSender.sendSOSCommonSendReq(
                reqMsg,
                sosService.watchInfoApi.getNodeIdFromMacAddress(watchId),
                object : CommonMessageSender.OnSuccessCallBack {
                    override fun onMessageSendSuccessful(dataId: Int) {
                        handleMessageSendSuccessful()
                    }
                },
                object : CommonMessageSender.OnFailedCallBack {
                    override fun onMessageSendFailed(dataId: Int, reason: Int) {
                        handleMessageSendingFailed(previousValue)
                    }
                })
    }
}
