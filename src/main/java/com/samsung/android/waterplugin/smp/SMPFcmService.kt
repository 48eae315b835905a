/*
 * Handles an incoming push message in two stages. It first copies every data key into a JSON
 * string and rebroadcasts it as a MESSAGE_RECEIVED intent. Then, if the application has an
 * smpManager, it parses the nested "data" JSON into an FcmData, or builds an empty FcmData marked
 * false when parsing fails. The FcmData is checked against OS level, target plugin name, target
 * version against the installed version, and content presence. Only when every check passes does
 * it post a notification that opens the launch app, store a card, or store a "test" card when a
 * debug flag is set.
 */
package com.samsung.android.waterplugin.smp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.smp.SMPLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.sdk.accessory.j_2
import com.samsung.android.sdk.smp.SmpFcmService
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.activity.wearablesettings.Utilities
import com.samsung.android.waterplugin.smp.util.SMPUtils
import com.samsung.android.wearsmp.ButtonData
import com.samsung.android.wearsmp.FcmData
import com.samsung.android.wearsmp.constant.SmpLog

import org.json.JSONException
import org.json.JSONObject

class SMPFcmService : SmpFcmService() {
    val logTag = SMPFcmService::class.java.simpleName

    override fun onSmpMessageReceived(message: RemoteMessage) {
        val acsTag = j_2.c_3
        val appContext = applicationContext

        val dataPayload = message.data
        Log.d(acsTag, "message data :$dataPayload")
        try {
            val json = JSONObject()
            // Each payload value is put as it is, and a JSONException here skips only the
            // broadcast, not the SMP handling below.
            for (key in dataPayload.keys) {
                json.put(key, dataPayload[key])
            }
            val intent = Intent("MESSAGE_RECEIVED")
            intent.putExtra("DATA_EXTRA", json.toString())
            Log.d(acsTag, "json data : $json")
            intent.putExtra("SENDERID_EXTRA", message.from)
            BroadcastHelper.sendBroadcast(appContext, intent,
                "com.samsung.android.app.watchmanager.permission.GALAXY_WEARABLE_PLUGIN")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Without an SMP manager the message is only rebroadcast, and parsing and display are
        // skipped.
        val smpManager = WaterPluginApplication.instance?.smpManager ?: return
        val smpTag = smpManager.tag

        val fcmData = try {
            // A missing "data" entry becomes the text "null" through toString, which JSONObject
            // rejects, so control lands in the fallback.
            val dataJson = JSONObject(message.data["data"].toString())
            // getString throws when any key is absent, so all eleven fields are required for a
            // valid FcmData.
            val targetPlugin = dataJson.getString("target_plugin")
            val minPhoneOs = dataJson.getString("min_phone_os")
            val targetPluginVersion = dataJson.getString("target_plugin_version")
            val notifyType = dataJson.getString("notify_type")
            val titleFullString = dataJson.getString("title_full_string")
            val contentFullString = dataJson.getString("content_full_string")
            val stringFormatProperties = dataJson.getString("string_format_properties")
            val buttonAction = dataJson.getString("button_action")
            val openTargetPackageName = dataJson.getString("open_target_package_name")
            val buttonActionTag = dataJson.getString("button_action_tag")
            val cardType = dataJson.getString("card_type")
            SmpLog.logInfo(smpTag, "getFcmDataClass", "targetPlugin : $targetPlugin")
            // string_format_properties is split on '@', so "a@b" becomes ["a", "b"] and an empty
            // field becomes a single empty element.
            FcmData(
                targetPlugin,
                notifyType,
                minPhoneOs,
                targetPluginVersion,
                titleFullString,
                contentFullString,
                stringFormatProperties.split("@"),
                ButtonData(buttonAction, buttonActionTag, openTargetPackageName),
                cardType,
                true
            )
        } catch (e: Exception) {
            Log.e("SMP4_GW", "$smpTag.getFcmDataClass-${e.message}")
            // This fallback has empty fields and false, and it later fails the target plugin
            // check, so nothing is shown.
            FcmData("", "", "", "", "", "", emptyList(), ButtonData("", "", ""), "", false)
        }
        SMPLog.i(logTag, "messageReceived", "Data : $fcmData")
        // The !! throws if the version name lookup returns null, which ends the handler before any
        // precondition runs.
        val packageVer = Utilities.getpackageVersionName(AppResourcesHolder.getContext()
            , AppResourcesHolder.getContext().packageName)!!
        val osVer = Build.VERSION.SDK_INT.toString()

        // Precondition: supported OS, this plugin as target, newer installed version and non-empty content
        var result = true
        // Versions are compared numerically where possible. An empty value skips the check.
        if (fcmData.minPhoneOs.isNotEmpty()
            && (fcmData.minPhoneOs.toIntOrNull()?.let { it > Build.VERSION.SDK_INT } ?: (fcmData.minPhoneOs > osVer))) {
            SmpLog.logError(smpTag, "checkPrecondition - Not supported OS version.")
            result = false
        }
        // Any target other than exactly "Heart" fails, including the fallback's empty name.
        if (fcmData.targetPluginName != "Heart") {
            SmpLog.logError(smpTag, "checkPrecondition - Not target Plugin")
            result = false
        }
        // The message is rejected when its target version is equal to or newer than the installed
        // one: target 1.2.0 against installed 1.1.9 gives a positive result and fails, while 1.1.0
        // against 1.1.9 gives a negative one and passes.
        if (fcmData.targetPluginVersion.isNotEmpty() && compareVersionNames(fcmData.targetPluginVersion, packageVer) >= 0) {
            SmpLog.logError(smpTag,
                "checkPrecondition - [TargetVersion:${fcmData.targetPluginVersion} | installedVersion:$packageVer]")
            result = false
        }
        // A card passes with title and content both set, or with at least one non-empty format
        // property; an empty property field splits to one empty element and so adds nothing.
        if (fcmData.notifyType == "card") {
            if (!((fcmData.titleFullString.isNotEmpty() && fcmData.contentFullString.isNotEmpty())
                    || fcmData.stringFormatPropertiesArray.any { it.isNotEmpty() })) {
                SmpLog.logError(smpTag, "checkPrecondition - Card content or button is empty.")
                result = false
            }
        } else if (fcmData.notifyType == "notification") {
            if (!(fcmData.titleFullString.isNotEmpty() && fcmData.contentFullString.isNotEmpty())) {
                SmpLog.logError(smpTag, "checkPrecondition - Notification content or title is empty.")
                result = false
            }
        }

        Log.d("SMP4_GW", "$smpTag.checkPrecondition-Push Data : $fcmData, result : $result")
        // Every check runs even after an earlier one fails, so each failing reason is logged
        // before this gate.
        if(result) {
            SMPLog.i(logTag, "messageReceived", "Card Type : ${fcmData.notifyType}")

            when(fcmData.notifyType) {
                "notification" -> {
                    val ctx: Context = AppResourcesHolder.getContext()
                    val pm = ctx.packageManager
                    var appIntent: Intent? = null
                    // The fixed id is used both as the PendingIntent request code and as the
                    // notification id, so a new push notification replaces the previous one.
                    val notificationId = 20232
                    val launchIntent =
                        pm.getLaunchIntentForPackage(AppResourcesHolder.getLaunchPackageName() ?: "")
                    // If no launch intent is found, no notification is posted at all.
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        appIntent = launchIntent
                    }
                    if (appIntent != null) {
                        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the same
                        // request code, and FLAG_IMMUTABLE prevents others from altering its
                        // intent.
                        val pendingIntent = PendingIntent.getActivity(
                            ctx,
                            notificationId,
                            appIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        // On Android 8 and later the notification appears only if the
                        // SMP_NOTIFICATION_CHANNEL_ID channel exists.
                        val pushNoti =
                            NotificationCompat.Builder(ctx, "SMP_NOTIFICATION_CHANNEL_ID")
                                .setDefaults(NotificationCompat.DEFAULT_ALL)
                                .setSmallIcon(R.drawable.stat_notify_galaxy_wearable)
                                .setAutoCancel(true)
                                .setColor(ContextCompat.getColor(ctx, R.color.notification_app_color))
                                .setContentTitle(fcmData.titleFullString)
                                .setContentText(fcmData.contentFullString)
                                .setContentIntent(pendingIntent)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)

                        NotificationManagerCompat.from(ctx)
                            .notify(
                                notificationId,
                                pushNoti.build()
                            )
                    }
                }
                "card" -> {
                    // Cards are not displayed here but stored through SMPUtils.
                    SMPUtils.setCardPreference(AppResourcesHolder.getContext(), fcmData)
                }
                "test" -> {
                    // Test messages are stored like cards only when IS_DEBUG in the SMP_DEBUG
                    // preferences is true, and its default of false drops them.
                    val sharedPref: SharedPreferences = baseContext.getSharedPreferences("SMP_DEBUG", Context.MODE_PRIVATE)
                    if(sharedPref.getBoolean("IS_DEBUG", false)) {
                        SMPUtils.setCardPreference(AppResourcesHolder.getContext(), fcmData)
                    } else {
                        SMPLog.e(logTag, "RETURN")
                    }
                }
                else -> {
                    // Unknown types that pass every precondition are only logged.
                    SMPLog.e(logTag, "TYPE ERROR")
                }
            }
        }
    }

    /**
     * Compares dot-separated versions part by part, padding the shorter one with "0", and returns
     * the first non-zero comparison as negative, zero or positive. For example, "1.10" against
     * "1.9" compares 10 with 9 and is positive, and "1.0" against "1" is zero.
     */
    private fun compareVersionNames(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrElse(i) { "0" }
            val y = pb.getOrElse(i) { "0" }
            val xi = x.toIntOrNull()
            val yi = y.toIntOrNull()
            // Parts that are not both integers fall back to text order, so "2a" against "10" is
            // positive because '2' sorts after '1'.
            val c = if (xi != null && yi != null) xi.compareTo(yi) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }
}
