/*
 * Holds the integer code for the disable reason named B2B.
 */
package com.samsung.android.waterplugin.watchstatus.contstant

object DisableReasonConstant {
    const val DISABLE_REASON_B2B = 1
}
