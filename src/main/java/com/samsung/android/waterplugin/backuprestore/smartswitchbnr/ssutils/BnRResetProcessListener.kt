/*
 * Three no-argument callbacks that an implementer receives during a reset process.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

interface BnRResetProcessListener {
    fun doNotBackupButtonPressed()
    fun onStartedSSAgreementCheck()
    fun onFinishedSSInstallationOrUpdate()
}
