/*
 * Resends a stored JSON message to one device through QuickPanelDataSender.send, passing
 * retryCount plus one so that the sender's retry limit ends the chain.
 */
package com.samsung.android.companionservice.quickpanel.managers

import com.samsung.android.companionservice.quickpanel.utils.QPLog
import java.util.TimerTask

class SendRetryTask(
    private val sender: QuickPanelDataSender,
    private val deviceId: String,
    private val jsonString: String,
    private val retryCount: Int,
) : TimerTask() {

    override fun run() {
        QPLog.LI(QuickPanelDataSender.TAG, "send()", "Retrying to get item list")
        sender.send(deviceId, jsonString, retryCount + 1)
    }
}
