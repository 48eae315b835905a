/*
 * Callbacks the host supplies to a TncModel; each one is invoked, with no arguments, by one of
 * TncModel's static click handlers.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model

public interface TncModelApis {
    fun onClickReportDiagnosticInfo()
    fun onClickEULA()
    fun onClickPrivacyPolicy()
    fun onClickPermissions()
    fun onClickAutoUpdateWatch()
    fun onClickAutoUpdateGW()
    fun onClickSecondary()
    fun onClickContinue()
}
