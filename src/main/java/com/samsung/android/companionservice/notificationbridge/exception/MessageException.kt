/*
 * Relays message-app notification state between phone and watch as broadcasts. registerReceiver
 * listens for the NOTIFICATION_REMOVED_ON_WATCH action, limited to senders holding the bridge
 * permission. It sets a shared flag that unregisterReceiver checks. removeNotificationFromWatch
 * turns an intent carrying packageName and Id extras into a cancel call. sendActiveNotifications
 * groups active notifications from the two message packages by the fixed ids in NotificationIds
 * into one local broadcast, while sendRemovedNotification reports a single phone-side removal. The
 * two coroutine methods launch on the main dispatcher and return before their work finishes.
 */
package com.samsung.android.companionservice.notificationbridge.exception

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus
import com.samsung.android.companionservice.notificationbridge.NotificationBridgeApi
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.utils.CommonUtil
import com.samsung.android.companionservice.notificationbridge.watch.Watch
import com.samsung.android.plugin.sharedlib.consant.notifications.IgnoredPackages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MessageException {
    private const val TAG = "MessageException"

    /**
     * Set only after registerReceiver returns and cleared by unregisterReceiver. It lets
     * unregistering skip Context.unregisterReceiver when no registration was recorded, since
     * Android throws IllegalArgumentException for an unknown receiver.
     */
    var isBroadcastReceiverRegistered = false

    /**
     * Exact string comparison on two package names. The result decides which notifications
     * contribute dismissalIds in sendActiveNotifications and sendRemovedNotification.
     */
    internal fun isMessagePackage(packageName: String): Boolean {
        return packageName == "com.android.mms" || packageName == "com.samsung.android.messaging"
    }

    fun checkIgnoreMessagePackage(
        watch: Watch,
        packageName: String
    ): Boolean {
        // Any other package returns true. For this one package the result is false only when the
        // watch reports an AppStatus whose isCompanion() is false. A null status falls back to
        // true.
        if (IgnoredPackages.Message.packageName == packageName) {
            val status: AppStatus? = watch.getAppStatus(packageName)
            return status?.isCompanion() ?: true
        }

        return true
    }

    fun registerReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        NBLog.enter(TAG, "registerReceiver")

        val intentFilter = IntentFilter().apply {
            addAction("com.samsung.android.wear.notification.action.NOTIFICATION_REMOVED_ON_WATCH")
        }

        // From API 33 an export flag is required for receivers of non-system broadcasts.
        // RECEIVER_EXPORTED lets other apps' broadcasts in, gated by the permission string. The
        // null handler means onReceive runs on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                broadcastReceiver,
                intentFilter,
                "com.samsung.android.companionservice.permission.NOTIFICATION_BRIDGE",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                broadcastReceiver,
                intentFilter,
                "com.samsung.android.companionservice.permission.NOTIFICATION_BRIDGE",
                null
            )
        }

        // Reached only if registration did not throw, so a failed registration leaves the flag
        // false.
        isBroadcastReceiverRegistered = true
    }

    fun removeNotificationFromWatch(intent: Intent) {
        try {
            // A fresh scope is created on each call, and launch returns at once. The caller cannot
            // wait for the cancel to complete.
            CoroutineScope(Dispatchers.Main).launch {
                // Requires the intent to carry extras. A missing packageName becomes the empty
                // string and a missing Id becomes -1, so the check below can reject both.
                val packageName: String = intent.extras!!
                    .getString("packageName", "")
                val notificationId: Int = intent.getIntExtra("Id", -1)

                NBLog.d(TAG,"removeNotificationFromWatch",
                    "$notificationId | $packageName")

                // For example, an intent with packageName set but no Id gives notificationId -1
                // and returns without cancelling anything.
                if (TextUtils.isEmpty(packageName) || notificationId == -1) {
                    NBLog.d(TAG, "removeNotificationFromWatch", "param is not valid")
                    return@launch
                }

                NotificationBridgeApi.cancelNotification(notificationId, packageName)
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "removeNotificationFromWatch", e.toString())
        }
    }

    /**
     * 활성 메시지 알림의 dismissalId 들을 로컬 broadcast 로 전달
     */
    fun sendActiveNotifications(context: Context) {
        try {
            CoroutineScope(Dispatchers.Main).launch {
                // One list per broadcast key. CMAS and emergency notifications share
                // cmasDismissalIds, so they both go into cmasDismissalIds.
                val notiDismissalIds: MutableList<String> = ArrayList()
                val reportNotiDismissalIds: MutableList<String> = ArrayList()
                val cmasDismissalIds: MutableList<String> = ArrayList()
                val wapDismissalIds: MutableList<String> = ArrayList()

                val intent = Intent("com.samsung.android.wear.notification.action.SEND_ACTIVE_NOTIFICATIONS")

                val sbns = NotificationBridgeApi.getActiveNotifications()

                // A null or empty result still sends the broadcast, with no per-id flags and four
                // empty lists.
                if (sbns != null && sbns.isNotEmpty()) {
                    for (sbn in sbns) {
                        if (isMessagePackage(sbn.packageName)) {
                            // Notifications without a dismissalId extra yield an empty string.
                            // They still set their id flag but add nothing to a list.
                            val dismissalId = sbn.notification.extras.getString(
                                "dismissalId",
                                ""
                            )

                            val notificationId = sbn.id
                            // Ids outside the five enum values are ignored. Each matched id sets a
                            // boolean extra keyed by the constant's name. For example, id 777 sets
                            // "NOTIFICATION_EMERGENCY_ID" to true and appends its dismissalId to
                            // the CMAS list. Duplicate ids append again.
                            when (notificationId) {
                                NotificationIds.NOTI_ID.id -> {
                                    intent.putExtra(NotificationIds.NOTI_ID.toString(), true)
                                    if (!TextUtils.isEmpty(dismissalId)) {
                                        notiDismissalIds.add(dismissalId)
                                    }
                                }
                                NotificationIds.REPORT_NOTIFICATION_ID.id -> {
                                    intent.putExtra(NotificationIds.REPORT_NOTIFICATION_ID.toString(), true)
                                    if (!TextUtils.isEmpty(dismissalId)) {
                                        reportNotiDismissalIds.add(dismissalId)
                                    }
                                }
                                NotificationIds.NOTIFICATION_CMAS_ID.id -> {
                                    intent.putExtra(NotificationIds.NOTIFICATION_CMAS_ID.toString(), true)
                                    if (!TextUtils.isEmpty(dismissalId)) {
                                        cmasDismissalIds.add(dismissalId)
                                    }
                                }
                                NotificationIds.NOTIFICATION_EMERGENCY_ID.id -> {
                                    intent.putExtra(NotificationIds.NOTIFICATION_EMERGENCY_ID.toString(), true)
                                    if (!TextUtils.isEmpty(dismissalId)) {
                                        cmasDismissalIds.add(dismissalId)
                                    }
                                }
                                NotificationIds.NOTIFICATION_WAP_ID.id -> {
                                    intent.putExtra(NotificationIds.NOTIFICATION_WAP_ID.toString(), true)
                                    if (!TextUtils.isEmpty(dismissalId)) {
                                        wapDismissalIds.add(dismissalId)
                                    }
                                }
                            }
                        }
                    }
                }

                // putStringArrayListExtra needs an ArrayList, hence the copies. The emergency
                // constant's key equals the CMAS key, so the fourth put under that key carries
                // both kinds.
                intent.putStringArrayListExtra(
                    NotificationIds.NOTI_ID.dismissalId,
                    ArrayList(notiDismissalIds)
                )
                intent.putStringArrayListExtra(
                    NotificationIds.REPORT_NOTIFICATION_ID.dismissalId,
                    ArrayList(reportNotiDismissalIds)
                )
                intent.putStringArrayListExtra(
                    NotificationIds.NOTIFICATION_EMERGENCY_ID.dismissalId,
                    ArrayList(cmasDismissalIds)
                )
                intent.putStringArrayListExtra(
                    NotificationIds.NOTIFICATION_WAP_ID.dismissalId,
                    ArrayList(wapDismissalIds)
                )

                NBLog.enter(TAG, "sendActiveNotifications")

                // Sent inside the coroutine, so it fires only after every notification has been
                // scanned.
                CommonUtil.sendLocalBroadcast(
                    context,
                    intent
                )
            }
        } catch (e: Exception) {
            NBLog.e(TAG,"sendActiveNotifications", e.toString())
            e.printStackTrace()
        }
    }

    fun sendRemovedNotification(context: Context, sbn: StatusBarNotification) {
        NBLog.d2(TAG, "sendRemovedNotification")

        // packageName, Id and Tag are always attached. Tag is passed as it is on the
        // StatusBarNotification, null included.
        val intent = Intent("com.samsung.android.wear.notification.action.NOTIFICATION_REMOVED_ON_PHONE").apply {
            putExtra("packageName", sbn.packageName)
            putExtra("Id", sbn.id)
            putExtra("Tag", sbn.tag)
        }

        // Only the two message packages get a dismissalId, and only when it is non-empty, so
        // receivers must treat the extra as optional.
        if (isMessagePackage(sbn.packageName)) {
            val dismissalId = sbn.notification.extras.getString(
                "dismissalId", "")
            if (!TextUtils.isEmpty(dismissalId)) {
                intent.putExtra(
                    "dismissalId",
                    dismissalId
                )
            }
        }

        CommonUtil.sendLocalBroadcast(context, intent)
    }

    fun unregisterReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        NBLog.enter(TAG, "unregisterReceiver")

        // Avoids unregistering a receiver that was never recorded. The flag is reset either way,
        // so repeated calls are harmless.
        if (isBroadcastReceiverRegistered) {
            context.unregisterReceiver(broadcastReceiver)
        }

        isBroadcastReceiverRegistered = false
    }

    /**
     * id is the notification id matched against sbn.id. dismissalId is the extra key for that
     * group's list. NOTIFICATION_CMAS_ID and NOTIFICATION_EMERGENCY_ID share one key, so their
     * lists must stay merged.
     */
    enum class NotificationIds(val id: Int, val dismissalId: String) {
        NOTI_ID(123, "smsDismissalIds"),
        REPORT_NOTIFICATION_ID(888, "ddmDismissalIds"),
        NOTIFICATION_CMAS_ID(1052, "cmasDismissalIds"),
        NOTIFICATION_EMERGENCY_ID(777, "cmasDismissalIds"),
        NOTIFICATION_WAP_ID(333, "wapDismissalIds")
    }
}
