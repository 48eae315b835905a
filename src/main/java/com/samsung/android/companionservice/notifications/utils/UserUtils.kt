/*
 * Reports whether phone users are locked and registers broadcast receivers for a given user. Lock
 * state is checked only when isSupportFileBasedEncryption holds; otherwise every user counts as
 * unlocked. getUserIdsWithoutMainUser, hasLockedUser and isUserLocked all rest on isUserUnlocked.
 * registerReceiverAsUser registers directly for user 0 and through g_2.b_3 for any other user.
 */
package com.samsung.android.companionservice.notifications.utils

import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.UserHandle
import android.os.UserManager

import com.google.android.gms.maps.internal.g_2
import com.samsung.android.app.watchmanager.plugin.sdllibrary.context.SdlContextAccess
import com.samsung.android.app.watchmanager.plugin.selibrary.context.SeContextProvider
import com.samsung.android.companionservice.notifications.model.apps.database.entity.App
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserHandle
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserIdFromUserHandle
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserProfiles

import kotlin.reflect.full.a_2

/**
 * Returns the positive user ids whose profiles are unlocked, so user 0 is never included and
 * locked users are only logged.
 */
fun getUserIdsWithoutMainUser(context: Context): ArrayList<Int> {
    val requireNonNull = arrayListOf<Int>()
    val userProfiles = getUserProfiles(context)
    if (userProfiles.isNotEmpty()) {
        for (userHandle in userProfiles) {
            val userId = getUserIdFromUserHandle(userHandle)
            if (userId > 0) {
                if (isUserUnlocked(context, userHandle)) {
                    requireNonNull.add(userId)
                } else {
                    NSLog.w("UserUtils", "getUserIdsWithoutMainUser", "$userId is locked.")
                }
            }
        }
    }
    return requireNonNull
}

/**
 * True as soon as any of the app's users with a positive id is locked.
 */
fun hasLockedUser(context: Context, app: App): Boolean {
    for (user in app.users) {
        if (user.userId > 0 && isUserLocked(context, user.userId)) {
            val userId = user.userId
            val packageName = app.packageName
            NSLog.d("UserUtils", "hasLockedUser", "userId: $userId, packageName: $packageName is locked")
            return true
        }
    }
    return false
}

/**
 * False below API 24 and on non-Samsung devices. Otherwise it is true only when the storage
 * encryption status equals 5, and a failing query counts as false.
 */
private fun isSupportFileBasedEncryption(context: Context): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return false
    }
    val devicePolicyManager = context.getSystemService(
        Context.DEVICE_POLICY_SERVICE
    ) as DevicePolicyManager
    return if (!SharedCommonUtils.isSamsungDevice()) false else try {
        devicePolicyManager.storageEncryptionStatus == 5
    } catch (e: Exception) {
        NSLog.e("UserUtils", e.message)
        false
    }
}

fun isSupportUserUnlocked() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

/**
 * A userId whose handle cannot be resolved is reported as not locked.
 */
fun isUserLocked(context: Context, userId: Int): Boolean {
    val userHandle = getUserHandle(context, userId)
    return if (userHandle == null) false else !isUserUnlocked(
        context,
        userHandle
    )
}

/**
 * Without file-based encryption support every user counts as unlocked. A null handle asks about
 * the calling user instead.
 */
fun isUserUnlocked(context: Context, userHandle: UserHandle?): Boolean {
    return if (!isSupportFileBasedEncryption(context)) {
        true
    } else (context.getSystemService(
        Context.USER_SERVICE
    ) as UserManager).run {
        if(userHandle == null) {
            this.isUserUnlocked
        } else {
            this.isUserUnlocked(userHandle)
        }
    }
}

fun registerReceiverAsUser(
    context: Context,
    receiver: BroadcastReceiver,
    userHandle: UserHandle?,
    userId: Int,
    filter: IntentFilter
) {
    // User 0 registers through the context itself. On API 33 and above the receiver is registered
    // with the explicit RECEIVER_EXPORTED flag.
    if (userId == 0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver, filter, Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(receiver, filter)
        }
    } else {
        // Failures are logged and swallowed, so the receiver stays unregistered for that user and
        // the caller is not told.
        try {
            // The platform context helper is created once and cached
            if (g_2.b_3 == null) {
                if (a_2.H()) {
                    g_2.b_3 = SeContextProvider()
                } else {
                    g_2.b_3 = SdlContextAccess()
                }
            }
            g_2.b_3.registerReceiver(
                context,
                receiver, userHandle, filter
            )
        } catch (e2: Exception) {
            NSLog.e("UserUtils", "registerReceiver", e2.message)
            e2.printStackTrace()
        }
    }
}
