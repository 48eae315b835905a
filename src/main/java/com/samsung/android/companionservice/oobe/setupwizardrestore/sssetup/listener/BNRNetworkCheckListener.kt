/*
 * Callback that reports the outcome of a network check as true or false.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener

interface BNRNetworkCheckListener {
    fun onCompletedNetworkCheck(result: Boolean)
}
