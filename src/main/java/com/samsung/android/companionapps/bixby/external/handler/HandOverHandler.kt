package com.samsung.android.companionapps.bixby.external.handler

import android.content.Context
import android.content.Intent
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class HandOverHandler(
    private val context: Context,
    private val deviceManager: WearBixbyDeviceManager,
    private val settingsUseCase: BixbySettingsUseCase,
    private val deepLinkHandler: BixbyDeepLinkHandler
) : DataLayerHandler {

    private fun launchUri(nodeId: String, uri: String, scope: CoroutineScope) {
        BLog.d(TAG, "launchUri : $uri")
        if (uri.isEmpty()) {
            BLog.d(TAG, "invalid uri")
            return
        }
        if (uri.startsWith("bixbyvoice://")) {
            scope.launch {
                launchInnerUri(nodeId, uri)
            }
        } else {
            launchUri(uri)
        }
    }

    private fun launchUri(uri: String) {
        context.navigateTo(BixbyNavigation.DeepLink(uri), "")
    }

    private suspend fun launchInnerUri(nodeId: String, uri: String) {
        // If the node id maps to no known device, nothing is launched and the generic fallback is
        // not tried either.
        val btAddress = deviceManager.getDeviceByNodeId(nodeId)?.btAddress
        if (btAddress == null) {
            LogHelper.errorBLog("fail to find bt address by node id ", nodeId, TAG)
            return
        }
        // The settings cache for this device's address is refreshed before any screen is opened.
        settingsUseCase.updateCacheForPlugin(btAddress)
        try {
            BixbyUtils.turnOnScreen(context)
            // A null navigation, meaning the handler does not recognise the uri, does nothing;
            // only an exception reaches the fallback below.
            val navigation = deepLinkHandler.getNavigationFrom(uri)
            navigation?.navigate(context, btAddress, { intent: Intent -> addLaunchFlags(intent) })
        } catch (e: Exception) {
            BLog.e(TAG, "Fail to launch uri $uri", e)
            // The same uri is retried as a plain deep link.
            launchUri(uri)
        }
    }

    override fun handleMessage(nodeId: String, path: String, json: String, scope: CoroutineScope) {
        try {
            // getString throws JSONException when the body is not JSON or lacks "uri"; that case
            // is only logged.
            val uri = JSONObject(json).getString("uri")
            launchUri(nodeId, uri, scope)
        } catch (e: JSONException) {
            BLog.e(TAG, "parsing error $json", e)
        }
    }

    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        BLog.i(TAG, "HandOverHandler doesn't support dataClient")
    }

    companion object {
        private const val TAG = "HandOverHandler"

        /** The hand-over's intent flags (ActivityTaskRunnable 0). */
        @JvmStatic
        fun addLaunchFlags(intent: Intent): Any = intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
