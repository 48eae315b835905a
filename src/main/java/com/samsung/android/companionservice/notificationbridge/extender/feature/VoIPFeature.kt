/*
 * Classifies call notifications and tags them with a "RING" or "UPDATED" payload. A call-category
 * notification counts as ringing when it has a full-screen intent and its package's hashed name is
 * in PackageList.SUPPORT_VOIP_PACKAGES; its key is then remembered in lastSentSBNKey. A later
 * ongoing notification with that same key counts as updated and clears the remembered key.
 * shouldSendToWatch applies the same two tests but leaves the key untouched. The shared key is a
 * plain unsynchronized var.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.app.Notification
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.define.PackageList
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.utils.NotificationUtil
import com.samsung.android.plugin.sharedlib.security.SecureHashAlgorithmManager

object VoIPFeature {
    private val TAG = "VoIPBuilder"

    private const val KEY_INIT = ""
    /**
     * Key of the last notification reported as ringing. KEY_INIT means no ring is waiting for its
     * update.
     */
    private var lastSentSBNKey = KEY_INIT

    private const val VALUE_RING = "RING"
    private const val VALUE_UPDATED = "UPDATED"

    private fun isOnGoingVoIPNotificationUpdated(sbn: StatusBarNotification): Boolean {
        // Only a key matching the last ringing notification qualifies, so an ongoing notification
        // that never rang returns false.
        if (NotificationUtil.isOnGoingNotification(sbn)
            && lastSentSBNKey == sbn.key) {
                NBLog.m(TAG, "isOnGoingVoIPNotificationUpdated - call but does not have fullscreen intent")
                return true
        }
        return false
    }

    private fun isVoIPNotification(sbn: StatusBarNotification): Boolean {
        val notification: Notification = sbn.notification
        if (Notification.CATEGORY_CALL == notification.category) {
            if (notification.fullScreenIntent == null) {
                NBLog.m(TAG, "isVoIPNotification - call but does not have fullscreen intent")
                return false
            }
            // The package name is hashed before the lookup, so the list is compared against hashed
            // values, not raw names.
            return PackageList.SUPPORT_VOIP_PACKAGES.contains(SecureHashAlgorithmManager.encrypt(sbn.packageName))
        }
        return false
    }

    private fun setKey(key: String) {
        lastSentSBNKey = key
    }

    fun getExtraVoIP(sbn: StatusBarNotification): ByteArray? {
        if (isVoIPNotification(sbn)) {
            NBLog.p(TAG, "getExtraVoIPTag", sbn.packageName +" - voip - ring")
            // Remembering the key lets the next ongoing post of the same notification be
            // recognised as its update.
            setKey(sbn.key)
            return VALUE_RING.toByteArray(charset = Charsets.UTF_8)
        }
        // This is tested only after the ring test fails. A notification that still has its
        // full-screen intent keeps returning RING and refreshing the key.
        if (isOnGoingVoIPNotificationUpdated(sbn)) {
            NBLog.p(TAG, "getExtraVoIPTag", sbn.packageName +" - voip - updated")
            // Clearing the key means a second ongoing post with the same key returns null.
            setKey(KEY_INIT)
            return VALUE_UPDATED.toByteArray(charset = Charsets.UTF_8)
        }
        return null
    }
    fun shouldSendToWatch(sbn: StatusBarNotification): Boolean {
        return isVoIPNotification(sbn) || isOnGoingVoIPNotificationUpdated(sbn)
    }
}
