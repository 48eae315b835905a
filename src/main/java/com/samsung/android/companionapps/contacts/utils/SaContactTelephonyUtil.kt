/*
 * Reads per-SIM-slot telephony data (the ICC id and the line's phone number) and clears
 * missed-call notifications through the platform services. A zero-based slot index is resolved to
 * its active subscription with SubscriptionManager, and getTelephonyManager scopes a
 * TelephonyManager to that subscription id. getListDisplayNumber first checks the manufacturer and
 * the SIM state, then reads the number by whichever API the SDK level supports. An empty slot or a
 * missing subscription service ends in null, except in getIccId, which returns "0".
 */
package com.samsung.android.companionapps.contacts.utils

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.VisibleForTesting

object SaContactTelephonyUtil {

    private const val TAG = "SaContactTelephonyUtil"

    /**
     * Slot indices are zero-based, as SubscriptionManager expects, so the first slot is index 0.
     */
    const val SIM_SLOT_1 = 0
    const val SIM_SLOT_2 = 1

    private const val DEVICE_MANUFACTURER_SAMSUNG = "samsung"

    /**
     * Returns null when the subscription service is missing or no active subscription sits in
     * slotId; otherwise it returns a manager bound to that subscription, so its reads concern that
     * SIM.
     */
    private fun getTelephonyManager(slotId: Int): TelephonyManager? {
        val context = ApplicationUtil.getAppContext()
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
        val subscriptionInfo = subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slotId)
        if (subscriptionInfo != null) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.createForSubscriptionId(subscriptionInfo.subscriptionId)
        }
        SaContactB2LogUtil.d(TAG, "subscriptionInfo is null. There's no SIM : slot id :$slotId")
        return null
    }

    /**
     * Get Build Manufacturer
     */
    @VisibleForTesting
    fun getBuildManufacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * Return ICC Id
     *
     * @return ICC id
     */
    fun getIccId(slotId: Int): String {
        // "0" is what callers get when the slot has no active subscription or when reading throws
        // SecurityException.
        var iccId = "0"
        try {
            val subscriptionManager =
                ApplicationUtil.getAppContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
            val subscriptionInfo = subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slotId)
            if (subscriptionInfo != null) {
                iccId = subscriptionInfo.iccId
            }
            // getMaskedString limits the logged id to its last five characters.
            SaContactB2LogUtil.i(
                TAG, "iccId: xxxx.. "
                        + getMaskedString(iccId) + " slotId: " + slotId+ " subscriptionInfo : " + (subscriptionInfo != null))
        } catch (e: SecurityException) {
            SaContactB2LogUtil.e(TAG, "no permission! " + e)
        }
        return iccId
    }

    fun getListDisplayNumber(slotID: Int): String? {
        SaContactB2LogUtil.i(TAG, "getListDisplayNumber")
        // This is an exact, case-sensitive match against the lowercase constant.
        if (getBuildManufacturer() != DEVICE_MANUFACTURER_SAMSUNG) {
            SaContactB2LogUtil.w(
                TAG,
                "Device manufacturer is not samsung. It is : " + Build.MANUFACTURER
            )
            return null
        }
        // If the slot has no subscription, the elvis operator falls back to SIM_STATE_UNKNOWN,
        // which the next check turns into null.
        val simState = getTelephonyManager(slotID)?.getSimState(slotID) ?: TelephonyManager.SIM_STATE_UNKNOWN
        SaContactB2LogUtil.i(TAG, "sim state: $simState")
        if (simState == TelephonyManager.SIM_STATE_UNKNOWN || simState == TelephonyManager.SIM_STATE_ABSENT) {
            SaContactB2LogUtil.secI(TAG, "SIM state, slotId : $slotID $simState")
            return null
        }
        // From API 33 the number comes from SubscriptionManager.getPhoneNumber for the slot's
        // subscription id; below that it comes from line1Number on the scoped manager. Either
        // branch yields null when the service or the subscription is absent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val subscriptionManager =
                ApplicationUtil.getAppContext()
                    .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
            subscriptionManager?.let { sm ->
                sm.getActiveSubscriptionInfoForSimSlotIndex(slotID)?.let { sm.getPhoneNumber(it.subscriptionId) }
            }
        } else {
            getTelephonyManager(slotID)?.line1Number
        }
    }

    private fun getMaskedString(input: String?): String {
        // Example: "89012345" becomes "12345". "abc" is shorter than five characters and is
        // returned whole. A null input becomes the text "null".
        return input?.takeIf { it.length >= 5 }?.takeLast(5) ?: input ?: "null"
    }

    /**
     * Cancel all missed call notifications
     */
    fun cancelAllMissedCallsNotification() {
        val telecomManager =
            ApplicationUtil.getAppContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        telecomManager.cancelMissedCallsNotification()
        SaContactB2LogUtil.secI(TAG, "Cancel all missedCallsNotification by telecomManager")
    }
}
