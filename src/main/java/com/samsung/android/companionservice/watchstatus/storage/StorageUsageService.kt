/*
 * Handles a wearable message that asks to manage storage on the phone by waking or unlocking the
 * screen and then opening the app's storage screen. onMessageReceived matches the path, takes the
 * Context stored in StorageUtils, calls turnOnScreen and then starts the activity, passing the
 * fragment class as an extra. turnOnScreen dismisses the keyguard when the display is already
 * interactive, and otherwise briefly takes a wake lock that wakes the device.
 */
package com.samsung.android.companionservice.watchstatus.storage

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.log.Log
import platform.wrapper.keyguard.compat.PutAppToSleepState

class StorageUsageService : WearableListenerService() {

    companion object {
        private const val TAG = "StorageUsageService"
        private const val STORAGE_MANAGE_ON_PHONE_PATH = "/w_storage/storage_manage_on_phone"
        private const val WAKE_LOG_TAG = "Storage:StorageUsageService"
    }

    override fun onMessageReceived(msgEvent: MessageEvent) {
        Log.d(TAG, "[StorageInfo] onMessageReceived - ${msgEvent.path}")
        when (msgEvent.path) {
            STORAGE_MANAGE_ON_PHONE_PATH -> {
                // Uses the context set in StorageUtils rather than the service itself. When none
                // has been set, the message is only logged.
                val ctx = StorageUtils.getContext()
                if (ctx != null) {
                    val packageName = ctx.packageName
                    turnOnScreen(ctx)
                    val setClassName = Intent().setComponent(
                        ComponentName(
                            packageName,
                            "com.samsung.android.waterplugin.activity.HMSecondFragmentActivity"
                        )
                    )
                    val intent = setClassName
                        .putExtra(
                            "class",
                            "com.samsung.android.waterplugin.watchstatus.fragments.StorageMainFragment"
                        )
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                } else {
                    Log.d(TAG, "[StorageInfo] onMessageReceived - context is null")
                }
            }
        }
    }

    private fun turnOnScreen(context: Context) {
        val pm = context.getSystemService("power") as PowerManager
        // An interactive display needs only the keyguard dismissed, while a dark one must first be
        // woken.
        if (pm.isInteractive) {
            dismissKeyguard(context)
        } else {
            wakeUpScreen(pm)
        }
    }

    private fun dismissKeyguard(context: Context) {
        val km = context.getSystemService("keyguard") as KeyguardManager
        PutAppToSleepState.getInstance().dismissKeyguard(km)
    }

    @SuppressLint("InvalidWakeLockTag")
    fun wakeUpScreen(pm: PowerManager) {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. The 5000 ms timeout
        // caps the hold, and the lock is released right after it is acquired.
        val wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, WAKE_LOG_TAG)
        if (!wl.isHeld) {
            wl.acquire(5000L)
        }
        if (wl.isHeld) {
            wl.release()
        }
    }
}
