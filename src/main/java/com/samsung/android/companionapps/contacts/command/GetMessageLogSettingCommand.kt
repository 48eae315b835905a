/*
 * Answers a request asking whether the message logs option should be shown. The response echoes
 * the request's "requestId" so the requester can match it, carries the option under "result" as
 * the string "true" or "false", and is sent with prioritize true. showMessageLogsOption builds a
 * new LogsSyncManager on every call and treats only the value 1 as enabled.
 */
package com.samsung.android.companionapps.contacts.command

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.sdk.LogsSyncManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import org.json.JSONException
import org.json.JSONObject

class GetMessageLogSettingCommand(
    private val commandData: CommandData,
    private val nodeId: String,
    private val sendMessage: (destinationNodeId: String, message: String, prioritize: Boolean) -> Unit,
) : CommandInterface {
    companion object {
        private const val TAG = "GetMessageLogSettingCommand"
        private const val RES_GET_MESSAGE_LOG_SETTING = "contacts-getmessagelogssetting-rsp"
    }

    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        getMessageLogSetting(commandData.message)
    }

    private fun getMessageLogSetting(message: String) {
        try {
            // 1. make a response
            val resultJson = JSONObject()
            resultJson.put("msgId", RES_GET_MESSAGE_LOG_SETTING)

            // 2. set hash id for identifying request
            val json = JSONObject(message)
            // getString throws JSONException when "requestId" is absent, as does the JSONObject
            // constructor for a message that is not JSON; in both cases nothing is sent and the
            // error is only logged.
            resultJson.put("requestId", json.getString("requestId"))

            // 3. set looking up samsung message logs option
            val lookupStatus = showMessageLogsOption()
            // Stored as a string, not as a JSON boolean.
            resultJson.put("result", if (lookupStatus) "true" else "false")
            SaContactB2LogUtil.i(TAG, "show message logs option: " + resultJson["result"])
            val jsonString = resultJson.toString()
            // Unlike the photo responses, this one is sent with prioritize true.
            sendMessage(nodeId, jsonString, true)
        } catch (e: JSONException) {
            LogHelper.logJsonException("json error occurred! ", e, TAG)
        }
    }

    @VisibleForTesting
    fun showMessageLogsOption(): Boolean {
        val logsSyncManager = LogsSyncManager(ApplicationUtil.getAppContext(), SaContactB2Utils.isSamsungDevice())
        val number = logsSyncManager.isShowMsgLogsOption()
        // Any other value, such as 0 or -1, yields false.
        return number == 1
    }
}
