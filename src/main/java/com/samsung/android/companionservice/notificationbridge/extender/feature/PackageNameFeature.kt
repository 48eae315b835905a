/*
 * For a notification whose package PredefinedPackage.CallPackage recognizes as a call package,
 * returns the bytes of the default call package name. Otherwise, or when that default is empty, it
 * returns null.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.service.notification.StatusBarNotification
import android.text.TextUtils

import com.samsung.android.companionservice.notifications.define.PredefinedPackage

object PackageNameFeature {
    @Synchronized
    fun getCallPackageName(sbn: StatusBarNotification): ByteArray? {
        val callPackage = PredefinedPackage.CallPackage
        if (callPackage.isCallPackage(sbn.packageName)) {
            val defaultCallPackage = callPackage.getDefaultCallPackage()
            if (!TextUtils.isEmpty(defaultCallPackage)) {
                return defaultCallPackage.toByteArray()
            }
        }
        return null
    }
}
