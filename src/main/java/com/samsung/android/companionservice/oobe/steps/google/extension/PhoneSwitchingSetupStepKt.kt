/*
 * Connects the phone switching step to the companion links. work forwards each status change,
 * observed with the setup API's lifecycle owner, to onStatusChanged. On Failed, the setup wizard
 * exits only when a background phone switch is reported for the device address. On Success, the
 * code starts capability exchange, reports the step finished, requests the final-step sync and
 * then finishes the step. InProgress, NotStarted and any other status are only logged.
 */
@file:JvmName("PhoneSwitchingSetupStepKt")

package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SuwSetupApi
import com.samsung.android.companionservice.oobe.SuwSetupFailReason

fun PhoneSwitchingSetupStep.work(suwSetupApi: SuwSetupApi) {
    val phoneSwitchingStep = this
    this.status.e().observe(suwSetupApi.lifecycleOwner, Observer { status ->
        onStatusChanged(phoneSwitchingStep, suwSetupApi, status)
    })
}

/** A phone switching status; GoogleSetupObserver kind 1 hands statuses here as well. */
fun onStatusChanged(phoneSwitchingStep: PhoneSwitchingSetupStep, suwSetupApi: SuwSetupApi, status: PhoneSwitchingSetupStep.Status) {
    HMLog.i(phoneSwitchingStep.TAG, "phoneSwitchingStep status : $status")

    when (status) {
        is PhoneSwitchingSetupStep.Status.Failed -> {
            HMLog.i(phoneSwitchingStep.TAG, "PhoneSwitchingSetupStep.Status : Failed")
            // A failure while the phone switch is not running in the background leaves the wizard
            // open, and nothing else happens here.
            if (SetupWizardCompanionLinker.isBackgroundPhoneSwitching(suwSetupApi.address)) {
                suwSetupApi.exitSetupWizard(SuwSetupFailReason.NONE)
            }
        }

        is PhoneSwitchingSetupStep.Status.Success -> {
            HMLog.i(phoneSwitchingStep.TAG, "PhoneSwitchingSetupStep.Status : Success")
            CapabilityCompanionLinker.requestStartCapabilityExchange(suwSetupApi.address)
            // A null address becomes an empty string here, while the capability request above gets
            // the address as it is, possibly null.
            SetupWizardCompanionLinker.onSetupStepFinished(phoneSwitchingStep, suwSetupApi.address ?: "")
            SetupWizardCompanionLinker.onRequestReservationNeedToSyncForFinalStep()
            // The step is finished only after the three link calls, and an exception from finish
            // is printed rather than passed on.
            try {
                phoneSwitchingStep.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        is PhoneSwitchingSetupStep.Status.InProgress -> {
            HMLog.i(phoneSwitchingStep.TAG, "PhoneSwitchingSetupStep.Status : InProgress")
        }

        is PhoneSwitchingSetupStep.Status.NotStarted -> {
            HMLog.i(phoneSwitchingStep.TAG, "PhoneSwitchingSetupStep.Status : NotStarted")
        }

        else -> {
            HMLog.i(phoneSwitchingStep.TAG, "PhoneSwitchingSetupStep.Status : unknown status ...")
        }
    }
}
