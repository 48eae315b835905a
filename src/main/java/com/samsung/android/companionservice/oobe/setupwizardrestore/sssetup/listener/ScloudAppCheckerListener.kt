/*
 * Callback that reports the outcome of the Scloud app update check as a boolean.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener

interface ScloudAppCheckerListener {
    fun onCompletedScloudAppUpdateCheck(result: Boolean)
}
