package com.samsung.android.companionapps.bixby.external.handler

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.domain.common.SendHandOverResultUseCase
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Launches URIs received from the watch and reports the result
 * (success/locked/error) back to it.
 */
class HandOverForResultHandler(
    private val context: Context,
    private val deviceManager: WearBixbyDeviceManager,
    private val systemService: SystemService,
    private val settingsUseCase: BixbySettingsUseCase,
    private val sendUseCase: SendHandOverResultUseCase,
    private val deepLinkHandler: BixbyDeepLinkHandler
) : DataLayerHandler {
    
    companion object {
        private const val TAG = "HandOverForResultHandler"

        /** A screen opened from the watch starts its own task above whatever it finds there. */
        @JvmStatic
        fun addNewTaskClearTopFlags(intent: Intent): Intent =
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Only ActivityNotFoundException is caught, and it posts code 1 directly, skipping the
     * keyguard check that a successful start gets through sendResponse.
     */
    private suspend fun launchExternalUri(nodeId: String, uri: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setData(Uri.parse(uri))
            context.startActivity(intent)
            sendResponse(nodeId)
        } catch (e: ActivityNotFoundException) {
            sendUseCase.postHandOverResult(nodeId, 1)
        }
    }

    private suspend fun launchInnerUri(nodeId: String, uri: String) {
        // The node must map to a known device with a Bluetooth address, because navigation needs
        // that address.
        val device = deviceManager.getDeviceByNodeId(nodeId)
        val btAddress = device?.btAddress
        if (btAddress == null) {
            LogHelper.errorBLog("fail to find bt address by node id ", nodeId, TAG)
            sendUseCase.postHandOverResult(nodeId, 1)
            return
        }

        // This runs before the route lookup, with the same address that navigate later receives.
        settingsUseCase.updateCacheForPlugin(btAddress)

        try {
            val deepLink = deepLinkHandler.getNavigationFrom(uri)
            if (deepLink != null) {
                deepLink.navigate(context, btAddress, { intent -> addNewTaskClearTopFlags(intent) })
                sendResponse(nodeId)
            } else {
                // Not a known route, launch as external URI
                launchExternalUri(nodeId, uri)
            }
        } catch (e: Exception) {
            BLog.e(TAG, "Fail to launch uri $uri", e)
            launchExternalUri(nodeId, uri)
        }
    }

    private suspend fun launchUri(nodeId: String, uri: String) {
        BLog.d(TAG, "launchUri : $uri")
        if (uri.isEmpty()) {
            BLog.e(TAG, "uri is empty")
            sendUseCase.postHandOverResult(nodeId, 1)
            return
        }

        if (uri.startsWith("bixbyvoice://")) {
            // Inner uri is handled by the app's own navigation
            launchInnerUri(nodeId, uri)
        } else {
            launchExternalUri(nodeId, uri)
        }
    }

    private suspend fun sendResponse(nodeId: String) {
        // The code stays 0 unless the keyguard is locked. For example, a locked phone still opens
        // the screen but reports 2.
        var resultCode = 0
        if (systemService.isKeyguardLocked()) {
            resultCode = 2
        }
        sendUseCase.postHandOverResult(nodeId, resultCode)
    }

    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        // Data items are only logged, and no result is posted for them.
        BLog.e(TAG, "HandOverHandler doesn't support dataClient")
    }

    override fun handleMessage(nodeId: String, path: String, json: String, scope: CoroutineScope) {
        try {
            // Parsing runs on the caller's thread. A malformed body or a missing "uri" key throws
            // JSONException, and nothing is sent back to the watch.
            val jsonObject = JSONObject(json)
            val uri = jsonObject.getString("uri")
            scope.launch {
                launchUri(nodeId, uri)
            }
        } catch (e: JSONException) {
            BLog.e(TAG, "parsing error $json", e)
        }
    }
}
