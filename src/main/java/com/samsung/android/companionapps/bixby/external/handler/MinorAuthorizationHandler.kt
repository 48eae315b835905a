/*
 * Opens the minor authorization screen for a watch node once it supplies a client id, either in a
 * message's JSON body or in a data item. Both paths end in launchMinorAuth, which rejects a null
 * or empty id and otherwise navigates with the node id and the client id.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class MinorAuthorizationHandler(
    private val context: Context
) : DataLayerHandler {
    /**
     * nodeId is passed on with the client id, so the screen knows which watch made the request.
     */
    private fun launchMinorAuth(nodeId: String, clientId: String?) {
        BLog.d(TAG, "launceMinorAuth $clientId")
        if (clientId.isNullOrEmpty()) {
            BLog.e(TAG, "Invalid clientId has been received")
            return
        }
        context.navigateTo(BixbyNavigation.MinorAuthorization(nodeId, clientId), "")
    }

    override fun handleMessage(nodeId: String, path: String, json: String, scope: CoroutineScope) {
        // A body without "clientId", or one that is not valid JSON, gives no id and is dropped.
        val clientId = runCatching { JSONObject(json).optString("clientId") }.getOrNull()
        launchMinorAuth(nodeId, clientId)
    }

    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        // A data item without a "clientId" key gives null and is skipped here. An empty string
        // still reaches launchMinorAuth and is rejected there.
        dataMap.getString("clientId")?.let {
            launchMinorAuth(nodeId, it)
        }
    }

    companion object {
        private const val TAG = "MinorAuthorizationHandler"
    }
}
