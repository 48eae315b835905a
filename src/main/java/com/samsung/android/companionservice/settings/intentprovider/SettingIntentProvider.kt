/*
 * Answers request broadcasts for a watch setting's value. onReceive checks the intent, and
 * createResponse looks up the activated device and then the setting. The answer goes back as a
 * broadcast limited to holders of the protocol permission. A lookup failure is not thrown out; it
 * becomes a response carrying the error message. enable switches this receiver component on at
 * runtime.
 */
package com.samsung.android.companionservice.settings.intentprovider

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.companionservice.settings.SettingsDataItemParser
import com.samsung.android.companionservice.settings.dataitem.SyncDoNotDisturbSettings
import com.samsung.android.companionservice.settings.intentprovider.data.DeviceInfo
import com.samsung.android.companionservice.settings.intentprovider.data.Request
import com.samsung.android.companionservice.settings.intentprovider.data.Response
import com.samsung.android.companionservice.settings.log.SMLog

class SettingIntentProvider : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        SMLog.d(TAG, "onReceive() : context=$context, action=${intent?.action}")
        context ?: return
        intent ?: return
        // Other actions get no reply. Neither does a missing context or intent, nor a request
        // whose package name is null (below), which is only logged.
        if (intent.action != SettingIntentProtocol.ACTION_GET_ACTIVATED_WATCH_SETTING) return
        val request = Request(intent)
        val requestPackageName = request.packageName
        requestPackageName ?: run {
            SMLog.e(TAG, "onReceive() : Exception : request.packageName == null")
            return
        }

        val response = createResponse(context, request, DeviceInfo.fromActiviatedDevice())
        context.sendBroadcast(response.toIntent(), SettingIntentProtocol.PERMISSION)
    }

    private fun createResponse(context: Context, request: Request, deviceInfo: DeviceInfo?): Response {
        SMLog.d(TAG, "onReceive() : createResponse() : deviceInfo=${deviceInfo}")
        try {
            // Both missing cases throw so the single catch below builds the error reply. For
            // example, no activated device yields errorMsg "ERROR_MSG_NO_ACTIVATED_DEVICE".
            deviceInfo ?: throw Exception(SettingIntentProtocol.ERROR_MSG_NO_ACTIVATED_DEVICE)
            // getSettingUri strips "setting:/", so URI_SETTING_DO_NOT_DISTURB arrives here as
            // "/w_module_sec_watch_setting/phone/dnd/sync_do_not_disturb/enabled".
            val settingValue = getDeviceSetting(context, request.uri.getSettingUri(), deviceInfo.nodeId)
            settingValue ?: throw Exception(SettingIntentProtocol.ERROR_MSG_NO_MATCHED_SETTING)
            return Response(
                request = request,
                responsePackageName = context.packageName,
                deviceInfo = deviceInfo,
                value = settingValue
            )
        } catch (e: Exception) {
            // Error replies carry no deviceInfo or value, and errorMsg is null if the exception
            // had no message.
            return Response(
                request = request,
                responsePackageName = context.packageName,
                errorMsg = e.message
            )
        }
    }

    /**
     * Only the sync-DND path is recognised. Any other path, or a null from the parser, returns
     * null, which createResponse reports as ERROR_MSG_NO_MATCHED_SETTING.
     */
    private fun getDeviceSetting(context: Context, settingUri: String, nodeId: String?): Boolean? {
        val settingValue: Boolean? = when (settingUri) {
            SyncDoNotDisturbSettings.SYNC_DO_NOT_DISTURB_IS_CHECKED.uriPath -> {
                SettingsDataItemParser.getSyncDoNotDisturbOn(context, nodeId)
            }
            else -> null
        }
        SMLog.d(TAG, "onReceive() : getDeviceSetting() : ${settingValue} from uri=${settingUri}")
        return settingValue
    }

    companion object {
        private const val TAG = "SettingIntentProvider"

        /**
         * Marks the receiver enabled without killing the app; a failure is logged and returned
         * inside the Result instead of thrown.
         */
        fun enable(context: Context): Result<Unit> {
            return runCatching {
                SMLog.d(TAG, "enable()")
                val component = ComponentName(context, SettingIntentProvider::class.java)
                context.packageManager
                    .setComponentEnabledSetting(
                        component,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                    )
            }.onFailure {
                SMLog.d(TAG, "enable() : Exception : $it")
            }
        }
    }
}
