/*
 * Holds two static device checks: a manufacturer test and a comparison of two values obtained
 * through helper calls.
 */
package com.samsung.android.companionservice.connection.bluetooth.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.d
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2

object CommonUtil {
    const val TAG = "CommonUtil"

    /**
     * Case-insensitive, so "lge" and "LGE" both return true.
     */
    fun isLGDevice() : Boolean = Build.MANUFACTURER.equals("LGE", ignoreCase = true)

    fun isProcessRunningInOwner(context: Context?) : Boolean {
        // Starts false, so a null context or any thrown exception leads to a false result.
        var procRunningInOwner = false

        context?.apply {
            try {
                // A failed cast or a failure in the following calls is caught below and leaves the
                // result false.
                val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val current = d.B().d(manager)
                val self = a_2.v().a()

                // The log labels these two values as myUserId and currentUser.
                CMLog.d(TAG, "isProcessRunningInOwner() : myUserId - ${self} / currentUser - ${current}")
                // Kotlin == calls equals(), so equal values of a boxed type also count as a match.
                if(self == current) {
                    procRunningInOwner = true
                }

            } catch (e : Exception) {
                CMLog.d(TAG, "isProcessRunningInOwner() : Exception = ${e}")
            }

        } ?: CMLog.e(TAG, "isProcessRunningInOwner() : context is null.")

        return procRunningInOwner
    }
}
