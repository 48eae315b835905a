/*
 * Opens a web address sent by a node. The address is taken from the "uri" string of a data item or
 * the "uri" field of a JSON message. launchTnc wakes the screen, checks the address and navigates
 * to it as a deep link.
 */
package com.samsung.android.companionapps.bixby.external.handler

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbyUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class TncHandler(private val context: Context
): DataLayerHandler {
    companion object {
        private const val TAG = "TncHandler"
    }
    /**
     * The screen is turned on before the address is checked, so a rejected address still wakes the
     * device.
     */
    private fun launchTnc(uriString: String?) {
        BLog.d(TAG, "launchTnc $uriString")
        BixbyUtils.turnOnScreen(context)
        if (uriString == null || uriString.isEmpty() || !(uriString.startsWith("http://") || uriString.startsWith("https://"))) {
            BLog.e(TAG, "Invalid url has been received")
            return
        }
        context.navigateTo(BixbyNavigation.DeepLink(uriString), "")
    }

    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        // A data item without a "uri" string never reaches launchTnc, so the screen stays off. A
        // message without one still calls launchTnc and wakes the screen.
        dataMap.getString("uri")?.let {
            launchTnc(it)
        }
    }

    override fun handleMessage(
        nodeId: String,
        path: String,
        json: String,
        scope: CoroutineScope
    ) {
        // A body without "uri", or one that is not valid JSON, gives no uri and is dropped.
        launchTnc(runCatching { JSONObject(json).optString("uri") }.getOrNull())
    }
}
