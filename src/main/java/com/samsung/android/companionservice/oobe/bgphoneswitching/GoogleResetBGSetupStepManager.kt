/*
 * Builds a setup engine for the Bluetooth device at btAddress, adds ESIM and data sync steps after
 * the app-install step, starts it, and handles each step the engine moves to. Every step change is
 * first reported to SetupWizardCompanionLinker and logged. It is then dispatched by type: some
 * steps go to the navigator as screens, some run through work extensions with the SUW API or
 * lifecycle owner, and the battery optimization step is ignored. context, btAddress, stepEngine,
 * navigator and lifeCycleOwner come from SetupWizardSetupStepManager. start must assign stepEngine
 * before the observer is registered, because registration reads that field.
 */
package com.samsung.android.companionservice.oobe.bgphoneswitching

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
import com.samsung.android.companionservice.oobe.SetupWizardSetupStepManager
import com.samsung.android.companionservice.oobe.SuwSetupApi
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.oobe.steps.esim.ESIMSetupStep
import com.samsung.android.companionservice.oobe.steps.google.extension.work
import com.samsung.android.companionservice.oobe.steps.google.extension.ignore

class GoogleResetBGSetupStepManager(suwSetupApi: SuwSetupApi): SetupWizardSetupStepManager(suwSetupApi) {
    private val TAG = "OOB:" + GoogleResetBGSetupStepManager::class.simpleName

    override fun registerSetupStepObserver() {
        // The observer is attached before stepEngine.start(), so the callback is in place when the
        // engine begins reporting steps.
        stepEngine.currentStep.e()
            .observeForever { setupStepChange: SetupEngine.SetupStepChange -> onSetupStepChange(this, setupStepChange) }
        stepEngine.start()
    }
    override fun start() {

        // A missing adapter leaves placeAddress null, and the let block then skips building and
        // starting any engine.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // getRemoteDevice throws IllegalArgumentException if btAddress is not a valid Bluetooth
        // address; nothing here catches it.
        val placeAddress =  bluetoothAdapter?.getRemoteDevice(btAddress)
        placeAddress?.let{

            val setupEngineBuilder = CompanionSdk.getApiProvider().setupApi.createSetupEngineBuilder(it, true)
            setupEngineBuilder.moveTosStepAfterAccountTransfer()

            // Both custom steps are inserted after APP_INSTALL, and both get the same btAddress
            // that picked the remote device.
            setupEngineBuilder
                .addAfter(StepType.APP_INSTALL)
                .step(ESIMSetupStep(context,btAddress))
                .step(DataSyncSetupStep(context, btAddress))
                .buildSteps()

            // This assignment must come before registerSetupStepObserver, which observes and
            // starts whatever stepEngine holds at that moment.
            stepEngine = setupEngineBuilder.build()
            registerSetupStepObserver()
        }
    }

    companion object {
        /**
         * Static, with the manager passed in explicitly; with(manager) exposes its btAddress,
         * navigator, suwSetupApi and lifeCycleOwner to the branches.
         */
        @JvmStatic
        fun onSetupStepChange(manager: GoogleResetBGSetupStepManager, setupStepChange: SetupEngine.SetupStepChange): Any {
            with(manager) {
                val currentStep = setupStepChange.currentStep
                // The linker is told before the type dispatch, so it sees every step, including
                // ones that end up in processUnknownSetupStep.
                SetupWizardCompanionLinker.onSetupStepChanged(currentStep, btAddress)
                HMLog.i(TAG, "SetupEngine.SetupStepChange() - $currentStep starts..")
                // when takes the first matching branch, so a step type that matches an earlier
                // branch never reaches the BaseCustomSetupStep branch below.
                when (currentStep) {
                    is TermsOfServiceSetupStep -> {
                        navigator.navigateTo(currentStep)
                    }
                    is CompanionDeviceManagerSetupStep -> {
                        currentStep.work(lifeCycleOwner)
                    }
                    is BluetoothPermissionSetupStep -> {
                        currentStep.work(suwSetupApi)
                    }
                    is PhoneSwitchingSetupStep -> {
                        currentStep.work(suwSetupApi)
                    }
                    is DisableBatteryOptimizationSetupStep -> {
                        // The battery optimization step is passed over through ignore() instead of
                        // being shown or run.
                        currentStep.ignore()
                    }
                    is ESIMSetupStep -> {
                        // Unlike the other steps, ESIM is started with workInBackground rather
                        // than a work extension or the navigator.
                        currentStep.workInBackground()
                    }
                    is DataSyncSetupStep -> {
                        currentStep.work(suwSetupApi)
                    }
                    is ExitSetupStep -> {
                        currentStep.work(suwSetupApi)
                    }
                    is BaseCustomSetupStep -> {
                        navigator.navigateTo(currentStep)
                    }
                    else -> {
                        // Any step type not matched above falls through to the base class handler.
                        processUnknownSetupStep(currentStep)
                    }
                }
            }
            return Unit
        }
    }
}
