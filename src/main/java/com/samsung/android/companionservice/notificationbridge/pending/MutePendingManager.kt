/*
 * Decides, one notification at a time, whether a notification that does not alert should be held
 * back, using state that carries over between calls. isNeedPending is the entry point. An alerting
 * notification records its package and when-time and resets the mute count. The first silent
 * notification after that either joins the alert's group (same package, within 1000 ms) and resets
 * the count, or becomes the reference mute. Later silent notifications go through
 * isMutePendingNotification, which passes them only if they come from the reference package close
 * in time to the reference mute or the last sync.
 */
package com.samsung.android.companionservice.notificationbridge.pending

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.define.PackageList
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.utils.CommonUtil
import com.samsung.android.companionservice.notificationbridge.utils.NotificationAlertUtil
import com.samsung.android.plugin.sharedlib.security.SecureHashAlgorithmManager

import kotlin.math.abs

class MutePendingManager {
    private val TAG = "MutePendingManager"
    /**
     * Window in milliseconds. It is compared against absolute differences, so a notification
     * timestamped up to 5 s before or after the reference counts as in time.
     */
    private val ACTIVE_TIME = 5000
    private val IN_GROUP_NOTIFICATION_TIME = 1000
    /**
     * Once muteCount goes past this value, every further silent notification is pending, whatever
     * its package or time.
     */
    private val MAX_MUTE_COUNT = 10

    private var muteCount = 0
    /**
     * The -1 start values are far from any real epoch time, so window checks against them fail
     * until they are first set.
     */
    private var lastMuteSentWhenTime: Long = -1L
    private var lastMuteSentSystemTime: Long = -1L
    private var lastActiveSentTime: Long = -1L
    /**
     * Starts at construction time, so the sync window already applies to notifications that arrive
     * soon after creation.
     */
    private var lastSyncTime: Long = System.currentTimeMillis()

    private var lastMutePackageName = ""
    private var lastActivePackageName = ""

    private fun increaseMuteCount():Int = ++muteCount
    private fun initMuteCount() {
        NBLog.d2(TAG, "initMuteCount")
        muteCount = 0
    }

    private fun isGroupNotification(sbn: StatusBarNotification): Boolean {
        // Both values are notification when-times. For example, an alert at when=10_000 and a
        // silent notification from the same package at 10_600 give diff 600, which is under 1000,
        // so they count as one group.
        val diffTime = abs(sbn.notification.`when` - lastActiveSentTime)
        val inTime = diffTime < IN_GROUP_NOTIFICATION_TIME
        val samePackage = (sbn.packageName == lastActivePackageName)
        NBLog.d2(TAG, "isGroupNotification", "diffTime: $diffTime")
        return inTime && samePackage
    }

    // Pending is lifted only for the same package within ACTIVE_TIME of the last mute, sync or system send time
    private fun isMutePendingNotification(sbn:StatusBarNotification): Boolean {
        // For example, the 11th silent notification since the last reset skips the checks and
        // returns true.
        if (muteCount <= MAX_MUTE_COUNT) {
            val targetPackage = CommonUtil.emptyIfNull(sbn.packageName)
            // activeTime and syncTime use the notification's own when-time. activeSystemTime
            // compares the wall clock now with the moment the reference mute was handled, so a
            // late-stamped notification can still pass.
            val activeTime = abs(sbn.notification.`when` - lastMuteSentWhenTime)
            val syncTime = abs(sbn.notification.`when` - lastSyncTime)
            val activeSystemTime = abs(System.currentTimeMillis() - lastMuteSentSystemTime)
            NBLog.d2(
                TAG,
                "isMutePendingNotification",
                "activeTime: $activeTime , syncTime: $syncTime, activeSytem : $activeSystemTime"
            )

            // For example, with a reference mute from the same package at when=20_000, a
            // notification at when=23_000 gives activeTime 3000, which is under 5000, so it is not
            // pending.
            if (targetPackage == lastMutePackageName) {
                if (activeTime < ACTIVE_TIME || activeSystemTime < ACTIVE_TIME || syncTime < ACTIVE_TIME) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Sets the sync time to now and clears the count, so the next silent notification becomes a
     * new reference.
     */
    fun initMutePendingState() {
        NBLog.d2(TAG, "initMutePendingState")
        updateSyncTime()
        initMuteCount()
    }

    fun isNeedPending(sbn: StatusBarNotification, ranking: NotificationListenerService.Ranking): Boolean {
        // Excepted packages are compared by their encrypted name; they are never pending and leave
        // all state untouched.
        if (PackageList.MUTE_PENDING_EXCEPTION_PACKAGES.contains(SecureHashAlgorithmManager.encrypt(sbn.packageName))) {
            return false
        }

        if (NotificationAlertUtil.isAlertNotification(sbn, ranking)) {
            lastActivePackageName = sbn.packageName
            lastActiveSentTime = sbn.notification.`when`
            // The alert's when-time also becomes the sync time.
            lastSyncTime = sbn.notification.`when`
            initMuteCount()
        } else {
            val count = increaseMuteCount()

            // A count of 1 means this is the first silent notification since the last reset.
            if (count == 1) {
                val isGroupNotification = isGroupNotification(sbn)
                if (isGroupNotification) {
                    NBLog.d2(TAG, "isNeedPending", "Mute but inTime - might be same group noti")
                    // Resetting here makes the next silent notification count as the first one
                    // again.
                    initMuteCount()
                } else {
                    lastMutePackageName = sbn.packageName
                    lastMuteSentWhenTime = sbn.notification.`when`
                    lastMuteSentSystemTime = System.currentTimeMillis()
                    NBLog.d2(TAG, "isNeedPending", "*last mute notification - send")
                }
            } else {
                val isPending = isMutePendingNotification(sbn)
                // If it is not pending, the code falls through to the shared false result below.
                if (isPending) return true
                NBLog.d2(TAG, "isNeedPending", "in time MuteNoti - send")
            }
            NBLog.d2(TAG, "isNeedPending", "mMuteCount: $count")
        }

        return false
    }

    /**
     * Uses wall-clock time, while alerts set lastSyncTime from the notification's when-time.
     */
    fun updateSyncTime() {
        NBLog.d2(TAG, "updateSyncTimeOnly")
        lastSyncTime = System.currentTimeMillis()
    }
}
