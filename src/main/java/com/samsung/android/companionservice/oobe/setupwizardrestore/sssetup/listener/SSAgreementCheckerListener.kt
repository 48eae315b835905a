/*
 * Callback that reports the outcome of an agreement check as true or false.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener

interface SSAgreementCheckerListener {
    fun onCompletedSSAgreementCheck(result: Boolean)
}
