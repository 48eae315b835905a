/*
 * Sends one JSON message to a single watch node on a given path through the Wearable
 * MessageClient. The body carries a message id and a Bluetooth address in the same fields the
 * receiver parses. sendMessage does its work on the IO dispatcher and returns once the send task
 * exists and its listeners are attached; it does not wait for delivery. The companion callbacks
 * only log the task's completion, cancellation or failure.
 */
package com.samsung.android.companionservice.oobe.datalayer

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageOptions
import com.google.android.gms.wearable.sendMessage
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.log.HMLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 *  Setup Wizard to use Data Layer to exchange some information with watch end
 */
class SetupWizardExchangeDataSender(
    private val mContext: Context,
    private val mNodeId: String,
    private val mBTAddress: String,
    private val mPath: String,
    private val mMessage: String) {

    private val TAG = "OOB:" + SetupWizardExchangeDataSender::class.simpleName

    /**
     * One client per sender, taken from the context passed to the constructor.
     */
    private var mMessageClient: MessageClient = Wearable.getMessageClient(mContext)

    /**
     * Sends the message to the watch node
     */
    suspend fun sendMessage() {
        withContext(Dispatchers.IO) {
            val json = JSONObject()
                .put(SetupWizardExchangeConst.MESSAGE_ID, mMessage)
                .put(SetupWizardExchangeConst.DEVICE_ADDRESS, mBTAddress)
            val sendMessageTask = mMessageClient.sendMessage(mNodeId, mPath, json.toString().toByteArray(Charsets.UTF_8), MessageOptions(1))
            // The complete listener fires whatever the outcome, so a failed send logs both the
            // completed line and the failure line. Listeners added after the task finishes still
            // run.
            sendMessageTask.addOnCompleteListener { onSendMessageCompleted(this@SetupWizardExchangeDataSender, it) }
            sendMessageTask.addOnCanceledListener { onSendMessageCanceled(this@SetupWizardExchangeDataSender) }
            sendMessageTask.addOnFailureListener { onSendMessageFailed(this@SetupWizardExchangeDataSender, it) }

            HMLog.i(TAG, "sendMessage() : msgId will be sent to $mPath")
        }
    }

    /** The send's outcomes, as the task's listeners (SetupWizardExchangeDataSenderListener) report them. */
    companion object {
        @JvmStatic
        fun onSendMessageCompleted(sender: SetupWizardExchangeDataSender, task: Task<*>) {
            HMLog.i(sender.TAG, "sendMessageTask.addOnCompleteListener() msgId is sent")
        }

        @JvmStatic
        fun onSendMessageCanceled(sender: SetupWizardExchangeDataSender) {
            HMLog.w(sender.TAG, "sendMessageTask.addOnCanceledListener() msgId is cancelled")
        }

        @JvmStatic
        fun onSendMessageFailed(sender: SetupWizardExchangeDataSender, exception: Exception) {
            HMLog.e(sender.TAG, "sendMessageTask.addOnFailureListener() msgId is failed")
        }
    }
}
