/*
 * Decides whether the device counts as an issue-tracker device. It checks two things in order and
 * stops at the first that holds: a non-ship build property, then an installed issue tracker
 * package signed with the platform key. Each check logs its outcome.
 */
package com.samsung.android.wallpaper.curation.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.SemSystemProperties

object DeviceUtils2 {

    fun isIssueTrackerDevice(context: Context): Boolean {
        return checkDebuggable() || checkIssueTracker(context)
    }

    private fun checkDebuggable(): Boolean {
        // The default of true means a missing property counts as a ship build, so the result is
        // false.
        val isDebuggable = !SemSystemProperties.getBoolean("ro.product_ship", true)
        android.util.Log.d("DeviceUtils", "checkDebuggable: $isDebuggable")
        return isDebuggable
    }

    private fun checkIssueTracker(context: Context): Boolean {
        try {
            val packageManager = context.packageManager
            // Throws NameNotFoundException when the package is absent, which skips the signature
            // check.
            packageManager.getApplicationInfo("com.salab.issuetracker", 0)
            if (packageManager.checkSignatures(
                    "com.salab.issuetracker",
                    "android"
                ) == PackageManager.SIGNATURE_MATCH
            ) {
                android.util.Log.d("DeviceUtils", "checkIssueTracker: true")
                return true
            }
            android.util.Log.d("DeviceUtils", "checkIssueTracker: signature is not matched")
        } catch (e: PackageManager.NameNotFoundException) {
            android.util.Log.d("DeviceUtils", "checkIssueTracker: no UT device")
        }
        return false
    }
}
