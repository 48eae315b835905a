/*
 * Runs the terms of service step from its status stream, but only when the manager's current step
 * is a terms step; otherwise work logs a warning and registers nothing. Initialized shows the
 * terms. Declined and Failed exit the setup wizard, each with its own reason. TermsAccepted
 * records the cloud sync choice for the device address, reports the step finished, removes every
 * observer for the lifecycle owner and finishes the step.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SuwSetupApi
import com.samsung.android.companionservice.oobe.SuwSetupFailReason

fun TermsOfServiceSetupStep.work(suwSetupApi: SuwSetupApi) {
    val lifecycleOwner = suwSetupApi.lifecycleOwner
    val host = suwSetupApi.address
    val termsOfServiceStatus = this.status.e()
    // The guard checks the manager's current step, not the receiver, so calling work on a terms
    // step that is not current does nothing.
    val setupStep = GoogleSetupStepManager.currentStep
    if (setupStep !is TermsOfServiceSetupStep) {
        HMLog.w(TAG, "It's not TermsOfServiceSetupStep, current is $setupStep")
        return
    }

    termsOfServiceStatus.observe(lifecycleOwner, object : Observer<TermsOfServiceSetupStep.Status> {
        override fun onChanged(status: TermsOfServiceSetupStep.Status) {
            HMLog.i(TAG, "TermsOfServiceSetupStep status changed : ${status.toString()}")
            when (status) {
                is TermsOfServiceSetupStep.Status.Declined -> {
                    suwSetupApi.exitSetupWizard(SuwSetupFailReason.DECLINE_GOOGLE_TNC)
                }

                is TermsOfServiceSetupStep.Status.Failed -> {
                    suwSetupApi.exitSetupWizard(SuwSetupFailReason.ERROR_RESET)
                }

                is TermsOfServiceSetupStep.Status.Initialized -> {
                    this@work.showTerms()
                }

                is TermsOfServiceSetupStep.Status.TermsAccepted -> {
                    HMLog.i(TAG, "TermsOfServiceSetupStep.Status.TermsAccepted, value=$status")

                    val cloudSyncAccepted = status.cloudSyncAccepted
                    // The accepted flag from the status becomes the cloud sync setting, and the
                    // third argument is always true here.
                    ConnectionCompanionLinker.setCloudSyncOffOn(host, cloudSyncAccepted, true)

                    SetupWizardCompanionLinker.onSetupStepFinished(this@work, host)

                    try {
                        // removeObservers drops every observer this lifecycle owner has on the
                        // status, not only this one, so no later status reaches this handler.
                        termsOfServiceStatus.removeObservers(lifecycleOwner)
                        this@work.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    })
}
