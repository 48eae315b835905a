/*
 * Callback for a GDPR check's result, along with the backup type checked.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

interface GDPRErrorCheckerListener {
    fun onCompletedGDPRErrorCheck(errorStatus: Boolean, type: AutoBackupType)
}
