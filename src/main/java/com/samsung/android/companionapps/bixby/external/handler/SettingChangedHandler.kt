/*
 * Passes each message body on unchanged, together with the sender's node id, as an in-app
 * broadcast through InAppBroadcastManager. Whatever receives the setting update acts on that
 * broadcast. Data items are not handled and are only logged as an error.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.content.Context
import android.content.Intent
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingChangedHandler(private val context: Context) : DataLayerHandler {

    companion object {
        private const val TAG = "SettingChangedHandler"
    }

    private fun updateSettingWithData(nodeId: String, data: String) {
        BLog.i(TAG, "updateSettingWithData")

        // Receivers read the raw JSON under the extra "data" and the sender under "nodeId".
        val intent = Intent("com.samsung.android.bixby.action.SETTING_UPDATED_WITH_DATA")
        intent.putExtra("data", data)
        intent.putExtra("nodeId", nodeId)
        InAppBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        BLog.e(TAG, "$TAG doesn't support dataClient")
    }

    override fun handleMessage(
        nodeId: String,
        path: String,
        json: String,
        scope: CoroutineScope
    ) {
        BLog.i(TAG, "handleMessage $json")
        // The broadcast is sent from the caller's scope, so it is not guaranteed to be out before
        // handleMessage returns.
        scope.launch {
            updateSettingWithData(nodeId, json)
        }
    }
}
