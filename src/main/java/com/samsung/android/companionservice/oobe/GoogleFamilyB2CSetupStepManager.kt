/*
 * Builds and drives the watch setup flow for one Bluetooth device. start() resolves the stored
 * btAddress to a device and gets a setup-engine builder from the companion SDK. It inserts this
 * app's own steps into the predefined flow, builds the engine and then registers the observer.
 * Each time the engine reports a new current step, handleSetupStepChange notifies the linker, logs
 * the step and dispatches it by type. Steps are completed through work/ignore helpers, shown
 * through the navigator, used to exit the setup wizard with a fail reason, or passed to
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
import com.samsung.android.companionservice.oobe.steps.blocksetup.BlockToNotLteModelSetupStep
import com.samsung.android.companionservice.oobe.steps.blocksetup.BlockToWearOSSetupStep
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
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SAVerificationSetupStep
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SamsungAccountSetupStep
import com.samsung.android.companionservice.oobe.steps.sos.SOSSetupStep
import com.samsung.android.companionservice.oobe.steps.tnc.SamsungTnCSetupStep
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.ChinaDeltaCustomSetupStep
import com.samsung.android.companionservice.oobe.steps.wallet.WalletSetupStep
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionSetupStep
import com.samsung.android.companionservice.oobe.steps.watchupdate.WatchUpdateSetupStep
import com.samsung.android.companionservice.oobe.steps.wrist.WristPreferenceSetupStep

/**
 * In this class stepEngine is assigned only in start(), right before start() calls
 * registerSetupStepObserver(), so the observer always sees the engine built here.
 */
