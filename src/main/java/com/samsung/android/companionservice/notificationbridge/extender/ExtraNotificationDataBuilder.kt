/*
 * Assembles the extras that go along with a bridged notification as two maps, one of byte arrays
 * and one of bitmaps, each keyed by a fixed string name. build() passes both maps through a series
 * of feature helpers in a fixed order. Some helpers fill the maps in place, while the others
 * return an optional value that is stored under its own key. The maps are then wrapped in an
 * ExtraNotificationData. Two helpers run only on Android Q or later, or when d.b0().c() reaches
 * ONE_UI_5_1_1, and a private helper can render the collected keys and sizes into one log line.
 */
package com.samsung.android.companionservice.notificationbridge.extender

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.google.android.gms.dynamite.d
import com.google.android.libraries.wear.companion.notification.handler.ExtraNotificationData
import com.google.android.libraries.wear.companion.notification.handler.NotificationBridgeBehavior
import com.samsung.android.companionservice.notificationbridge.extender.feature.ActionControlFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.AppIconFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.BubbleIndexFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.BubbleMetadataFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.DNDFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.MuteFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.NotificationHistoryFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.PackageNameFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.VoIPFeature
import com.samsung.android.companionservice.notificationbridge.extender.feature.WearableExtenderFeature
import com.samsung.android.companionservice.notificationbridge.log.NBLog

import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the Context needed by the app-icon and history helpers; build() keeps no state between
 * calls, so one instance can serve many notifications.
 */
class ExtraNotificationDataBuilder(val context: Context) {

    @Synchronized
    fun build(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap,
        behavior: NotificationBridgeBehavior
    ): ExtraNotificationData {
        val bitmaps = hashMapOf<String, Bitmap>()
        val byteArrays = hashMapOf<String, ByteArray>()

        // These two run first and write into the maps in place; if a later put reuses one of their
        // keys, it replaces what they stored.
        WearableExtenderFeature.extractData(sbn.notification, byteArrays, bitmaps)
        BubbleIndexFeature.extractData(sbn.notification, byteArrays)

        // Each getter returns null when it has nothing to add, and ?.let then skips the put, so an
        // absent feature leaves no key at all rather than an empty value.
        VoIPFeature.getExtraVoIP(sbn)?.let { byteArrays[EXTRA_VOIP] = it }
        DNDFeature.getExtraDNDExceptionState(sbn, rankingMap)?.let { byteArrays[EXTRA_DND_EXCEPTION_STATE] = it }
        ActionControlFeature.getExtraBlockAction(sbn)?.let { byteArrays[EXTRA_ACTION_DISABLE] = it }
        MuteFeature.getExtraMuteState(sbn, rankingMap, behavior)?.let { byteArrays[EXTRA_MUTE_STATE] = it }
        AppIconFeature.getAppIcon(context, sbn)?.let { bitmaps[EXTRA_BITMAP_APP_ICON] = it }
        PackageNameFeature.getCallPackageName(sbn)?.let { byteArrays[EXTRA_LIST_PACKAGE_NAME] = it }

        // Bubble suppression is read only on API 29 (Q) and later; on older releases that key is
        // absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BubbleMetadataFeature.getExtraSuppressed(sbn, rankingMap)?.let { byteArrays[EXTRA_BUBBLE_SUPPRESSED] = it }
        }

        // History is added only when d.b0().c() is at least ONE_UI_5_1_1 (50101); below that, the
        // maps are returned without it.
        if (d.b0().c() >= ONE_UI_5_1_1) {
            NotificationHistoryFeature.addNotificationHistory(context, sbn, byteArrays, bitmaps)
        }

        return ExtraNotificationData(byteArrays, bitmaps)
    }

    /**
     * Builds one line such as [pkg/03-14 09:05:00] byteArrays:{{key:voip, size:4}},
     * bitmaps:{{key:app_icon, size:16384}} and logs it at info level, and also logs each byte
     * entry separately at debug level.
     */
    private fun printExtraNotificationData(sbn: StatusBarNotification, byteArrays: Map<String, ByteArray>, bitmaps: Map<String, Bitmap>) {
        try {
            val buffer: StringBuffer = StringBuffer()
            buffer.append("[${sbn.packageName}/")
            // notification.when is epoch milliseconds, formatted with the default locale and time
            // zone.
            buffer.append(SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(sbn.notification.`when`))
            buffer.append("]")

            buffer.append(" byteArrays:{")

            byteArrays?.let { byteArray ->
                byteArray.keys.forEach {
                    // Values whose key starts with "text", ignoring case, are logged by size only,
                    // and all other values are also decoded as UTF-8.
                    NBLog.d2(TAG, "printExtraNotificationData", "byteArrays - $it : ${byteArrays[it]?.size} ${if (it.lowercase(Locale.getDefault()).startsWith("text")) "" else String(byteArrays[it]!!, Charset.forName("UTF-8"))}")
                    // A separator goes before every key except the first; for keys a then b,
                    // indexOf gives 0 and 1, so only b gets the comma.
                    if (byteArray.keys.indexOf(it) > 0) {
                        buffer.append(", ")
                    }
                    buffer.append("{key:$it, size:${byteArray.get(it)?.size}}");
                }
            }

            buffer.append("}")

            buffer.append(", bitmaps:{")
            bitmaps?.let { bitmaps ->
                bitmaps.keys.forEach {
                    if (bitmaps.keys.indexOf(it) > 0) {
                        buffer.append(", ")
                    }
                    // Bitmap size is byteCount, the pixel memory, not an encoded file size.
                    buffer.append("{key:$it, size:${bitmaps.get(it)?.byteCount}}");
                }
            }

            buffer.append("}")

            NBLog.i(TAG, "printExtraNotificationData", "$buffer")
        } catch (e: Exception) {
            // A formatting failure is logged here instead of being thrown to the caller.
            NBLog.e(TAG, e.toString())
        }
    }

    companion object {
        private const val TAG: String = "ExtraNotificationDataBuilder"
        /**
         * Threshold for the value from d.b0().c() that build() uses to decide whether history is
         * added.
         */
        private const val ONE_UI_5_1_1: Int = 50101;

        private const val EXTRA_BUBBLE_SUPPRESSED: String = "bubble_suppressed"
        private const val EXTRA_ACTION_DISABLE: String = "action_disable"
        private const val EXTRA_DND_EXCEPTION_STATE: String = "dnd_exception"

        /**
         * Public, unlike the other keys, so code outside this class can refer to the mute-state
         * entry.
         */
        const val EXTRA_MUTE_STATE: String = "mute_state"
        private const val EXTRA_BITMAP_APP_ICON: String = "app_icon"
        private const val EXTRA_VOIP: String = "voip"
        private const val EXTRA_PHONE_ACTIVE: String = "phone_active"
        private const val EXTRA_LIST_PACKAGE_NAME: String = "package_name"
    }
}
