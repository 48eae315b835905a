/*
 * Runs a watch setup flow on the Wear companion SDK's setup engine, with custom steps added.
 * start() turns btAddress into a Bluetooth device and gets an engine builder from the SDK. It adds
 * custom steps against three built-in step types, builds stepEngine, then registers an observer
 * and starts the engine. Each step change goes to onSetupStepChange, which reports it to
 * SetupWizardCompanionLinker and then handles it by type. Steps are run through work extensions,
 * skipped with ignore, or shown through navigator, and anything else goes to
 * processUnknownSetupStep. stepEngine, context, btAddress, navigator, lifeCycleOwner and
 * suwSetupApi are inherited from SetupWizardSetupStepManager.
 */
package com.samsung.android.companionservice.oobe

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import com.google.android.libraries.wear.companion.setup.BluetoothPermissionSetupStep
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.google.android.libraries.wear.companion.setup.DisableBatteryOptimizationSetupStep
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.SetupEngineBuilder
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.accessibility.AccessibilitySetupStep
import com.samsung.android.companionservice.oobe.steps.b2b.B2BSetupStep
import com.samsung.android.companionservice.oobe.steps.batteryoptimize.BatteryOptimizeSetupStep
import com.samsung.android.companionservice.oobe.steps.esim.ESIMSetupStep
import com.samsung.android.companionservice.oobe.steps.google.extension.ignore
import com.samsung.android.companionservice.oobe.steps.google.extension.work
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupStep

class GoogleB2BSetupStepManager(suwSetupApi: SuwSetupApi) : SetupWizardSetupStepManager(suwSetupApi) {
    private val TAG = "OOB:" + GoogleB2BSetupStepManager::class.simpleName
    /**
     * The observer is attached before stepEngine.start(), so it is in place when the first step is
     * reported.
     */
    override fun registerSetupStepObserver() {
        stepEngine.getCurrentStep().e()
            .observeForever { change: SetupEngine.SetupStepChange -> onSetupStepChange(change) }
        stepEngine.start()
    }

    /**
     * The type checks run in order, so a step matching several of these types takes the first
     * matching branch.
     */
    private fun onSetupStepChange(setupStepChange: SetupEngine.SetupStepChange) {
        val step: SetupStep? = setupStepChange.currentStep
        // The linker hears about every step, including null and unmatched ones, before any
        // handling.
        SetupWizardCompanionLinker.onSetupStepChanged(step, btAddress)
        HMLog.i(TAG, "SetupEngine.SetupStepChange() - $step starts..")
        if (step is ChinaPersistentServiceStep) {
            step.work(lifeCycleOwner)
        } else if (step is TermsOfServiceSetupStep) {
            // Terms-of-service and exit steps call the work overload that takes suwSetupApi, while
            // the other worked steps pass lifeCycleOwner.
            step.work(suwSetupApi)
        } else if (step is CompanionDeviceManagerSetupStep) {
            step.work(lifeCycleOwner)
        } else if (step is BluetoothPermissionSetupStep) {
            navigator.navigateTo(step)
        } else if (step is WatchConnectionSetupStep) {
            navigator.navigateTo(step)
        } else if (step is DisableBatteryOptimizationSetupStep) {
            // The built-in battery-optimisation, Google-accounts and notification-access steps are
            // passed over through ignore().
            step.ignore()
        } else if (step is GoogleAccountsSetupStep) {
            step.ignore()
        } else if (step is NotificationAccessSetupStep) {
            step.ignore()
        } else if (step is PermissionSetupStep) {
            step.work(lifeCycleOwner)
        } else if (step is AppInstallSetupStep) {
            navigator.navigateTo(step)
        } else if (step is LockScreenSetupStep) {
            step.work(lifeCycleOwner)
        } else if (step is CdmPermissionSyncConsentStep) {
            step.work(lifeCycleOwner)
        } else if (step is ExitSetupStep) {
            step.work(suwSetupApi)
        } else if (step is BaseCustomSetupStep) {
            // Any step extending BaseCustomSetupStep reaches navigator only after every SDK type
            // above has failed to match.
            navigator.navigateTo(step)
        } else {
            // A null step also lands here, since an is-check is false for null.
            processUnknownSetupStep(step)
        }
    }

    override fun start() {
        val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // On a device without a Bluetooth adapter, this is null and so is remoteDevice.
        val adapter = bluetoothManager.getAdapter()
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and nothing
        // here catches it.
        val remoteDevice: BluetoothDevice? = adapter?.getRemoteDevice(btAddress)
        // Without a device, no engine is built and no observer is registered, and stepEngine keeps
        // its earlier value.
        if (remoteDevice != null) {
            val setupEngineBuilder: SetupEngineBuilder = CompanionSdk.getApiProvider().setupApi.createSetupEngineBuilder(remoteDevice)
                // Each addAfter(type).step(...).buildSteps() chain registers its steps against one
                // built-in StepType in the listed order. For example, WATCH_CONNECTION gets
                // ChinaDeltaCustomSetupStep and then AccessibilitySetupStep.
                setupEngineBuilder
                .addAfter(StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION)
                .step(BatteryOptimizeSetupStep(context, btAddress))
                .buildSteps()
            setupEngineBuilder
                .addAfter(StepType.WATCH_CONNECTION)
                .step(ChinaDeltaCustomSetupStep(context, btAddress))
                .step(AccessibilitySetupStep(context, btAddress))
                .buildSteps()
            setupEngineBuilder
                .addAfter(StepType.APP_INSTALL)
                .step(WatchAppPermissionSetupStep(context, btAddress))
                .step(ESIMSetupStep(context, btAddress))
                .step(B2BSetupStep(context, btAddress))
                .buildSteps()
            // stepEngine must be assigned before registerSetupStepObserver, which reads it to
            // observe and start.
            stepEngine = setupEngineBuilder.build()
            registerSetupStepObserver()
        }
    }

    companion object {
        /** The setup engine moved to another step. */
        @JvmStatic
        fun handleSetupStepChange(manager: GoogleB2BSetupStepManager, change: SetupEngine.SetupStepChange): Any {
            // Static entry that forwards a step change to the private handler and returns Unit as
            // Any.
            manager.onSetupStepChange(change)
            return Unit
        }
    }
}
