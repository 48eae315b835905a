package com.samsung.android.waterplugin.esim.subscription.setupwizard

import android.content.Context
import android.content.Intent

/**
 * What the eSIM setup controller asks of the screen that runs the setup: show the step the flow
 * has reached (runScenarioFlow), start an activity, show a dialog or the download progress, or end.
 * SetupWizardEsimControllerListener implements it for the setup wizard.
 */
interface IEsimControllerListener {
    fun iStartActivityForResult(intent: Intent, requestCode: Int)
    fun requestStartSubscription(deviceId: String)
    fun runScenarioFlow()
    fun finishActivity()
    fun setConfirmCodeDialog()
    fun setDownloadProgress(progress: Int)
    fun showSetupNetworkNotification()
    fun setSkipFromSpacetime()
    fun showLowBatteryDialog(context: Context)
    fun showSelectActivationMethod()
}
