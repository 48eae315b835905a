/*
 * Reports whether setup finished for one device by reading a private preference keyed by its
 * Bluetooth address; a null address or a missing key both count as not finished.
 */
package com.samsung.android.companionapps.reminder.utils

import android.content.Context

object ConnectionUtils {
    const val TAG = "ConnectionUtils"

    fun isOOBEFinished(context: Context, btAddress: String?): Boolean {
        if (btAddress == null) {
            Logger.w(TAG, "[isOOBEFinished] BT Address is null.")
            return false
        }
        val sharedPreferences =
            context.getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("setupwizard_complete_$btAddress", false)
    }
}
