/*
 * Maps user and profile lifecycle broadcasts to User.UserUpdated events on the default EventBus.
 * Started or unlocked becomes UPDATED, added becomes ADDED, removed becomes REMOVED, and stopped
 * becomes STOPPED. The affected user id comes from the intent's user handle extra, or -1 when the
 * extra is absent, and the Knox setup broadcasts always post UPDATED with -1. Which actions are
 * heard is decided once in registerReceiver, from the platform support check, this receiver's user
 * id and the SDK level.
 */
package com.samsung.android.companionservice.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.UserHandle
import com.samsung.android.companionservice.notifications.define.data.User
import com.samsung.android.companionservice.notifications.utils.emptyIfNull
import com.samsung.android.companionservice.notifications.utils.isSupportUserUnlocked
import com.samsung.android.companionservice.notifications.utils.registerReceiverAsUser
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import org.greenrobot.eventbus.EventBus

internal class NotificationUserReceiver(
    private val context: Context,
    private val userId: Int
) : BroadcastReceiver(), NotificationBaseReceiver {

    private val TAG = "NotificationUserReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action.emptyIfNull()
        // Intents with no action are ignored, and so are actions not listed below.
        if (action.isNotEmpty()) {
            NSLog.d(TAG, "onReceive", "action: $action")
            when (action) {
                "android.intent.action.USER_STARTED", "android.intent.action.USER_UNLOCKED" -> {
                    // USER_STARTED and USER_UNLOCKED share this branch, so a user that is both
                    // started and then unlocked posts two UPDATED events.
                    val userEvent = User.UserUpdated(User.UserUpdatedType.UPDATED, intent.getIntExtra("android.intent.extra.user_handle", -1))
                    EventBus.getDefault().post(userEvent)
                }
                "android.intent.action.PROFILE_REMOVED",
                "android.intent.action.MANAGED_PROFILE_REMOVED" -> {
                    val userEvent = User.UserUpdated(User.UserUpdatedType.REMOVED, intent.getIntExtra("android.intent.extra.user_handle", -1))
                    EventBus.getDefault().post(userEvent)
                }
                "android.intent.action.PROFILE_ADDED",
                "android.intent.action.MANAGED_PROFILE_ADDED" -> {
                    val userEvent = User.UserUpdated(User.UserUpdatedType.ADDED, intent.getIntExtra("android.intent.extra.user_handle", -1))
                    EventBus.getDefault().post(userEvent)
                }
                "android.intent.action.USER_STOPPED" -> {
                    val userEvent = User.UserUpdated(User.UserUpdatedType.STOPPED, intent.getIntExtra("android.intent.extra.user_handle", -1))
                    EventBus.getDefault().post(userEvent)
                }
                "com.samsung.knox.securefolder.SETUP_COMPLETE",
                "com.sec.knox.SETUP_COMPLETE" -> {
                    // These broadcasts are not read for a user id, so -1 is posted.
                    EventBus.getDefault().post(User.UserUpdated(User.UserUpdatedType.UPDATED, -1))
                }
            }
        }
    }

    override fun registerReceiver(userHandle: UserHandle?) {
        NSLog.d(TAG, "registerReceiver", "userId: $userId")

        val intentFilter = IntentFilter()

        // If isSupportUserUnlocked is false and userId is not 0, the filter ends up with no
        // actions, and the receiver is registered but gets nothing.
        if (isSupportUserUnlocked()) {
            intentFilter.addAction("android.intent.action.USER_UNLOCKED")
            intentFilter.addAction("android.intent.action.USER_STARTED")
            intentFilter.addAction("android.intent.action.USER_STOPPED")
        }

        // Only the receiver built for user 0 listens for profile and Knox setup broadcasts, so
        // receivers for other users never report those changes.
        if (userId == 0) {
            intentFilter.addAction("com.sec.knox.SETUP_COMPLETE")
            intentFilter.addAction("com.samsung.knox.securefolder.SETUP_COMPLETE")
            intentFilter.addAction("android.intent.action.MANAGED_PROFILE_ADDED")
            intentFilter.addAction("android.intent.action.MANAGED_PROFILE_REMOVED")

            // PROFILE_ADDED and PROFILE_REMOVED exist only from Android 14 (API 34), so they are
            // added only there. MANAGED_PROFILE_ADDED and MANAGED_PROFILE_REMOVED are added on
            // every release.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intentFilter.addAction("android.intent.action.PROFILE_ADDED")
                intentFilter.addAction("android.intent.action.PROFILE_REMOVED")
            }
        }

        registerReceiverAsUser(context, this, userHandle, userId, intentFilter)
    }

    override fun unregisterReceiver() {
        NSLog.d(TAG, "unregisterReceiver", "userId: $userId")
        // Android throws IllegalArgumentException if this receiver is not registered, so call this
        // only after registerReceiver.
        context.unregisterReceiver(this)
    }
}
