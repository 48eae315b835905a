/*
 * Handles a request that turns call-log sync logging on or off for one node. It reads the boolean
 * value field and stores it with SaSkippedContactsUtil.setSyncLogEnabled for nodeId. It then
 * replies with logs-activatesync-rsp, echoing the request's requestId with result success. The
 * reply goes through the sendMessage callback with resolvePendingMessage true.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil
import org.json.JSONException
import org.json.JSONObject

class LogActivateSyncCommand(private val commandData: CommandData, private val nodeId: String,
                             private val sendMessage: (nodeId: String, message: String,
                                                       resolvePendingMessage: Boolean) -> Unit) : CommandInterface {
    companion object {
        private const val TAG = "LogActivateSyncCommand"
        private const val RES_LOG_ACTIVATE_SYNC = "logs-activatesync-rsp"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        logActivateSync(commandData.message)
    }

    private fun logActivateSync(message: String) {
        // A JSONException is only logged and no reply is sent. requestId is read after the setting
        // is stored, so a message with a value but no requestId still changes the setting and gets
        // no response.
        try {
            val messageObject = JSONObject(message)
            val isSyncEnabled = messageObject.getBoolean("value")
            SaContactB2LogUtil.i(TAG, "call log sync enabled: $isSyncEnabled")
            SaSkippedContactsUtil.setSyncLogEnabled(nodeId, isSyncEnabled)
            val requestId = messageObject.getString("requestId")

            val jsonObject = JSONObject()
            jsonObject.apply {
                put("msgId", RES_LOG_ACTIVATE_SYNC)
                put("requestId", requestId)
                put("result", "success")
            }
            sendMessage(nodeId, jsonObject.toString(), true)
        } catch (e: JSONException) {
            SaContactB2LogUtil.i(TAG, "json exception occurred! $e")
        }
    }
}
