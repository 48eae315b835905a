/*
 * Maps user ids to UserHandles by scanning the profiles from UserManager and converting each
 * handle with a_2.v().b.
 */
package com.samsung.android.plugin.sharedlib.utils.notifications

import android.content.Context
import android.os.UserHandle
import android.os.UserManager
import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2

/**
 * Returns the first profile whose converted id equals userId, or null when none matches.
 */
fun getUserHandle(context: Context, userId: Int): UserHandle? = getUserProfiles(context).firstOrNull {
    return@firstOrNull getUserIdFromUserHandle(it) == userId
}

fun getUserIdFromUserHandle(userHandle: UserHandle): Int = a_2.v().b(userHandle)

fun getUserProfiles(context: Context): ArrayList<UserHandle> {
    val ret = ArrayList<UserHandle>()
    val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
    ret.addAll(userManager.userProfiles)
    return ret
}
