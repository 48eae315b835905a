/*
 * Builds and runs the watch setup flow for one Bluetooth device by taking the companion SDK's
 * setup engine and adding custom steps at fixed points in it. start() looks up the remote device
 * from btAddress, adds the custom steps after three built-in anchor steps, builds stepEngine, and
 * only then registers the observer and starts the engine. Each step change the engine reports goes
 * to onSetupStepChange. That method reports the step to SetupWizardCompanionLinker and then picks
 * one handling route by the step's type: a work extension, ignore(), navigator.navigateTo, or
 * processUnknownSetupStep.
 */
package com.samsung.android.companionservice.oobe

import com.google.android.libraries.wear.companion.setup.SetupEngine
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
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.assistant.GoogleAssistantSetupStep
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep
import com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection.FactoryResetProtectionSetupStep
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.accessibility.AccessibilitySetupStep
import com.samsung.android.companionservice.oobe.steps.actionbutton.ActionButtonSetupStep
import com.samsung.android.companionservice.oobe.steps.batteryoptimize.BatteryOptimizeSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSetupStep
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.companionservice.oobe.steps.chinaservice.ChinaServicesAccessNoticeSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.oobe.steps.esim.ESIMSetupStep
import com.samsung.android.companionservice.oobe.steps.font.FontSizeSetupStep
import com.samsung.android.companionservice.oobe.steps.galaxyai.SuggestedReplySetupStep
import com.samsung.android.companionservice.oobe.steps.google.extension.work
import com.samsung.android.companionservice.oobe.steps.google.extension.ignore
import com.samsung.android.companionservice.oobe.steps.health.energyscroe.EnergyScoreSetupStep
import com.samsung.android.companionservice.oobe.steps.health.runningcoach.RunningCoachSetupStep
import com.samsung.android.companionservice.oobe.steps.health.sleep.SleepSetupStep
import com.samsung.android.companionservice.oobe.steps.health.vascular.VascularSetupStep
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupStep
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.wallet.WalletSetupStep
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupStep
import com.samsung.android.companionservice.oobe.steps.wrist.WristPreferenceSetupStep

/**
 * Relies on state inherited from SetupWizardSetupStepManager (context, btAddress, stepEngine,
 * navigator, lifeCycleOwner, suwSetupApi), which the dispatcher reads through a with block.
 */
class GoogleB2CSetupStepManager(suwSetupApi: SuwSetupApi) : SetupWizardSetupStepManager(suwSetupApi) {
    /**
     * Log prefix, which evaluates to "OOB:GoogleB2CSetupStepManager".
     */
    private val TAG: String = "OOB:" + GoogleB2CSetupStepManager::class.simpleName

    /**
     * This reads stepEngine, so it must run after start() assigns it at the build step.
     */
    override fun registerSetupStepObserver() {
        // Dispatches each step the setup engine moves to
        stepEngine.currentStep.e().observeForever { changedStep -> onSetupStepChange(this, changedStep) }
        // Starting only after observeForever is attached means the first step change is not
        // missed.
        stepEngine.start()
    }

    /**
     * If the adapter is null or no device is returned, nothing is built: stepEngine stays as it
     * was, and neither the observer nor the engine is started.
     */
    override fun start() {
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // The safe call on adapter covers devices with no Bluetooth adapter, where the whole setup
        // is skipped.
        val remoteDevice = bluetoothManager.adapter?.getRemoteDevice(btAddress)
        if (remoteDevice != null) {
            val stepsBuilder =
                CompanionSdk.getApiProvider().setupApi.createSetupEngineBuilder(remoteDevice)
            // Called on the builder before any custom insertions are added.
            stepsBuilder.moveTosStepAfterAccountTransfer()
            // Each addAfter(...)...buildSteps() chain adds its steps right after the named
            // built-in step, keeping the listed order. Here one battery step follows the
            // companion-device association.
            stepsBuilder.addAfter(StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION)
                .step(BatteryOptimizeSetupStep(context, btAddress))
                .buildSteps()
            // This chain mixes custom step instances with a built-in StepType, so factory reset
            // protection is placed between the two custom steps instead of in its default
            // position.
            stepsBuilder.addAfter(StepType.WATCH_CONNECTION)
                .step(ChinaDeltaCustomSetupStep(context, btAddress))
                .step(StepType.FACTORY_RESET_PROTECTION)
                .step(AccessibilitySetupStep(context, btAddress))
                .buildSteps()
            // Sixteen custom steps run after app install, all built from the same context and
            // btAddress. Moving a line here changes the order the user sees.
            stepsBuilder.addAfter(StepType.APP_INSTALL)
                .step(BNRSmartSwitchSetupStep(context, btAddress))
                .step(BNRSetupStep(context, btAddress))
                .step(ActionButtonSetupStep(context, btAddress))
                .step(WristPreferenceSetupStep(context, btAddress))
                .step(FontSizeSetupStep(context, btAddress))
                .step(EnergyScoreSetupStep(context, btAddress))
                .step(VascularSetupStep(context, btAddress))
                .step(SleepSetupStep(context, btAddress))
                .step(RunningCoachSetupStep(context, btAddress))
                .step(WalletSetupStep(context, btAddress))
                .step(SuggestedReplySetupStep(context, btAddress))
                .step(SOSSetupStep(context, btAddress))
                .step(ChinaServicesAccessNoticeSetupStep(context, btAddress))
                .step(WatchAppPermissionSetupStep(context, btAddress))
                .step(ESIMSetupStep(context, btAddress))
                .step(DataSyncSetupStep(context, btAddress))
                .buildSteps()
            // The engine is built only after all three insertion groups are committed, so steps
            // added after this point would not appear.
            stepEngine = stepsBuilder.build()
            registerSetupStepObserver()
        }
    }

