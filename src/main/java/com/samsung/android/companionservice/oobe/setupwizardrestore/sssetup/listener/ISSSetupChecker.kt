/*
 * Setup checker contract: start and stop hooks plus the inherited activity-result callback.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener

interface ISSSetupChecker : IActionOnActivityForResult {
    fun onStopSSSetup()
    fun onStartSSSetup()
}
