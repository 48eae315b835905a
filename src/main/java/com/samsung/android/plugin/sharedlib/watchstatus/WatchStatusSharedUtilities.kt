/*
 * Reads the SIM operator string from the platform TelephonyManager and passes it to
 * SharedCommonUtils to get the MCC or MNC part. Both public getters go through the private
 * getSimOperator step, which turns a null operator or any exception into an empty string. Callers
 * therefore always get a non-null String, and an empty operator returns "" without calling
 * SharedCommonUtils.
 */
package com.samsung.android.plugin.sharedlib.watchstatus

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.media3.session.legacy.a_2
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object WatchStatusSharedUtilities {
    private const val TAG = "WatchStatusSharedUtil"
    /**
     * Every Exception is caught, including a failed cast when the service is null or not a
     * TelephonyManager, and the method then returns the initial empty string.
     */
    private fun getSimOperator(context: Context): String {
        var simOperator = ""
        try {
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            simOperator = if (telMgr.simOperator != null) {
                telMgr.simOperator
            } else {
                Log.i(TAG, "getSimOperator(), telMgr.simOperator is null")
                ""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            a_2.x("getSimOperator(), error : ", e.message, TAG)
        }
        a_2.x("getSimOperator(), simOperator: ", simOperator, TAG)
        return simOperator
    }

    fun getMCCBySimOperator(context: Context): String {
        var mcc: String? = ""
        val simOperator = getSimOperator(context)
        if (simOperator.length > 0) {
            mcc = SharedCommonUtils.getMCC(simOperator)
        }
        // A null from SharedCommonUtils.getMCC is mapped to "" so that the non-null return type
        // holds.
        if (mcc == null) {
            mcc = ""
        }
        Log.i(TAG, "getMCCBySimOperator(), mcc : $mcc")
        return mcc
    }

    fun getMNCBySimOperator(context: Context): String {
        var mnc: String? = ""
        val simOperator = getSimOperator(context)
        if (simOperator.length > 0) {
            mnc = SharedCommonUtils.getMNC(simOperator)
        }
        if (mnc == null) {
            mnc = ""
        }
        Log.i(TAG, "getMNCBySimOperator(), mnc : $mnc")
        return mnc
    }
}
