/*
 * Resets the home configuration once the watch's out-of-box setup finishes. onReceive reacts only
 * to the OOBE-finished action. It clears the main_pref_file_home_config preference file and then
 * writes done_oobe = true to credential-encrypted storage through the companion service client.
 * The setter is picked from the value's type, and since the type is fixed to Boolean the boolean
 * setter is the one that runs.
 */
package com.samsung.android.waterplugin.maininfo.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainPrefUtils
import kotlin.reflect.KClass

class OobeCompleteReceiver : BroadcastReceiver() {
    private val TAG = "OobeCompleteReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, which is logged and matches nothing.
        val action = intent?.action
        HomeLog.i(TAG, LogHelper.buildMessage(TAG, "TAG", "onReceive : Action - ", action))
        if (action == "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED") {
            // The non-null assertion throws if the action matches while the context is null.
            initializeHome(context!!)
        }
    }

    private fun initializeHome(context: Context) {
        // The clear comes before the write below, so the reset cannot remove the done_oobe flag.
        MainPrefUtils.clearPreference(context, "main_pref_file_home_config")
        val value: Boolean = true
        HomeLog.d(
            MainPrefUtils.TAG,
            "setPreferenceValueToCe prefFileName = main_pref_file_home_config, key = done_oobe, value=$value"
        )
        val companionServiceClient = CompanionServiceClient.instance
        // Pick the credential-encrypted preference setter that matches the value's type
        val valueClass: KClass<*> = Boolean::class
        if (valueClass == String::class) {
            companionServiceClient.setPreferenceStringToCe(
                "main_pref_file_home_config",
                "done_oobe",
                value as String
            )
        } else if (valueClass == Boolean::class) {
            // Passes the literal true, which equals value.
            companionServiceClient.setPreferenceBooleanToCe(
                "main_pref_file_home_config",
                "done_oobe",
                true
            )
        } else if (valueClass == Int::class) {
            val intValue = value as Int
            val companionService = companionServiceClient.companionService
            if (companionService != null) {
                try {
                    companionService.setPreferenceIntToCe(
                        "main_pref_file_home_config",
                        "done_oobe",
                        intValue
                    )
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
