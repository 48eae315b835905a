/*
 * Chooses the SmsManager used for sending: the one bound to the default SMS subscription, or the
 * platform default when that lookup throws.
 */
package com.samsung.android.companionservice.sos.smscontroller.worker

import android.content.Context
import android.os.Build
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

internal object SmsManagerCompat {
    private const val TAG = "SmsManagerCompat"

    @Suppress("DEPRECATION")
    private fun getDefault(context: Context): SmsManager {
        // From S onward the manager comes from the system service; earlier versions use the
        // deprecated static default.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(SmsManager::class.java)
        } else {
            SmsManager.getDefault()
        }
    }




    fun getSMSManager(context: Context): SmsManager =
        try {
            SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId())
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "getForOtherApp: Exception in getting smsmanager with subscription ID")
            getDefault(context)
        }




}
