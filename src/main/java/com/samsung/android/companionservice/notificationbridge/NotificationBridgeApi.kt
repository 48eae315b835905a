package com.samsung.android.companionservice.notificationbridge

import android.content.Context
import android.service.notification.StatusBarNotification
import com.google.android.libraries.wear.companion.notification.handler.NotificationProcessor
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.plugin.sharedlib.notification.NotificationConstants
import com.samsung.android.plugin.sharedlib.settings.SettingsSharedUtil

object NotificationBridgeApi {
    private const val TAG = "NotificationBridgeApi"
    private var notificationProcessor: NotificationProcessor? = null
    /**
     * Starts at RECOVER_EFFECTS, so requesting RECOVER_EFFECTS before any other hint sends no
     * call.
     */
    private var lastHintsState = Hints.RECOVER_EFFECTS
    /**
     * Stays ON until initWristDetectionStatus reads the setting.
     */
    private var wristDetectionStatus = NotificationConstants.WRIST_OPTION.ON.status

    /**
     * Cancels by notification key. Failures are logged and not rethrown, so callers continue.
     */
    private fun cancelNotification(key: String) {
        try {
            notificationProcessor?.cancelNotification(key)
        } catch (e: Exception) {
            NBLog.e(TAG, "cancelNotification", "$key:$e")
            e.printStackTrace()
        }

    }

    /**
     * Sends the raw hint id. Errors are logged and swallowed, so the caller cannot tell whether
     * the hint was applied.
     */
    private fun requestListenerHints(hints: Int) {
        try {
            notificationProcessor?.requestListenerHints(hints)
        } catch (e: Exception) {
            NBLog.e(TAG, "requestListenerHints", e)
            e.printStackTrace()
        }
    }

    /**
     * Cancel the active notification matching the given id and package name
     * @param id the id of the notification to cancel
     * @param packageName the package that posted the notification
     */
    suspend fun cancelNotification(id: Int, packageName: String?) {
        try {
            val activeNotification = getActiveNotifications()
            NBLog.d(TAG, "cancelNotification")
            // A null array here means nothing is cancelled. Only the first notification matching
            // both id and package is cancelled.
            if (activeNotification != null) {
                NBLog.d(TAG, "cancelNotification", "size : ${activeNotification.size}")
                val notification =
                    activeNotification.firstOrNull { it.id == id && it.packageName == packageName }
                if (notification != null) {
                    val notificationKey = notification.key
                    cancelNotification(notificationKey)
                    NBLog.d(TAG, "cancelNotification", "success!!")
                }
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "cancelNotification", e)
            e.printStackTrace()
        }
    }

    /**
     * Requests to change the current listener hints that the system uses to control notification
     * interruptions
     * @param hints the [Hints] to apply
     */
    fun requestListenerHints(hints: Hints) {
        NBLog.d(TAG, "requestListenerHints", "last: $lastHintsState, set: $hints")
        // Only a changed value reaches the processor. The new state is stored even when no
        // processor is set or the call fails, so repeating the same hint sends nothing.
        if (lastHintsState != hints) {
            requestListenerHints(hints.id)
            lastHintsState = hints
        }
    }

    /**
     * Cancels all notifications through the notification processor
     */
    fun cancelAllNotifications() {
        try {
            notificationProcessor?.cancelAllNotifications()
        } catch (e: Exception) {
            NBLog.e(TAG, "cancelAllNotifications", e)
            e.printStackTrace()
        }
    }

    /**
     * Clears the listener hints requested so far
     */
    fun clearRequestedListenerHints() {
        try {
            notificationProcessor?.clearRequestedListenerHints()
        } catch (e: Exception) {
            NBLog.e(TAG, "clearRequestedListenerHints", e)
            e.printStackTrace()
        }
    }

    /**
     * Causes the system to push all the notifications that were queued because of a call to
     * [requestListenerHints]
     */
    fun flushNotificationsQueue() {
        try {
            notificationProcessor?.flushNotificationsQueue()
        } catch (e: Exception) {
            NBLog.e(TAG, "flushNotificationsQueue", e)
            e.printStackTrace()
        }
    }

    /**
     * @return the active [StatusBarNotification]s, or null if they are not available
     */
    suspend fun getActiveNotifications(): Array<StatusBarNotification>? {
        try {
            if (notificationProcessor == null) {
                return null
            }

            // Null means no processor is set or the lookup threw. Callers treat null as
            // "notifications unavailable", not as "no notifications".
            return notificationProcessor?.activeNotifications?.c() ?: return null
        } catch (e: Exception) {
            NBLog.e(TAG, "getActiveNotifications", e)
            e.printStackTrace()
            return null
        }
    }

    fun initWristDetectionStatus(context: Context) {
        wristDetectionStatus = SettingsSharedUtil.isWristDetection(context)
        NBLog.i(TAG, "initWristDetectionStatus", "result : $wristDetectionStatus")
    }


    /**
     * Set the [NotificationProcessor] used to access notifications
     */

    fun setNotificationProcessor(notificationProcessor: NotificationProcessor?) {
        NBLog.enter(TAG, "setNotificationProcessor")
        // Passing null detaches the processor. Every call then does nothing, and
        // getActiveNotifications returns null.
        this.notificationProcessor = notificationProcessor
    }


    /**
     * The id is passed unchanged to the processor. For example, 0b010 is sent as 2, and
     * RECOVER_EFFECTS sends 0.
     */
    enum class Hints(val id: Int) {
        RECOVER_EFFECTS(0),

        /**
         * Disable audibly interrupting notifications from this listener
         */
        DISABLE_NOTIFICATION_EFFECTS(0b010)
    }
}
