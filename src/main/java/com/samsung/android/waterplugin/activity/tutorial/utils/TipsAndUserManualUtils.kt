/*
 * Classifies the device by region from its sales code. Each property access reads the code fresh
 * from a_2.p() under the key ro.csc.sales_code, logs it, and checks it against a fixed list of
 * three-letter codes.
 */
package com.samsung.android.waterplugin.activity.tutorial.utils

import android.util.Log

import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2

object TipsAndUserManualUtils {
    private val TAG = TipsAndUserManualUtils::class.java.simpleName

    private fun getSalesCode() : String? {
        return a_2.p().get("ro.csc.sales_code")
    }

    val isCanadaModel : Boolean
    get() {
        val salesCode = getSalesCode()
        Log.i(TAG, "Sales code = $salesCode")
        // The literal comes first in each comparison, so a null sales code simply yields false
        // instead of failing.
        return (("XAC" == salesCode) || ("BMC" == salesCode) || ("RWC" == salesCode)
                || ("BWA" == salesCode) || ("ESK" == salesCode) || ("GLW" == salesCode)
                || ("TLS" == salesCode) || ("VTR" == salesCode))
    }

    val isUSModel : Boolean
    get() {
        val salesCode = getSalesCode()
        Log.i(TAG, "Sales code = $salesCode")
        // Follows the same pattern as isCanadaModel with a longer list. No code appears in both
        // lists, so at most one of the two properties is true.
        return ("ATT" == salesCode) || ("VZW" == salesCode) || ("SPR" == salesCode)
            || ("TMB" == salesCode) || ("USC" == salesCode) || ("XAS" == salesCode)
            || ("VMU" == salesCode) || ("MTR" == salesCode) || ("CRI" == salesCode)
            || ("XAR" == salesCode) || ("CSP" == salesCode) || ("LRA" == salesCode)
            || ("AIO" == salesCode) || ("TFN" == salesCode) || ("BST" == salesCode)
            || ("ACG" == salesCode) || ("CCT" == salesCode) || ("XAA" == salesCode)
            || ("BNN" == salesCode) || ("CCC" == salesCode) || ("DYN" == salesCode)
            || ("TMK" == salesCode)
     }
}
