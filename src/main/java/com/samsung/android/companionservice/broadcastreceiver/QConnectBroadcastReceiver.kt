/*
 * Handles one launch broadcast by opening a plugin screen for a watch. It reads the "dest" and
 * "deviceid" extras. If dest is absent it opens the plugin page through ShowOnPhoneHelper with an
 * empty third argument. Otherwise it starts HMSecondFragmentActivity in this app's own package,
 * passing a fixed fragment class name and the device address as extras. Only whether dest is null
 * matters; its value is never used. Intents with another action, or with no extras, are ignored.
 */
package com.samsung.android.companionservice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import com.samsung.android.companionservice.settings.ShowOnPhoneHelper

class QConnectBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val QCONNECT_BROADCAST_ACTION_STRING = "com.samsung.android.wearable.launchactivity"

        private const val TAG = "QConnectBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            QCONNECT_BROADCAST_ACTION_STRING -> {
                Log.i(TAG, "Action: ${intent.action}")
                val bundle = intent.extras
                if (bundle == null) {
                    Log.d(TAG, "bundle == null")
                    return
                }
                val destStr = bundle.getString("dest")
                val deviceAddress = bundle.getString("deviceid")
                Log.d(TAG, " dest = $destStr deviceid = $deviceAddress")

                // A null dest chooses the helper path; any non-null dest, even an empty string,
                // chooses the explicit activity launch.
                if (destStr == null) {
                    // This path requires the deviceid extra: the !! throws NullPointerException
                    // when it is absent.
                    ShowOnPhoneHelper.launchPluginPage(context, deviceAddress!!, "")
                } else {
                    val packageName = context.packageName
                    if (packageName != null) {
                        // This local intent shadows the received one from here on.
                        val intent = Intent()
                        // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                        // needed to start an activity from it. CLEAR_TASK then removes any
                        // activities already in that task, so the screen opens fresh and without
                        // animation.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // The target component is named in this app's package, so the launch only
                        // succeeds if that activity exists in this package.
                        intent.component = ComponentName(packageName, "com.samsung.android.waterplugin.activity.HMSecondFragmentActivity")
                        intent.putExtra("class", "com.samsung.android.waterplugin.fmw.main.FMWMainFragment")
                        // Unlike the helper path, a missing deviceid is passed on here as a null
                        // extra.
                        intent.putExtra("device_address", deviceAddress)
                        // Any exception from the launch, for example a missing activity, is
                        // printed and not rethrown, so the receiver returns normally.
                        try {
                            context.startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