    /**
     * Kept static with an explicit manager argument. The observer lambda passes `this`, and the
     * with block makes the manager's members resolve as if this were an instance method.
     */
    companion object {
        @JvmStatic
        fun onSetupStepChange(manager: GoogleB2CSetupStepManager, changedStep: SetupEngine.SetupStepChange): Any {
            with(manager) {
                val currentStep = changedStep.currentStep
                // The linker is told about every step, including unknown ones, before any handling
                // branch runs.
                SetupWizardCompanionLinker.onSetupStepChanged(currentStep, btAddress)
                HMLog.i(TAG, "SetupEngine.SetupStepChange() - $currentStep starts..")
                // Only the first matching branch runs, so a step that is an instance of more than
                // one listed type is handled by the earliest check. BaseCustomSetupStep is tested
                // second to last and only catches steps that matched none of the SDK types above.
                if (currentStep is ChinaPersistentServiceStep) {
                    currentStep.work(lifeCycleOwner)
                } else if (currentStep is TermsOfServiceSetupStep) {
                    currentStep.work(suwSetupApi)
                } else if (currentStep is CompanionDeviceManagerSetupStep) {
                    currentStep.work(lifeCycleOwner)
                } else if (currentStep is BluetoothPermissionSetupStep) {
                    // Steps routed to navigator.navigateTo are shown through the navigator, while
                    // the work branches get either lifeCycleOwner or suwSetupApi depending on the
                    // step.
                    navigator.navigateTo(currentStep)
                } else if (currentStep is WatchConnectionSetupStep) {
                    navigator.navigateTo(currentStep)
                } else if (currentStep is FactoryResetProtectionSetupStep) {
                    navigator.navigateTo(currentStep)
                } else if (currentStep is DisableBatteryOptimizationSetupStep) {
                    // ignore() is used for the battery-optimization, notification-access and
                    // restore steps.
                    currentStep.ignore()
                } else if (currentStep is GoogleAccountsSetupStep) {
                    currentStep.work(suwSetupApi)
                } else if (currentStep is GoogleAssistantSetupStep) {
                    currentStep.work(suwSetupApi)
                } else if (currentStep is NotificationAccessSetupStep) {
                    currentStep.ignore()
                } else if (currentStep is PermissionSetupStep) {
                    currentStep.work(lifeCycleOwner)
                } else if (currentStep is AppInstallSetupStep) {
                    navigator.navigateTo(currentStep)
                } else if (currentStep is RestoreSetupStep) {
                    currentStep.ignore()
                } else if (currentStep is LockScreenSetupStep) {
                    currentStep.work(lifeCycleOwner)
                } else if (currentStep is CdmPermissionSyncConsentStep) {
                    currentStep.work(lifeCycleOwner)
                } else if (currentStep is ExitSetupStep) {
                    currentStep.work(suwSetupApi)
                } else if (currentStep is BaseCustomSetupStep) {
                    navigator.navigateTo(currentStep)
                } else {
                    // Any step type not listed above, such as a new engine step, goes to the base
                    // class's fallback handler instead of being dropped.
                    processUnknownSetupStep(currentStep)
                }
            }
            return Unit
        }
    }
}
