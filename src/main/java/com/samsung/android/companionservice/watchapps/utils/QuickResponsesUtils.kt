/*
 * Launches the main info activity for quick responses on behalf of a watch device, then makes sure
 * the user can see it. Both launch methods build an explicit intent for targetClass in the
 * caller's own package, with the device address and the "open" value as extras. They call
 * turnOnScreenIfNeeded only after the start succeeds: on an interactive screen it dismisses the
 * keyguard, otherwise it wakes the screen. Suggested-reply support is delegated to
 * SuggestedRepliesUtils, and the default emoji replies are built from fixed code points.
 */
package com.samsung.android.companionservice.watchapps.utils

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.google.gson.Gson
import com.samsung.android.companionapps.calendar.ScreenOnReceiver
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WALog
import platform.wrapper.keyguard.compat.PutAppToSleepState
import unnamed.StringFormatter

class QuickResponsesUtils {
    companion object {
        private const val TAG: String = "QuickResponsesUtils"
        private const val targetClass = "com.samsung.android.waterplugin.maininfo.MainInfoActivity"
        /**
         * Wake-lock timeout in milliseconds passed to acquire; the lock is released automatically
         * once it elapses.
         */
        private const val TIMEOUT: Long = 5000

        /**
         * Calls block synchronously on the caller's thread with the support result; nothing is
         * cached, so every call queries SuggestedRepliesUtils again.
         */
        fun checkSuggestedReplySupportStatusUpdate(
            context: Context, gson: Gson, deviceId: String, block: (Boolean) -> Unit
        ) {
            block(isSupportSuggestedReply(context, gson, deviceId))
        }

        fun isSupportSuggestedReply(context: Context, gson: Gson, deviceId: String): Boolean {
            QRLog.i(TAG, "[isSupportSuggestedReply]")
            return SuggestedRepliesUtils.isSupportSuggestedReply(context, gson, deviceId)
        }

        /**
         * Returns a new mutable list of five single-emoji strings in fixed order on each call, so
         * a caller may change it without affecting later calls.
         */
        fun getDefaultEmojiResponses(): List<String> {
            val responses = mutableListOf<String>()
            responses.add(getEmojiFromUnicode(0x1F923))
            responses.add(getEmojiFromUnicode(0x1F601))
            responses.add(getEmojiFromUnicode(0x1F97A))
            responses.add(getEmojiFromUnicode(0x2764))
            responses.add(getEmojiFromUnicode(0x1F62D))

            return responses
        }

        /**
         * Character.toChars turns a code point above 0xFFFF into a surrogate pair, so 0x1F923
         * gives a two-char string while 0x2764 gives a one-char string.
         */
        private fun getEmojiFromUnicode(unicode: Int): String {
            return String(Character.toChars(unicode))
        }

        fun launchAddQuickResponsesDialog(context: Context, deviceId: String, open: String) {
            WALog.i(TAG, "[launchAddQuickResponsesDialog]")
            val componentPackage = context.packageName
            if (componentPackage != null) {
                val intent = Intent().apply {
                    // NEW_TASK lets startActivity work from a non-Activity context such as a
                    // service; NO_USER_ACTION keeps the current foreground activity from receiving
                    // onUserLeaveHint.
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    setComponent(
                        ComponentName(
                            componentPackage, targetClass
                        )
                    )
                    putExtra("device_address", deviceId)
                    putExtra("open", open)
                }
                // The screen is woken or unlocked only after startActivity returns; if it throws,
                // for example because no activity matches, the trace is printed and nothing else
                // happens.
                try {
                    context.startActivity(intent)
                    turnOnScreenIfNeeded(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun launchQuickResponsesScreen(
            context: Context,
            deviceId: String,
            open: String,
            willLaunchGalaxyAiIntro: Boolean = false
        ) {
            WALog.i(TAG, "[launchQuickResponsesScreen]")
            val componentPackage = context.packageName
            if (componentPackage != null) {
                val intent = Intent().apply {
                    // Unlike the dialog launch, CLEAR_TOP with SINGLE_TOP reuses an instance
                    // already in the task: activities above it are finished, and it receives
                    // onNewIntent instead of being recreated.
                    setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    setComponent(
                        ComponentName(
                            componentPackage, targetClass
                        )
                    )
                    putExtra("device_address", deviceId)
                    putExtra("open", open)
                    // The intro key is put only when requested, so by default receivers find it
                    // absent rather than false.
                    if (willLaunchGalaxyAiIntro) {
                        putExtra("KEY_LAUNCH_GALAXY_AI_INTRO", true)
                    }
                }
                try {
                    context.startActivity(intent)
                    turnOnScreenIfNeeded(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * When the screen is off, only a wake-up is attempted; the keyguard is not dismissed in
         * that branch.
         */
        private fun turnOnScreenIfNeeded(context: Context) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isInteractive) {
                dismissKeyguard(context)
            } else {
                wakeUpScreen(context, powerManager)
            }
        }

        private fun dismissKeyguard(context: Context) {
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager)
        }

        @Suppress("DEPRECATION")
        private fun wakeUpScreen(context: Context, powerManager: PowerManager) {
            val intentFilter: IntentFilter = StringFormatter.newIntentFilter(Intent.ACTION_SCREEN_ON)
            context.registerReceiver(ScreenOnReceiver(), intentFilter)

            // SCREEN_DIM_WAKE_LOCK is deprecated, hence the suppression; ACQUIRE_CAUSES_WAKEUP
            // makes acquiring the lock turn the screen on rather than only keep it on.
            val flags = PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP
            val wakeLock = powerManager.newWakeLock(flags, TAG)
            if (!wakeLock.isHeld) {
                wakeLock.acquire(TIMEOUT)
            } else {
                wakeLock.release()
            }
        }
    }
}
