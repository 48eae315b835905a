/*
 * Runs the phone switching reset flow on the Wear companion SDK setup engine. It follows the same
 * pattern as the other managers: start() resolves the watch from btAddress, builds an engine with
 * ESIM and data sync steps inserted after APP_INSTALL, and then registers the step observer and
 * starts the engine. Each step change goes through handleSetupStepChange, which notifies the
 * linker and then runs, navigates to, ignores or exits on the step. Unlike the kids flow, start()
 * sets no user type and no connection params, and the handler has no block steps.
 */
package com.samsung.android.companionservice.oobe

import android.bluetooth.BluetoothManager
import android.content.Context
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.oobe.steps.esim.ESIMSetupStep
import com.samsung.android.companionservice.oobe.steps.google.extension.ignore
import com.samsung.android.companionservice.oobe.steps.google.extension.work

/**
 * [SetupWizardSetupStepManager] for Google reset / phone switching flow.
 */
class GoogleResetSetupStepManager constructor(suwSetupApi: SuwSetupApi) :
    SetupWizardSetupStepManager(suwSetupApi) {
    /**
     * Log tag for this manager, prefixed "OOB:".
     */
    private val TAG = "OOB:" + GoogleResetSetupStepManager::class.java.simpleName
    /**
     * The first matching type wins. Every BaseCustomSetupStep, including ESIM and data sync, is
     * navigated to, and unmatched types go to processUnknownSetupStep.
     */
    private fun handleSetupStepChange(stepChange: SetupEngine.SetupStepChange) {
        val currentStep = stepChange.currentStep
        // The linker hears about every step, including the ignored battery optimization step.
        SetupWizardCompanionLinker.onSetupStepChanged(currentStep, btAddress)
        HMLog.i(TAG, "SetupEngine.SetupStepChange() - $currentStep starts..")

        if (currentStep is TermsOfServiceSetupStep) {
            currentStep.work(suwSetupApi)
        } else if (currentStep is CompanionDeviceManagerSetupStep) {
            currentStep.work(lifeCycleOwner)
        } else if (currentStep is BluetoothPermissionSetupStep) {
            navigator.navigateTo(currentStep)
        } else if (currentStep is PhoneSwitchingSetupStep) {
            navigator.navigateTo(currentStep)
        } else if (currentStep is DisableBatteryOptimizationSetupStep) {
            // This is the only step in this flow that is neither run nor shown; it is passed to
            // the ignore extension.
            currentStep.ignore()
        } else if (currentStep is ExitSetupStep) {
            // The exit step uses the plain work extension with suwSetupApi.
            currentStep.work(suwSetupApi)
        } else if (currentStep is BaseCustomSetupStep) {
            navigator.navigateTo(currentStep)
        } else {
            processUnknownSetupStep(currentStep)
        }
    }

    override fun registerSetupStepObserver() {
        // The observer is added before stepEngine.start(), so changes from the start onward are
        // dispatched.
        stepEngine.currentStep.e().observeForever { stepChange -> handleSetupStepChange(stepChange) }
        stepEngine.start()
    }

    /**
     * If there is no Bluetooth adapter, nothing is built or registered and the call returns
     * without effect.
     */
    override fun start() {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.getRemoteDevice(btAddress)
            ?.let { watchDevice ->
                stepEngine = CompanionSdk.getApiProvider().setupApi
                    .createSetupEngineBuilder(watchDevice, true)
                    .apply {

                        // The flow is configured through createSetupEngineBuilder(watchDevice,
                        // true) rather than forCompanionDevice. ESIM then data sync are appended
                        // after the SDK's APP_INSTALL step.
                        moveTosStepAfterAccountTransfer()
                        /** Add custom steps to the Google Default flow */
                        addAfter(StepType.APP_INSTALL)
                            .step(ESIMSetupStep(context, btAddress))
                            .step(DataSyncSetupStep(context, btAddress))
                            .buildSteps()
                    }.build()
                // This must come after build(), because it reads the stepEngine just assigned.
                registerSetupStepObserver()
            }
    }

    /**
     * Static hook that invokes the private handler on a given instance and returns Unit as Any.
     */
    companion object {
        /** The setup engine moved to another step. */
        @JvmStatic
        fun handleSetupStepChange(manager: GoogleResetSetupStepManager, change: SetupEngine.SetupStepChange): Any {
            manager.handleSetupStepChange(change)
            return Unit
        }
    }
}
