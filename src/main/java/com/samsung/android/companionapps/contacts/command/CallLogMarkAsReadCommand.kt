/*
 * Clears missed-call notifications for the call-log IDs in a command message and replies to the
 * sending node. execute reads the callLogIds array, then isCancelAllMissedCallNotification decides
 * between cancelling every missed-call notification at once and sending one permission-protected
 * delete broadcast per ID. That check picks clear-all when no exported receiver handles the per-ID
 * action; on one-number setups it also compares the node's companion version with
 * ONE_NUMBER_NOTIFICATION_CLEAR_EACH_VERSION. Once the device check passes, the same IDs are
 * always sent back as a calllog-markasread-rsp message.
 */
package com.samsung.android.companionapps.contacts.command

import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaContactTelephonyUtil
import com.samsung.android.companionapps.contacts.utils.SaContactVersionFeatureManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * sendMessage receives the node ID, the JSON reply and a flag that this class always passes as
 * true.
 */
class CallLogMarkAsReadCommand(
    private val commandData: CommandData,
    private val nodeId: String,
    private val sendMessage: (String, String, Boolean) -> Unit
) : CommandInterface {

    companion object {
        private const val DELETE_MISSED_CALL_NOTIFICATION_PERMISSION =
            "com.samsung.dialer.permission.DELETE_MISSED_CALL_NOTIFICATION"
        private const val ACTION_DELETE_MISSED_CALL_NOTIFICATION =
            "com.samsung.android.dialer.ACTION_DELETE_MISSED_CALL_NOTIFICATION"
        private const val EXTRA_MISSED_CALL_CALL_ID = "MISSED_CALL_CALLID"
        private const val CALL_LOG_IDS_KEY = "callLogIds"
        private const val CALL_LOG_MARK_AS_READ_RSP = "calllog-markasread-rsp"
        private const val TAG = "CallLogMarkAsReadCommand"
        private const val ONE_NUMBER_NOTIFICATION_CLEAR_EACH_VERSION = "2.15"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        markAsRead()
    }

    private fun markAsRead() {
        // When this check fails, nothing is cleared and no reply is sent.
        if (!SaContactB2Utils.isSamsungDevice()) {
            SaContactB2LogUtil.i(TAG, "this is not a samsung device")
            return
        }

        // The IDs are parsed before branching, so the reply lists them even when all notifications
        // are cancelled; a message without callLogIds throws JSONException out of execute.
        val callLogIds = getCallLogIds()
        if (isCancelAllMissedCallNotification()) {
            SaContactTelephonyUtil.cancelAllMissedCallsNotification()
        } else {
            for (callId in callLogIds) {
                val intent = Intent()
                intent.action = ACTION_DELETE_MISSED_CALL_NOTIFICATION
                // Each broadcast carries a single ID, and only receivers holding
                // DELETE_MISSED_CALL_NOTIFICATION_PERMISSION get it.
                intent.putExtra(EXTRA_MISSED_CALL_CALL_ID, callId)

                ApplicationUtil.getAppContext().sendBroadcast(
                    intent,
                    DELETE_MISSED_CALL_NOTIFICATION_PERMISSION
                )
                SaContactB2LogUtil.secI(TAG, "send ACTION_DELETE_MISSED_CALL_NOTIFICATION : $callId")
            }
        }

        val msgJson = getCallLogMarkAsReadRspMessage(callLogIds)
        sendMessage(nodeId, msgJson, true)
    }

    @VisibleForTesting
    fun getCallLogIds(): MutableList<Long> {
        val callIds = mutableListOf<Long>()

        val msgJson = JSONObject(commandData.message)
        val callLogIdArray = msgJson.getJSONArray(CALL_LOG_IDS_KEY)

        for (index in 0 until callLogIdArray.length()) {
            callIds.add(callLogIdArray.getLong(index))
        }
        return callIds
    }

    private fun getCallLogMarkAsReadRspMessage(callLogIds: MutableList<Long>): String {

        val callLogIdArray = JSONArray()
        for (id in callLogIds) {
            callLogIdArray.put(id)
        }

        val msgJson = JSONObject()
        msgJson.put("msgId", CALL_LOG_MARK_AS_READ_RSP)
        msgJson.put(CALL_LOG_IDS_KEY, callLogIdArray)

        return msgJson.toString()
    }

    @VisibleForTesting
    fun isCancelAllMissedCallNotification(): Boolean {
        // With no matching exported receiver, the per-ID broadcasts are skipped and everything is
        // cleared.
        if (!isDeleteMissedCallReceiverExist()) {
            SaContactB2LogUtil.i(TAG, "DeleteMissedCallReceiver is not exist")
            return true
        }

        // Clear-all is the default; only a one-number setup whose companion version is 2.15 or
        // higher turns it off. Example: "2.14" compares below "2.15" and gives true (clear all),
        // while "2.15" or "3.0" gives false (per-ID broadcasts).
        var isAllClearVersion = true
        if (SaContactB2Utils.isOneNumber()) {
            try {
                isAllClearVersion = compareVersions(
                    SaContactVersionFeatureManager.getCompanionVersion(nodeId),
                    ONE_NUMBER_NOTIFICATION_CLEAR_EACH_VERSION
                ) < 0
                SaContactB2LogUtil.i(TAG, "isAllClearVersion($isAllClearVersion)")
            } catch (je: JSONException) {
                SaContactB2LogUtil.i(TAG, "version value is not included")
            }
        }

        return isAllClearVersion
    }

    private fun isDeleteMissedCallReceiverExist(): Boolean {
        val intent = Intent()
        intent.action = ACTION_DELETE_MISSED_CALL_NOTIFICATION

        val pm = ApplicationUtil.getAppContext().packageManager
        val receivers = pm.queryBroadcastReceivers(intent, 0)

        // Every resolved receiver must be exported; an empty result counts as no receiver.
        return receivers.isNotEmpty() && receivers.all { it.activityInfo.exported }
    }

    /**
     * Compares segment by segment as integers, and missing or non-numeric parts count as 0. So
     * "2.9" against "2.15" compares 9 with 15 and returns a negative value, and "2.15" equals
     * "2.15.0".
     */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

}
