/*
 * Common register and unregister contract shared by the notification broadcast receivers.
 */
package com.samsung.android.companionservice.notifications.receiver

import android.os.UserHandle

interface NotificationBaseReceiver {
    fun registerReceiver(userHandle: UserHandle?)
    fun unregisterReceiver()
}