class GoogleFamilyB2CSetupStepManager(suwSetupApi: SuwSetupApi) :
    SetupWizardSetupStepManager(suwSetupApi) {

    /**
     * This is an instance property, read from the companion through with(manager), so every log
     * line from handleSetupStepChange is tagged "OOB:GoogleFamilyB2CSetupStepManager".
     */
    private val TAG = "OOB:" + GoogleFamilyB2CSetupStepManager::class.simpleName

    override fun registerSetupStepObserver() {
        // Every step change the engine emits is passed, together with this manager, to the static
        // handler below, which decides what to do with the new current step.
        stepEngine.currentStep.e().observeForever { change -> handleSetupStepChange(this, change) }

        // The engine starts only after the observer is attached, so the change for its very first
        // step is already observed.
        stepEngine.start()
    }

    override fun start() {
        val btManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // adapter is null on hardware without Bluetooth; device is then null and the let block is
        // skipped, so no engine is built and no observer is registered.
        val device = btManager.adapter?.getRemoteDevice(this@GoogleFamilyB2CSetupStepManager.btAddress)
        device?.let {
            // The builder is tied to the resolved device, and apply changes where the
            // terms-of-service step sits before any custom steps are inserted.
            val setupEngineBuilder = CompanionSdk.getApiProvider().setupApi.createSetupEngineBuilder(it).apply {
                moveTosStepAfterAccountTransfer()
            }

            // Each addAfter chain anchors a group at a predefined StepType and lists its steps in
            // run order; here only battery optimisation follows the companion device manager
            // association.
            setupEngineBuilder.addAfter(StepType.COMPANION_DEVICE_MANAGER_ASSOCIATION)
               .step(BatteryOptimizeSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
               .buildSteps()

            // The two block steps come first after the watch connects, and reaching either one
            // makes handleSetupStepChange exit the wizard before update, account or terms steps;
            // the predefined FACTORY_RESET_PROTECTION step is placed between ChinaDelta and
            // Accessibility inside this group.
            setupEngineBuilder.addAfter(StepType.WATCH_CONNECTION)
                .step(BlockToNotLteModelSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(BlockToWearOSSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(WatchUpdateSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(ChinaDeltaCustomSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(StepType.FACTORY_RESET_PROTECTION)
                .step(AccessibilitySetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(SamsungAccountSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(SAVerificationSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(SamsungTnCSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .buildSteps()

            // After app install, the two backup-and-restore steps run before the preference,
            // health, wallet, SOS and eSIM steps, with DataSync last.
            setupEngineBuilder.addAfter(StepType.APP_INSTALL)
                .step(BNRSmartSwitchSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(BNRSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(ActionButtonSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(WristPreferenceSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(FontSizeSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(EnergyScoreSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(VascularSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(SleepSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(RunningCoachSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(WalletSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(SuggestedReplySetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(SOSSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(ChinaServicesAccessNoticeSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(WatchAppPermissionSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(ESIMSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .step(DataSyncSetupStep(context, this@GoogleFamilyB2CSetupStepManager.btAddress))
                .buildSteps()

            // The engine is built only after all three groups are added; assigning stepEngine here
            // is what registerSetupStepObserver then observes and starts.
            stepEngine = setupEngineBuilder.build()
            registerSetupStepObserver()
        }
    }

    companion object {
        /**
         * JvmStatic also exposes the handler as a static method on the outer class for Java
         * callers.
         */
        @JvmStatic
        fun handleSetupStepChange(manager: GoogleFamilyB2CSetupStepManager, change: SetupEngine.SetupStepChange): Any {
            // with(manager) resolves btAddress, TAG, navigator, suwSetupApi and lifeCycleOwner
            // against the given manager; the private TAG is reachable because the companion lives
            // inside the class.
            with(manager) {
                val currentStep = change.currentStep
                // The linker is told about every step, including blocking and unknown ones, before
                // the step is dispatched.
                SetupWizardCompanionLinker.onSetupStepChanged(currentStep, btAddress)
                HMLog.i(TAG, "SetupEngine.SetupStepChange() - $currentStep starts..")
                // The first matching branch wins, so any branch for a subtype must sit above its
                // supertype's branch. The predefined Google types are checked before
                // BaseCustomSetupStep. Inside the custom branch, the two block steps exit the
                // wizard with ERROR_NO_LTE_MODEL or ERROR_NO_WEAROS_SUPPORT, and every other
                // custom step is shown through the navigator.
                when (currentStep) {
                    //Google predefined steps
                    is ChinaPersistentServiceStep -> currentStep.work(lifeCycleOwner)
                    is TermsOfServiceSetupStep -> currentStep.work(suwSetupApi)
                    is CompanionDeviceManagerSetupStep -> currentStep.work(lifeCycleOwner)
                    is BluetoothPermissionSetupStep -> navigator.navigateTo(currentStep)
                    is WatchConnectionSetupStep -> navigator.navigateTo(currentStep)
                    is FactoryResetProtectionSetupStep -> navigator.navigateTo(currentStep)
                    is DisableBatteryOptimizationSetupStep -> currentStep.ignore()
                    is GoogleAccountsSetupStep -> currentStep.work(suwSetupApi)
                    is GoogleAssistantSetupStep -> currentStep.work(suwSetupApi)
                    is NotificationAccessSetupStep -> currentStep.ignore()
                    is PermissionSetupStep -> currentStep.work(lifeCycleOwner)
                    is AppInstallSetupStep -> navigator.navigateTo(currentStep)
                    is RestoreSetupStep -> currentStep.ignore()
                    is LockScreenSetupStep -> currentStep.work(lifeCycleOwner)
                    is CdmPermissionSyncConsentStep -> currentStep.work(lifeCycleOwner)
                    is ExitSetupStep -> currentStep.work(suwSetupApi)
                    //Samsung our own steps
                    is BaseCustomSetupStep -> when (currentStep) {
                        is BlockToNotLteModelSetupStep -> suwSetupApi.exitSetupWizard(SuwSetupFailReason.ERROR_NO_LTE_MODEL)
                        is BlockToWearOSSetupStep -> suwSetupApi.exitSetupWizard(SuwSetupFailReason.ERROR_NO_WEAROS_SUPPORT)
                        else -> navigator.navigateTo(currentStep)
                    }
                    else -> processUnknownSetupStep(currentStep)
                }
            }
            // The result is always Unit whichever branch ran; the observer lambda in
            // registerSetupStepObserver does not use it.
            return Unit
        }
    }
}
