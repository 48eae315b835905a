/*
 * Owns the broadcast receivers: one common receiver, one watch-package receiver, and per-user user
 * and package receivers held in SparseArrays keyed by user id. The arrays keep at most one
 * receiver per user id, so repeated setup calls never register a second one. init registers user 0
 * first, then other profiles, then the common receiver. deInit unregisters everything and empties
 * both arrays.
 */
package com.samsung.android.companionservice.notifications

import android.content.Context
import android.os.UserHandle
import android.util.SparseArray
import com.samsung.android.companionservice.notifications.receiver.NotificationBaseReceiver
import com.samsung.android.companionservice.notifications.receiver.NotificationCommonReceiver
import com.samsung.android.companionservice.notifications.receiver.NotificationPackageReceiver
import com.samsung.android.companionservice.notifications.receiver.NotificationUserReceiver
import com.samsung.android.companionservice.notifications.receiver.NotificationWatchPackageReceiver
import com.samsung.android.companionservice.notifications.utils.isSupportUserUnlocked
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserProfiles
import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2

class NotificationReceivers(val context: Context) {
    /**
     * Set only by init, so calling deInit before init throws UninitializedPropertyAccessException.
     */
    private lateinit var commonReceiver: NotificationBaseReceiver
    private lateinit var watchPackageReceiver: NotificationBaseReceiver
    private val userReceiverArray = SparseArray<NotificationBaseReceiver>()
    private val packageReceiverArray = SparseArray<NotificationBaseReceiver>()
    private fun setCommonReceiver() {
        commonReceiver = NotificationCommonReceiver(context).apply {
            registerReceiver(null)
        }
    }

    /**
     * Registers only when no package receiver is stored for userId. The profile is null for user 0
     * in init.
     */
    private fun setPackageReceiver(profile: UserHandle? = null, userId: Int) {
        if (packageReceiverArray[userId] == null) {  // prevent overlapping
            val packageReceiver = NotificationPackageReceiver(context, userId)
            packageReceiver.registerReceiver(profile)
            packageReceiverArray.append(userId, packageReceiver)
        }
    }

    private fun setUserReceiver(profile: UserHandle? = null, userId: Int) {
        // A user receiver is added for user 0 always, and for other ids only when
        // isSupportUserUnlocked() is true.
        if ((isSupportUserUnlocked() || userId == 0) && userReceiverArray[userId] == null) {  // prevent overlapping
            val userReceiver = NotificationUserReceiver(context, userId)
            userReceiver.registerReceiver(profile)
            userReceiverArray.append(userId, userReceiver)
        }
    }

    private fun setWatchPackageReceiver() {
        watchPackageReceiver = NotificationWatchPackageReceiver().apply {
            registerReceiver(null)
        }
    }

    /**
     * Unregisters each stored receiver, walking by index through keyAt, and then empties the
     * array.
     */
    private fun clearReceiver(receiver: SparseArray<NotificationBaseReceiver>) {
        receiver.run {
            repeat(size()) {
                get(keyAt(it)).unregisterReceiver()
            }
            clear()
        }
    }

    fun init() {
        setUserReceiver(userId = 0)
        setPackageReceiver(userId = 0)
        setWatchPackageReceiver()
        setReceiversForOtherWorkspace()
        setCommonReceiver()
    }

    fun deInit() {
        commonReceiver.unregisterReceiver()
        watchPackageReceiver.unregisterReceiver()
        clearReceiver(packageReceiverArray)
        clearReceiver(userReceiverArray)
    }

    /**
     * Runs only when SharedCommonUtils' device check passes. Each profile gets receivers under the
     * index returned for its handle, and indexes of 0 or below are skipped, leaving user 0 to
     * init.
     */
    fun setReceiversForOtherWorkspace() {
        if (SharedCommonUtils.isSamsungDevice()) {
            getUserProfiles(context).forEach { userHandle -> // set another workspace's user and package receivers
                val index = a_2.v().b(userHandle)
                if (index > 0) {
                    setUserReceiver(userHandle, index)
                    setPackageReceiver(userHandle, index)
                }
            }
        }
    }

    /**
     * Unregisters the package receiver and then the user receiver for userId. Any exception is
     * caught and printed, and the steps after the failing one are not run.
     */
    fun unregisterByUserId(userId: Int) {
        try {
            packageReceiverArray[userId].unregisterReceiver()
            packageReceiverArray.delete(userId)
            userReceiverArray[userId].unregisterReceiver()
            userReceiverArray.delete(userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
