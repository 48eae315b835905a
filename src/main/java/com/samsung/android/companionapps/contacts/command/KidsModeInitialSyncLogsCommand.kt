/*
 * Answers a kids mode initial call log sync request without preparing any call log data. execute
 * logs the call, then sends a fixed response to nodeId and marks the call log initial sync as
 * done.
 */
package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

import org.json.JSONException
import org.json.JSONObject

class KidsModeInitialSyncLogsCommand(
        private val nodeId: String,
        private val sendMessage: (String, String, Boolean) -> Unit) : CommandInterface {

    companion object {
        private const val TAG = "KidsModeInitialSyncLogsCommand"
        private const val RES_INITIAL_SYNC_LOGS = "Response_Initial_Sync_Logs"
    }

    /**
     * Sends the initial sync logs response and marks the call log initial sync as done.
     */
    private fun initializeToSyncCallLogs() {
        try {
            val resData = JSONObject().apply {
                put("msgId", RES_INITIAL_SYNC_LOGS)
                put("requestId", 1)
            }
            // The third argument is true here, while the kids mode contacts response passes false.
            sendMessage.invoke(nodeId, resData.toString(), true)
        } catch (e: JSONException) {
            LogHelper.logJsonException("json error occurred! ", e, TAG)
        }
        // This still runs if building the JSON throws, because the catch does not return, unlike
        // the contacts command.
        SaContactB2Utils.setCallLogInitialSyncState(true)
    }

    /**
     * Answers the initial call logs sync request.
     */
    override fun execute() {
        SaContactB2LogUtil.i(TAG, "execute!")
        initializeToSyncCallLogs()
    }
}
