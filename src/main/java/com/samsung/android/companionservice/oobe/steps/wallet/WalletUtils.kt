/*
 * Holds wallet helpers shared by the setup steps. One reads the isPaymentSupported flag from the
 * wallet content provider, using the same null-cursor and exception fallbacks to false as the
 * step's own queries. The other checks whether the phone's ISO country code is "kr".
 */
package com.samsung.android.companionservice.oobe.steps.wallet

import android.content.Context
import android.net.Uri
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.service.pay.WatchPayUtil

object WalletUtils {
    private val TAG = "OOB:${this::class.simpleName}"

    /**
     * A null context skips the query and returns false. Otherwise a null cursor, a missing column
     * or a thrown exception also yields false, and only a nonzero stored value yields true.
     */
    fun isPaymentSupported(context: Context?): Boolean {
        val paymentSupportedUri = Uri.parse("content://com.samsung.android.spay.wearablewallet.Provider")
        var isPaymentSupported = false

        if (context != null) {
            try {
                val projection = arrayOf("isPaymentSupported")
                context.contentResolver.query(paymentSupportedUri, projection, null, null, null)
                    .use { cursor ->
                        if (cursor == null) return false
                        cursor.moveToFirst()
                        val paymentSupportedIndex = cursor.getColumnIndex("isPaymentSupported")
                        if (paymentSupportedIndex >= 0) {
                            isPaymentSupported = cursor.getInt(paymentSupportedIndex) != 0
                            Log.i(TAG, "isPaymentSupported from wallet isPaymentSupported : $isPaymentSupported")
                        }
                    }
            } catch (e: Exception) {
                Log.e(TAG, "isPaymentSupported exception : $e")
            }
        }

        Log.i(TAG, "isPaymentSupported isPaymentSupported : $isPaymentSupported")
        return isPaymentSupported
    }

    fun isKRPhone(): Boolean {
        val deviceCountryISO = WatchPayUtil.getPhoneISO()
        Log.i(TAG, "isKRPhone deviceCountryISO : $deviceCountryISO")
        // The comparison ignores case, so "KR" and "kr" both match. A null ISO code gives false,
        // because null never equals "kr".
        return deviceCountryISO?.lowercase() == "kr"
    }
}
