/*
 * Reports PhoneStatus.isActive as the bytes of "true" or "false"; unlike the other feature helpers
 * here, it never returns null.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.content.Context

import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatus

object PhoneStatusFeature {
    @Synchronized
    fun getExtraPhoneActiveState(context: Context): ByteArray? {
        return if (PhoneStatus.isActive(context)) {
            "true".toByteArray()
        } else {
            "false".toByteArray()
        }
    }
}
