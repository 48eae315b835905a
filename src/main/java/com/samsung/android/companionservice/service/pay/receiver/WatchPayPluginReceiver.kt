/*
 * Handles broadcasts for the watch pay plugin by matching the intent action against fixed strings
 * and dispatching to WatchPayUtil, the plugin service or local helpers. Setup-wizard completion
 * and check_enable trigger an enabler check, and the launch action starts WatchPayPluginService.
 * The FOTA action either starts a CA update or cancels the update alarm. Each upsmode action
 * writes status 1, and each upsmode_off action writes 0, to an external provider. Package removal
 * is only logged, and a null or unmatched action does nothing.
 */
package com.samsung.android.companionservice.service.pay.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.media3.session.legacy.a_2
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.service.pay.WatchPayUtil
import com.samsung.android.companionservice.service.pay.service.WatchPayPluginService
import unnamed.StringFormatter

class WatchPayPluginReceiver : BroadcastReceiver() {
    val TAG = "WatchPayPluginReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        intent.data
        a_2.x("onReceive : action : ", action, TAG)
        WatchPayUtil.printIntent(TAG, intent)
        if (action != null) {
            if (action.equals("com.sec.android.app.secwmanagersetupwizard.WSETUPWIZARD_COMPLETE")) {
                WatchPayUtil.checkWatchPayEnabler(context, "com.sec.android.app.secwmanagersetupwizard.WSETUPWIZARD_COMPLETE", false)
            } else if (action.equals("com.samsung.android.samsungpay.gear.launchgearpay")) {
                val serviceStart = Intent(context, WatchPayPluginService::class.java)
                serviceStart.action = "ACTION_GEARPAY_CLICK"
                serviceStart.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                WatchPayPluginService.startService(context, serviceStart)
            } else if ("com.samsung.android.gearplugin.checkgearpayAfterFOTA" == action) {
                if (WatchPayUtil.isInternetConnected(context)) {
                    Log.i(TAG, "isInternetConnected")
                    val versionCode = WatchPayUtil.getPackageVersionCode(context, "com.samsung.android.samsungpay.gear")
                    // A non-empty version code starts the CA update. An empty one, or no internet
                    // connection, cancels the update alarm instead.
                    if ("" != versionCode) {
                        StringFormatter.log("versionCode is ", versionCode, ". need update CA for OS!", TAG)
                        WatchPayUtil.startUpdateCA(context)
                    } else {
                        cancelUpdateAlarmManager(context)
                    }
                } else {
                    cancelUpdateAlarmManager(context)
                }
            } else if (action == Intent.ACTION_PACKAGE_REMOVED) {
                val packageName = intent.getDataString()
                val replacing = intent.getExtras()!!.getBoolean(Intent.EXTRA_REPLACING, false)
                zt.w("packageName is ", packageName, " replacing : ", TAG, replacing)
            } else if (action != "com.samsung.android.gearoplugin.wearable.upsmode" && action != "com.samsung.android.geargplugin.wearable.upsmode") {
                if (action != "com.samsung.android.gearoplugin.wearable.upsmode_off" && action != "com.samsung.android.geargplugin.wearable.upsmode_off") {
                    if (action.equals("com.samsung.android.wearable.action.WEARABLE_DEVICE_CONNECTED")) {
                        WatchPayUtil.checkForceUpdateForQos(context, true)
                    } else if (action.equals("com.samsung.android.samsungpay.gear.check_enable")) {
                        WatchPayUtil.checkWatchPayEnabler(context, "", false)
                    }
                } else {
                    setGearUpsStatus(context, 0)
                }
            } else {
                setGearUpsStatus(context, 1)
            }
        }
    }

    fun cancelUpdateAlarmManager(context: Context) {
        Log.i(TAG, "cancelUpdateAlarmManager")
        // AlarmManager.cancel matches by Intent equality. So this only cancels an alarm scheduled
        // with an equal PendingIntent: an explicit intent for this receiver, with no action or
        // data, and request code 0.
        val pi = PendingIntent.getBroadcast(context, 0, Intent(context, WatchPayPluginReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val am: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.cancel(pi)
    }

    /**
     * Inserts empty values at a URI whose last segment carries the status, so status 1 gives
     * .../PATH_SET_GEAR_UPS_STATUS/1. Returns true only when the insert returns without throwing.
     */
    fun setGearUpsStatus(context: Context, status: Int): Boolean {
        val uri = Uri.parse("content://com.samsung.android.samsungpay.gear.ExternalProvider/PATH_SET_GEAR_UPS_STATUS/"
                + status)
        val cr = context.contentResolver
        try {
            val pref: SharedPreferences =  context.getSharedPreferences("PrefSamsungPay",
                Context.MODE_MULTI_PROCESS)
            val isforceUpdateForQos: Boolean = pref.getBoolean("forceUpdateForQos", false)
            // When the forceUpdateForQos preference is set, the thrown exception is caught below.
            // The provider is then never touched and false is returned.
            if (isforceUpdateForQos) {
                throw Exception("Critical Qos case")
            }
            cr.insert(uri, ContentValues())
            return true
        } catch (iAE: IllegalArgumentException) {
            Log.e(TAG, iAE.toString())
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return false
    }
}
