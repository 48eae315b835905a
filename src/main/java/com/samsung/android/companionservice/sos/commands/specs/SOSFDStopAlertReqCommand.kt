/*
 * Handles a stop-alert request from a connected node in three ordered steps: it stops the alarm,
 * then closes the alert screen, then replies. The screen is closed by a broadcast, followed by the
 * fall-detection notification click handling, and both happen only when the source node id
 * resolves to a watch MAC address. The reply is built with "success" and the request's own id, and
 * it is sent whether or not the close step ran.
 */
package com.samsung.android.companionservice.sos.commands.specs

import android.content.Intent
import com.samsung.android.companionservice.aidl.sos.SOSMsgFDAlertStopAlertReq
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.fdalert.FallDetectionNotiClickListener
import com.samsung.android.companionservice.sos.fdalert.SOSFDAlarmStopReqCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId

class SOSFDStopAlertReqCommand constructor(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgFDAlertStopAlertReq
) : SOSCommand {
    private val mTag = "SOSFDStopAlertReqCommand"

    override fun execute() {
        SOSLogManager.i(mTag, "execute: called")

        // 1. Stop alarm
        SOSFDAlarmStopReqCommand(sosService).execute()

        // 2. Close the fall detection alert activity
        val watchId = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        // A node id with no known MAC address skips both closing actions, but the alarm has
        // already been stopped and the reply is still sent below.
        if (watchId != null) {
            stopFDAlertActivity(watchId)
            FallDetectionNotiClickListener(sosService.context).onNotificationClicked()
        }

        // 3. Send response msg
        val res = SOSDataBuilder.buildRes(
            sosService.messageSender.adapterAddress,
            SOSResMsgId.FDStopAlertRes,
            "success",
            request.requestId
        )
        // The reply goes back to the node that sent the request, and both callback slots are null,
        // so a failed send is not reported here.
        sosService.messageSender.sendSOSCommonSendRes(res, sourceNodeId, null, null)
    }

    /**
     * Any exception from building or sending the broadcast is caught and logged, so execute still
     * goes on to send the reply.
     */
    private fun stopFDAlertActivity(watchId: String) {
        try {
            val intent = Intent("com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_CLOSING_REQ")
            // The receiver is told which watch the alert belongs to through the "device_id" extra,
            // which holds the MAC address resolved from the node id.
            intent.putExtra("device_id", watchId)
            sosService.context.sendBroadcast(intent)
        } catch (e: Exception) {
            SOSLogManager.e(mTag, "stopFDAlertActivity: Problem occurs: {${e.printStackTrace()}}")
        }
    }
}
