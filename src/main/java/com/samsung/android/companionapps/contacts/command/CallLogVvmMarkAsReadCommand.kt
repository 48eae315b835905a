/*
 * Handles a voicemail mark-as-read command. If the vendor device check passes, it reads the
 * callLogIds array and, when an exported receiver for the delete-voicemail-notification action
 * exists, broadcasts that action once per ID. It then replies to the node with the same IDs under
 * msgId calllog-vvm-markasread-rsp. Unlike the missed-call command there is no clear-all fallback:
 * with no receiver, only the reply is sent.
 */
package com.samsung.android.companionapps.contacts.command

import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import org.json.JSONArray
import org.json.JSONObject

class CallLogVvmMarkAsReadCommand(
    private val commandData: CommandData,
    private val nodeId: String,
    private val sendMessage: (String, String, Boolean) -> Unit
) : CommandInterface {

    companion object {
        private const val DELETE_MISSED_CALL_NOTIFICATION_PERMISSION =
            "com.samsung.dialer.permission.DELETE_MISSED_CALL_NOTIFICATION"
        private const val ACTION_DELETE_VVM_NOTIFICATION =
            "com.samsung.android.dialer.ACTION_DELETE_VVM_NOTIFICATION"
        /**
         * The request and the reply both use the same callLogIds key as the missed-call command.
         */
        private const val VVM_LOG_IDS_KEY = "callLogIds"
        private const val VVM_MARK_AS_READ_RSP = "calllog-vvm-markasread-rsp"
        private const val TAG = "CallLogVvmMarkAsReadCommand"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        markAsRead()
    }

    private fun markAsRead() {
        if (!SaContactB2Utils.isSamsungDevice()) {
            SaContactB2LogUtil.i(TAG, "this is not a samsung device")
            // When the device check fails, nothing is broadcast and no reply is sent.
            return
        }

        val callLogIds = getVvmLogIds()
        if (isDeleteVVMNotificationReceiverExist()) {
            // One broadcast is sent per ID, and only receivers holding
            // DELETE_MISSED_CALL_NOTIFICATION_PERMISSION get it.
            for (callId in callLogIds) {
                val intent = Intent()
                intent.action = ACTION_DELETE_VVM_NOTIFICATION

                ApplicationUtil.getAppContext().sendBroadcast(
                    intent,
                    DELETE_MISSED_CALL_NOTIFICATION_PERMISSION
                )
                SaContactB2LogUtil.secI(TAG, "send ACTION_DELETE_VVM_NOTIFICATION : $callId")
            }
        }

        // The reply goes out whether or not any broadcast was sent.
        val msgJson = getVVMLogMarkAsReadRspMessage(callLogIds)
        sendMessage(nodeId, msgJson, true)
    }

    @VisibleForTesting
    fun getVvmLogIds(): MutableList<Long> {
        val callIds = mutableListOf<Long>()

        val msgJson = JSONObject(commandData.message)
        val callLogIdArray = msgJson.getJSONArray(VVM_LOG_IDS_KEY)

        for (index in 0 until callLogIdArray.length()) {
            callIds.add(callLogIdArray.getLong(index))
        }
        return callIds
    }

    private fun getVVMLogMarkAsReadRspMessage(vvmCallLogIds: List<Long>): String {

        val callLogIdArray = JSONArray()
        for (id in vvmCallLogIds) {
            callLogIdArray.put(id)
        }

        val msgJson = JSONObject()
        msgJson.put("msgId", VVM_MARK_AS_READ_RSP)
        msgJson.put(VVM_LOG_IDS_KEY, callLogIdArray)

        return msgJson.toString()
    }

    @VisibleForTesting
    fun isDeleteVVMNotificationReceiverExist(): Boolean {
        val intent = Intent()
        intent.action = ACTION_DELETE_VVM_NOTIFICATION

        val pm = ApplicationUtil.getAppContext().packageManager

        val receivers = pm.queryBroadcastReceivers(intent, 0)

        // An empty result, or any receiver that is not exported, counts as missing and skips the
        // broadcasts.
        return receivers.isNotEmpty() && receivers.all { it.activityInfo.exported }
    }

}
