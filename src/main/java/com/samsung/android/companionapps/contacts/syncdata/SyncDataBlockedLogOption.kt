/*
 * Reads whether blocked call logs are shown from LogsSyncManager and sends that flag to a wearable
 * node as a small JSON indication. sendMessage stores the node id, and sendBlockedLogOption then
 * reads the flag, builds the message and sends it. The completion callback only logs.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import com.samsung.android.companionapps.contacts.sdk.LogsSyncManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * isHostSamsung is passed unchanged to a new LogsSyncManager on every send.
 */
class SyncDataBlockedLogOption(private val isHostSamsung: Boolean)
    : SyncDataInterface {
    private val context: Context = ApplicationUtil.getAppContext()
    private var nodeId: String = ""

    /**
     * send the blockedLogOptionChanged message to the wearable device
     */

    private fun sendBlockedLogOption() {
        // stays null when building the JSON fails
        var jsonObject_rsp: JSONObject? = null

        try {
            val value: String
            val isShowBlockedLogsOption = LogsSyncManager(context, isHostSamsung).isShowBlockedLogsOption()
            // Only 1 maps to "true". Any other result, such as 0 or -1, is sent as "false". The
            // value goes out as a string, not a JSON boolean.
            value = if (isShowBlockedLogsOption == 1) "true" else "false"

            val json = JSONObject()
            json.put("msgId", IND_SHOW_BLOCKED_LOG_OPTION_CHANGED)
            json.put("requestId", "1")
            json.put("value", value)
            jsonObject_rsp = json
            SaContactB2LogUtil.i(TAG, "blockedLogOptionChanged value = $value")
        } catch (ex: JSONException) {
            SaContactB2LogUtil.i(TAG, "blocked log option create json failed: $ex")
        }
        SaContactB2LogUtil.i(TAG, "blockedLogOptionChanged jsonObject_rsp = $jsonObject_rsp")
        DataLayerUtil.sendMessage(context, nodeId, jsonObject_rsp.toString(), true) { onBlockedLogOptionSent(it) }
    }

    override fun sendMessage(nodeId: String) {
        // The node id must be stored first, because sendBlockedLogOption reads it from this field
        // rather than taking a parameter.
        this.nodeId = nodeId

        sendBlockedLogOption()
    }

    companion object {
        private const val TAG = "SyncDataBlockedLogOption"
        private const val IND_SHOW_BLOCKED_LOG_OPTION_CHANGED = "contacts-showblockedlogschanged-ind"

        @JvmStatic
        fun onBlockedLogOptionSent(result: Int?) {
            SaContactB2LogUtil.i(TAG, "send blocked log option message success")
        }
    }
}
