/*
 * Sends the show-message-logs option to a node as a request each time sendMessage is called, with
 * no change check. The value property builds a LogsSyncManager for the host type and turns its
 * option into the string "true" or "false". That string is placed with a fixed msgId and requestId
 * into JSON that DataLayerUtil sends, and the callback only logs.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.contacts.sdk.LogsSyncManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import org.json.JSONException
import org.json.JSONObject

class SyncDataMessageLogOption(private val isHostSamsung: Boolean) : SyncDataInterface {
    private val context: Context
    private var nodeId: String = ""

    init {
        this.context = ApplicationUtil.getAppContext()
    }

    @get:VisibleForTesting
    val value: String
        get() {
            val logsSyncManager =
                LogsSyncManager(context, isHostSamsung)
            // Only an option of exactly 1 gives "true"; 0, -1 or any other number gives "false".
            return (if ((logsSyncManager.isShowMsgLogsOption() == 1))
                "true"
            else
                "false")
        }

    private fun sendMessageLogOption() {
        val jsonObject_rsp = JSONObject()
        try {
            jsonObject_rsp.put("msgId", REQ_SHOW_MESSAGE_LOG)
            // Every request carries the same id, "1".
            jsonObject_rsp.put("requestId", "1")
            jsonObject_rsp.put("value", value)
        } catch (e: JSONException) {
            // A failed put is only logged, so the partly filled object is still logged and sent
            // below.
            SaContactB2LogUtil.i(TAG, "msg log option create json failed: $e")
            e.printStackTrace()
        }

        SaContactB2LogUtil.i(
            TAG,
            "messageLogOptionChanged jsonObject_rsp = $jsonObject_rsp"
        )

        DataLayerUtil.sendMessage(
            context,
            nodeId, jsonObject_rsp.toString(), true
        ) { isSuccess: Int? ->
            SyncDataMessageLogOption.onMessageLogOptionSent(
                isSuccess
            )
        }
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId
        sendMessageLogOption()
    }

    companion object {
        private const val TAG = "SyncDataMessageLogOption"
        private const val REQ_SHOW_MESSAGE_LOG = "contacts-showmessagelogs-req"

        @JvmStatic
        fun onMessageLogOptionSent(isSuccess: Int?) {
            SaContactB2LogUtil.i(TAG, "send msg log option message success")
        }
    }
}
